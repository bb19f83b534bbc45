/*
 * Walks the keys of a SparseObjectArray in ascending order by position; hasNext and nextInt go
 * through size and keyAt, which compact pending TOMBSTONE slots first.
 */
package app.sparse;

import java.util.PrimitiveIterator;

public final class SparseValueIterator implements PrimitiveIterator.OfInt {
    public final SparseObjectArray values;
    public int index;

    public SparseValueIterator(SparseObjectArray list) {
        values = list;
    }

    @Override
    public final int nextInt() {
        return values.keyAt(index++);
    }

    @Override
    public final boolean hasNext() {
        return index < values.size();
    }
}
