package inappreview;

// The result of a review request: done, or failed with an exception.
public final class ReviewResult {

    public Exception exception;

    public boolean complete;

    public synchronized void fail(Exception failure) {
        exception = failure;
        complete = true;
    }

    public synchronized void succeed() {
        complete = true;
    }
}
