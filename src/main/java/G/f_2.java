package G;

public final class f_2 {

    // Stands where an object of a type this app does not have would be cast: any such object fails.
    public static void j(Object object) {
        if (object != null) {
            throw new ClassCastException(object.getClass().getName() + " is not supported here");
        }
    }
}
