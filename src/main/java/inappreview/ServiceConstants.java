/*
 * Holds a static int that is always 0 once the class is initialized.
 */
package inappreview;

public abstract class ServiceConstants {
    static {
        ServiceConstants.class.getClassLoader();
        defaultValue = 0;
    }

    public static final int defaultValue;
}
