/*
 * Copies any Iterable into a new ArrayList in iteration order; an empty one gives an empty list.
 */
package util;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    public static <T> List<T> toList(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
