/*
 * Stores an element at position size and returns the array to keep, which is a larger copy
 * whenever the old one had no free slot, so callers must always use the returned array.
 */
package android.support.v7.b.a;

import java.lang.reflect.Array;

// appends an element at index size, growing the array when it is full
final class d {
    static int[] append(int[] array, int size, int element) {
        if(size >= array.length) {
            // Doubling with a floor of 4 grows an empty array to 4 and a full array of 5 to 10;
            // size must not exceed array.length or the copy throws.
            int[] grown = new int[Math.max(size * 2, 4)];
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }

        array[size] = element;
        return array;
    }

    @SuppressWarnings("unchecked")
    static <T> T[] append(T[] array, int size, T element) {
        if(size >= array.length) {
            // Building the array by reflection keeps the input's runtime component type, so the
            // unchecked cast to T[] holds.
            T[] grown = (T[])Array.newInstance(array.getClass().getComponentType(), Math.max(size * 2, 4));
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }

        array[size] = element;
        return array;
    }
}
