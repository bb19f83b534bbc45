package util;

import android.database.Cursor;

import java.util.Collections;
import java.util.Set;

public final class CursorUtils {

    // Closes the cursor; a failure while closing is added to the exception that ended the block.
    public static void closeFinally(Cursor cursor, Throwable cause) {
        if (cursor == null) {
            return;
        }
        if (cause == null) {
            cursor.close();
            return;
        }
        try {
            cursor.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    public static Set buildSet(Set set) {
        return Collections.unmodifiableSet(set);
    }
}
