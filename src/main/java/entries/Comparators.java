/*
 * Holds one shared Ordering instance that callers can reuse.
 */
package entries;

import sorting.Ordering;

public final class Comparators {

    public static final Ordering ORDERING = new Ordering();
}
