package app.sparse;

public final class ArraySearch {

    // The index of value in the first size elements of the sorted array, or the bitwise complement
    // of the index where it would be inserted.
    public static int binarySearch(int size, int value, int[] array) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int middleValue = array[middle];
            if (middleValue < value) {
                low = middle + 1;
            } else if (middleValue > value) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }
}
