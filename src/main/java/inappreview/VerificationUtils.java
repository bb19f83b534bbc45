/*
 * Holds one static logger, created when the class is first loaded.
 */
package inappreview;

public abstract class VerificationUtils {

    public static final PlayLogger logger = new PlayLogger("PhoneskyVerificationUtils", 1);
}
