package L0;

// The result of a review request: done, or failed with an exception.
public final class b_2 {

    public Exception exception;

    public boolean complete;

    public synchronized void a(Exception failure) {
        exception = failure;
        complete = true;
    }

    public synchronized void succeed() {
        complete = true;
    }
}
