/*
 * Unit of work for the review handler thread that routes any Exception thrown by execute to its
 * callback instead of letting it escape run.
 */
package inappreview;

public abstract class ReviewTask implements Runnable {

    public final ReviewResult callback;

    /**
     * With no callback, exceptions thrown by execute are swallowed.
     */
    public ReviewTask() {
        this.callback = null;
    }

    public abstract void execute();

    public ReviewTask(ReviewResult reviewCallback) {
        this.callback = reviewCallback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            ReviewResult reviewCallback = this.callback;
            if (reviewCallback != null) {
                reviewCallback.fail(e);
            }
        }
    }
}
