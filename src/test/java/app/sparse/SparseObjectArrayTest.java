/*
 * Checks that SparseObjectArray keeps its keys in ascending order whatever order they are put in,
 * replaces the value when a key is put again, and returns the caller's default for a missing key.
 * It also checks that a clone taken before twenty more puts keeps only its own four entries.
 * SparseValueIterator is read here only through nextInt, and it yields the copy's keys in
 * ascending order.
 */
package app.sparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SparseObjectArrayTest {

    @Test
    public void keysStaySortedAndTheMapGrowsClonesAndPrints() {
        SparseObjectArray map = new SparseObjectArray();
        map.put(10, "ten");
        map.put(30, "thirty");
        map.put(20, "twenty");
        map.put(5, "five");
        // Key 20 is already present, so this replaces "twenty" and the size stays at four.
        map.put(20, "TWENTY");
        assertEquals("{5=five, 10=ten, 20=TWENTY, 30=thirty}", map.toString());
        assertEquals(-1, map.get(7, -1));
        assertEquals("ten", map.get(10, -1));

        SparseObjectArray copy = map.clone();
        for (int key = 100; key > 80; key--) {
            map.put(key, key);
        }
        // The loop puts the twenty keys 100 down to 81, so the size is 4 + 20 = 24.
        assertEquals(24, map.size());
        assertEquals(100, map.get(100, -1));
        assertEquals(4, copy.size());
        assertEquals(-1, copy.get(100, -1));

        List<Integer> keys = new ArrayList<>();
        SparseValueIterator iterator = new SparseValueIterator(copy);
        while (iterator.hasNext()) {
            keys.add(iterator.nextInt());
        }
        assertEquals(List.of(5, 10, 20, 30), keys);
        assertFalse(iterator.hasNext());
    }
}
