package app.sparse;

import collections.BaseIterator;

public final class SparseValueIterator extends BaseIterator {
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
