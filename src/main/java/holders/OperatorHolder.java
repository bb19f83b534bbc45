package holders;

import app.chatdb.ObservableHolder;

import java.util.concurrent.Callable;

public final class OperatorHolder implements Callable {

    public final int kind;

    public final Object held;

    public OperatorHolder(int kind, Object held) {
        this.kind = kind;
        this.held = held;
    }

    @Override
    public Object call() throws Exception {
        // Kind 3, the only one: runs the query that the holder keeps.
        return ((Callable) ((ObservableHolder) held).target).call();
    }
}
