/*
 * Maps int keys to objects through two parallel arrays sorted by key and searched with
 * ArraySearch.binarySearch. A slot whose value is TOMBSTONE counts as absent: get returns the
 * default for it, insert can reuse it, and gc squeezes such slots out. While gcPending is true,
 * size, keyAt and valueAt compact first, so the positions they use have no gaps; put and insert
 * compact only when the arrays are full. Growth rounds the needed byte count up to the next 2^n -
 * 12 size, counted in 4-byte slots.
 */
package app.sparse;

/**
 * Sorted int-to-object map kept in parallel arrays; slots holding TOMBSTONE are compacted away by gc().
 */
public final class SparseObjectArray implements Cloneable {

    /**
     * Sentinel compared by identity; a value slot holding it is treated as deleted.
     */
    public static final Object TOMBSTONE = new Object();

    /**
     * Number of used slots at the front of keys and values; slots past it are spare capacity.
     */
    public int count;
    public boolean gcPending = false;
    public int[] keys;
    public Object[] values;

    public SparseObjectArray() {
        // Initial capacity: the first allocation size of at least 40 bytes, counted in 4-byte slots.
        int i = 4;
        int j;
        while (true) {
            j = 40;
            // If no size up to 2^31 fits, j stays 40.
            if (i >= 32) {
              break;
            }
            // Tries sizes 2^i - 12 from i = 4, giving 4, 20 and then 52, the first to reach 40, so
            // j = 52 and both arrays start with 52 / 4 = 13 slots.
            if (40 <= ((1 << i) - 12)) {
                j = (1 << i) - 12;
                break;
            }
            i++;
        }
        int n = j / 4;
        this.keys = new int[n];
        this.values = new Object[n];
    }

    public final void put(int key, Object value) {
        int i = this.count;
        // A key not above the current last key cannot just be appended, so insert places it by
        // binary search; larger keys take the append path below.
        if (i != 0 && key <= this.keys[i - 1]) {
            insert(key, value);
            return;
        }
        // Compacting first may free room and avoid growing the arrays.
        if (this.gcPending && i >= this.keys.length) {
            gc();
        }
        int size = this.count;
        if (size >= this.keys.length) {
            // Grows to the smallest 2^j - 12 bytes that holds needed * 4 bytes; e.g. 13 used slots
            // give needed 14, which is 56 bytes, and j = 7 yields 116, so 29 slots.
            int needed = size + 1;
            int capacity = needed * 4;
            int j;
            for (j = 4; ; ++j) {
                int candidate = 0;
                if (j >= 32) {
                    break;
                }
                if (capacity <= ((1 << j) - 12)) {
                    candidate = (1 << j) - 12;
                }
                if (capacity <= candidate) {
                    capacity = candidate;
                    break;
                }
            }
            final int[] keys = new int[capacity / 4];
            final Object[] values = new Object[capacity / 4];
            // Copies the whole old arrays, spare tail included, into the front of the larger ones.
            System.arraycopy(this.keys, 0, keys, 0, this.keys.length);
            System.arraycopy(this.values, 0, values, 0, this.values.length);
            this.keys = keys;
            this.values = values;
        }
        this.keys[size] = key;
        this.values[size] = value;
        ++size;
        this.count = size;
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            // super.clone copies count and gcPending; cloning the arrays means later writes to
            // either copy leave the other's arrays alone, while the stored value objects stay
            // shared.
            SparseObjectArray sparseArray = (SparseObjectArray) super.clone();
            sparseArray.keys = keys.clone();
            sparseArray.values = values.clone();
            return sparseArray;
        } catch (CloneNotSupportedException exception) {
            throw new AssertionError(exception);
        }
    }

    public final void gc() {
        final int count = this.count;
        final int[] keys = this.keys;
        final Object[] values = this.values;
        int keysSize = 0;
        // Slides each live entry down to keysSize; e.g. values [A, TOMBSTONE, B] become [A, B,
        // null] with count 2.
        for (int i = 0; i < count; ++i) {
            final Object object = values[i];
            if (object != TOMBSTONE) {
                if (i != keysSize) {
                    keys[keysSize] = keys[i];
                    values[keysSize] = object;
                    // Clears the vacated slot so the object is not kept reachable beyond count.
                    values[i] = null;
                }
                ++keysSize;
            }
        }
        this.gcPending = false;
        this.count = keysSize;
    }

    public final Object get(int key, Integer valueIfKeyNotFound) {
        // Searches only the first count keys; a hit on a TOMBSTONE slot is answered like a missing
        // key.
        final int index = ArraySearch.binarySearch(this.count, key, this.keys);
        Object value = valueIfKeyNotFound;
        if (index >= 0) {
            final Object object = this.values[index];
            value = (object == TOMBSTONE) ? valueIfKeyNotFound : object;
        }
        return value;
    }

    public final int keyAt(int index) {
        // Compacts first so index counts live entries only, with no TOMBSTONE gaps.
        if (this.gcPending) {
            this.gc();
        }
        return this.keys[index];
    }

    /**
     * The parameter named index is used as the key here; its position comes from the binary
     * search.
     */
    public final void insert(int index, Object value) {
        final int found = ArraySearch.binarySearch(this.count, index, this.keys);
        // An existing key keeps its slot and only its value is replaced.
        if (found >= 0) {
            this.values[found] = value;
        } else {
            // A negative search result is the bitwise complement of the insertion point.
            int position = ~found;
            // Reusing a TOMBSTONE slot at the insertion point keeps keys sorted, because the new
            // key lies between that slot's neighbours, so nothing needs to shift.
            if (position < this.count && this.values[position] == TOMBSTONE) {
                this.keys[position] = index;
                this.values[position] = value;
                return;
            }
            if (this.gcPending && this.count >= this.keys.length) {
                this.gc();
                // gc moves entries, so the insertion point is searched again.
                position = ~ArraySearch.binarySearch(this.count, index, this.keys);
            }
            if (this.count >= this.keys.length) {
                // Same growth rule as in put.
                int needed = this.count + 1;
                int capacity = needed * 4;
                int i;
                for (i = 4; ; ++i) {
                    int candidate = 0;
                    if (i >= 32) {
                        break;
                    }
                    if (capacity <= ((1 << i) - 12)) {
                        candidate = (1 << i) - 12;
                    }
                    if (capacity <= candidate) {
                        capacity = candidate;
                        break;
                    }
                }
                final int[] keys = new int[capacity / 4];
                final Object[] values = new Object[capacity / 4];
                System.arraycopy(this.keys, 0, keys, 0, this.keys.length);
                System.arraycopy(this.values, 0, values, 0, this.values.length);
                this.keys = keys;
                this.values = values;
            }
            int tail;
            // Shifts the tail one slot to the right to open position; e.g. keys [2, 5, 9] with key
            // 7 give position 2 and tail 1, so 9 moves to slot 3 and 7 lands in slot 2.
            if ((tail = this.count - position) != 0) {
                final int[] keys2 = this.keys;
                final int shifted = position + 1;
                System.arraycopy(keys2, position, keys2, shifted, tail);
                System.arraycopy(this.values, position, this.values, shifted, this.count - position);
            }
            this.keys[position] = index;
            this.values[position] = value;
            ++this.count;
        }
    }

    public final int size() {
        if (this.gcPending) {
            this.gc();
        }
        return this.count;
    }

    public final Object valueAt(int index) {
        if (this.gcPending) {
            this.gc();
        }
        return this.values[index];
    }

    @Override
    public final String toString() {
        // size() runs gc when pending, so count below is the live count.
        if (this.size() <= 0) {
            return "{}";
        }
        // Presizes the builder at about 28 characters per entry.
        final StringBuilder sb = new StringBuilder(this.count * 28);
        sb.append('{');
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keyAt(i));
            sb.append('=');
            final Object valueAt = this.valueAt(i);
            // A map holding itself as a value prints a marker instead of recursing forever.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
