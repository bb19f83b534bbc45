package runtime;

public final class UnsupportedType {

    // Stands where an object of a type this app does not have would be cast: any such object fails.
    public static void cast(Object object) {
        if (object != null) {
            throw new ClassCastException(object.getClass().getName() + " is not supported here");
        }
    }
}
