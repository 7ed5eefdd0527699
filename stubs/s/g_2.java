// Stand-in for the collection library's long-keyed sparse array under its obfuscated name (s.g_2): only the members MultiPurposeAdapter calls, handed on to androidx.collection.LongSparseArray.
package s;

import androidx.collection.LongSparseArray;

public class g_2<E> {
    private final LongSparseArray<E> array;

    public g_2(int initialCapacity) {
        array = new LongSparseArray<>(initialCapacity);
    }

    /** The number of entries. */
    public int f() {
        return array.size();
    }

    /** The key at index. */
    public long g(int index) {
        return array.keyAt(index);
    }

    /** The value at index. */
    public E d(int index) {
        return array.valueAt(index);
    }

    /** Puts value under key. */
    public void e(long key, E value) {
        array.put(key, value);
    }

    /** The value under key, or null. */
    public E b(long key) {
        return array.get(key);
    }

    /** Removes every entry. */
    public void a() {
        array.clear();
    }
}
