/*
 * A shared list with no elements. Any get throws IndexOutOfBoundsException naming the requested
 * index.
 */
package collections;

import java.util.AbstractList;

public final class EmptyIterable extends AbstractList {

    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
