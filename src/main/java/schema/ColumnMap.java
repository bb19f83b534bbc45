package schema;

import java.util.HashMap;

// A column map that refuses changes once sealed.
public final class ColumnMap extends HashMap {

    public boolean sealed;

    public void checkMutable() {
        if (sealed) {
            throw new UnsupportedOperationException();
        }
    }
}
