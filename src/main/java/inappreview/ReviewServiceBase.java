/*
 * Abstract binder-side base combining ReviewBinderBase with ReviewService; flag is always 0.
 */
package inappreview;

public abstract class ReviewServiceBase extends ReviewBinderBase implements ReviewService {
    static {
        flag = 0;
    }

    public static final int flag;
}
