package sorting;

import java.util.Comparator;
import java.util.Map;

// Orders entries by their keys' natural order.
public final class Ordering implements Comparator<Map.Entry> {

    @Override
    public int compare(Map.Entry first, Map.Entry second) {
        return ((Comparable) first.getKey()).compareTo(second.getKey());
    }
}
