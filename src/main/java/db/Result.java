package db;

// The outcome of a schema check: valid, or the message telling what was expected and found.
public final class Result {

    public final String message;

    public final boolean valid;

    public Result(String message, boolean valid) {
        this.message = message;
        this.valid = valid;
    }
}
