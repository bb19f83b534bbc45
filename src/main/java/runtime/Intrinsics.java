/*
 * Provides null and equality checks that throw NullPointerException or IllegalStateException, with
 * messages naming the parameter, value or lateinit property involved.
 */
package runtime;

import java.util.Objects;

public final class Intrinsics {

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullValue(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise first.equals(second) decides.
        return Objects.equals(first, second);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
