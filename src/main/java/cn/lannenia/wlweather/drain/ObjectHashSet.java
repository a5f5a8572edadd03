/*
 * Stores distinct non-null objects in a power-of-two array using linear probing: add and remove
 * hash each element with hash(), mask it to a slot, and step one slot at a time until they reach a
 * match or an empty slot. add grows the table through rehash once size reaches maxSize. remove
 * closes the gap with shiftBackKeys, so no probe chain is broken by a stray null. keys, mask, size
 * and maxSize must change together, and mask is always the array length minus one.
 */
package cn.lannenia.wlweather.drain;

/**
 * An open-addressing like hash set of objects type T.
 *
 * @param <T> Element type
 */
public final class ObjectHashSet<T> {

    // golden ratio multiplier used to spread the hash codes
    static final int INT_PHI = 0x9E3779B9;

    T[] keys;

    /**
     * Element count at which add triggers rehash; the default constructor gives (int)(0.75 * 16) =
     * 12.
     */
    int maxSize;

    int size;

    int mask;

    final float loadFactor;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    public ObjectHashSet(int expected, float loadFactor) {
        this.loadFactor = loadFactor;
        // The size is rounded up to a power of two so that hash & mask can replace a modulo; for
        // example, expected 10 gives 16 slots and mask 15.
        int powerOfTwo = PowerOfTwo.tableSizeFor(expected);
        this.mask = powerOfTwo - 1;
        this.maxSize = (int) (loadFactor * powerOfTwo);
        @SuppressWarnings("unchecked")
        // the cast is needed because the Java language can't create an array with a generic type directly
        final T[] ks = (T[]) new Object[powerOfTwo];
        this.keys = ks;
    }

    public boolean add(T value) {

        T[] keys = this.keys;
        int mask = this.mask;
        T k = value;

        // value must be non-null because hashCode() is called on it; the mask makes probing wrap
        // from the last slot back to slot 0.
        int pos = hash(k.hashCode()) & mask;
        T current = keys[pos];
        if (current != null) {
            if (current.equals(k)) {
                return false;
            }
            for (; ; ) {
                pos = (pos + 1) & mask;
                current = keys[pos];
                if (current == null) {
                    break;
                }
                if (current.equals(k)) {
                    return false;
                }
            }
        }

        // pos is now the first empty slot of the probe chain.
        keys[pos] = value;
        // Growth happens after the insert, so the table never fills up: with 16 slots the 12th add
        // doubles it to 32 and maxSize becomes 24.
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    public boolean remove(T value) {
        T[] keys = this.keys;
        int mask = this.mask;
        T k = value;

        int pos = hash(k.hashCode()) & mask;
        T current = keys[pos];
        if (current == null) {
            return false;
        }
        if (current.equals(k)) {
            return shiftBackKeys(pos, keys, mask);
        }
        for (; ; ) {
            pos = (pos + 1) & mask;
            current = keys[pos];
            if (current == null) {
                return false;
            }
            if (current.equals(k)) {
                return shiftBackKeys(pos, keys, mask);
            }
        }
    }

    public int size() {
        return size;
    }

    public Object[] keys() {
        return keys;
    }

    void rehash() {
        T[] keys = this.keys;
        int cap = keys.length;

        // Doubling keeps the capacity a power of two, so mask2 still selects the low bits.
        int newCap = cap << 1;

        int mask2 = newCap - 1;
        @SuppressWarnings("unchecked")
        T[] newKeys = (T[]) new Object[newCap];

        int s = size;

        // Scans the old array from the top down, skipping empty slots, and stops once exactly size
        // elements have moved; no equality checks are needed because the elements are already
        // distinct.
        while (s-- != 0) {
            while (keys[--cap] == null) ;
            int pos = hash(keys[cap].hashCode()) & mask2;
            if (newKeys[pos] != null) {
                do {
                    pos = (pos + 1) & mask2;
                } while (newKeys[pos] != null);
            }
            newKeys[pos] = keys[cap];
        }

        this.mask = mask2;
        this.maxSize = (int) (newCap * loadFactor);
        this.keys = newKeys;
    }

    static int hash(int x) {
        // Multiplying by the golden-ratio constant and folding the high 16 bits into the low ones
        // makes the masked low bits depend on the whole hash code.
        int h = x * INT_PHI;
        return h ^ (h >>> 16);
    }

    /**
     * Backward-shift deletion: starting at the removed slot, each later element is moved into the
     * gap unless its home slot lies cyclically in (last, pos], where moving it back would place it
     * before its home. The walk ends at the first empty slot, which receives the final null.
     */
    boolean shiftBackKeys(int pos, T[] keys, int mask) {
        --size;
        for (; ; ) {
            int last = pos;
            pos = (pos + 1) & mask;

            T current;
            for (; ; ) {
                current = keys[pos];
                if (current == null) {
                    keys[last] = null;
                    return true;
                }
                int slot = hash(current.hashCode()) & mask;
                // When last <= pos the range (last, pos] is contiguous; otherwise it wraps past
                // the array end. For example, with mask 15, last 14 and pos 1 the range is {15, 0,
                // 1}, so an element whose home slot is 3 is moved.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }
                pos = (pos + 1) & mask;
            }
            keys[last] = current;
        }
    }

}
