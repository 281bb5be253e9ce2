/*
 * Maps long keys to objects with two parallel arrays kept sorted by key and searched with
 * SortedArrays.binarySearch. Removal only overwrites the value with the CollectionUtils.DELETED
 * marker and sets hasDeletedValues; a later compaction pass slides live pairs left and lowers
 * size. size(), indexOfKey, keyAt and valueAt compact first so their indexes count only live
 * entries, while put and insert compact only when the arrays are full. put appends in place when
 * the key is larger than the last one and otherwise falls back to insert's sorted placement.
 */
package unnamed;

import java.util.Arrays;

public final class LongObjectMap implements Cloneable {
    /**
     * Within keys[0..size) the keys are ascending and values[i] belongs to keys[i]; slots at or
     * past size are spare capacity.
     */
    public long[] keys;
    public Object[] values;
    /**
     * Counts used slots, including those holding DELETED until the next compaction.
     */
    public int size;
    public boolean hasDeletedValues;

    public LongObjectMap() {
        // Picks the smallest (1 << b) - 12 that is at least 80. The values 4, 20 and 52 are too
        // small and 116 fits at b = 7, so the capacity is 116 / 8 = 14 slots.
        int initialCapacity = 80;
        for (int bucket = 4; bucket < 32; bucket++) {
            int candidate = (1 << bucket) - 12;
            if (80 <= candidate) {
                initialCapacity = candidate;
                break;
            }
        }
        int capacity = initialCapacity / 8;
        keys = new long[capacity];
        values = new Object[capacity];
    }

    public final void put(long key, Long value) {
        int n = size;
        // Keys that do not go after the last one need a sorted insert.
        if (n != 0 && key <= keys[n - 1]) {
            // A key equal to an existing one is handled inside insert, which overwrites that
            // entry.
            insert(key, value);
        } else {
            // Compact out deleted entries before deciding whether to grow.
            if (hasDeletedValues && n >= keys.length) {
                // This compaction only runs when the arrays are full, because with a free slot at
                // the end the append can go ahead without it.
                long[] zArr = keys;
                Object[] objArr = values;
                int n2 = 0;
                for (int i = 0; i < n; i++) {
                    Object obj = objArr[i];
                    if (obj != CollectionUtils.DELETED) {
                        if (i != n2) {
                            zArr[n2] = zArr[i];
                            objArr[n2] = obj;
                            objArr[i] = null;
                        }
                        n2++;
                    }
                }
                hasDeletedValues = false;
                size = n2;
            }
            int n3 = size;
            // Growth uses the same rounding as the constructor. A full 14-slot map needs (14 + 1)
            // * 8 = 120, the first fitting value is 244 at b = 8, and the arrays grow to 244 / 8 =
            // 30 slots.
            if (n3 >= keys.length) {
                int n4 = (n3 + 1) * 8;
                int n5 = n4;
                for (int i2 = 4; i2 < 32; i2++) {
                    int i3 = (1 << i2) - 12;
                    if (n4 <= i3) {
                        n5 = i3;
                        break;
                    }
                }
                int n6 = n5 / 8;
                keys = Arrays.copyOf(keys, n6);
                values = Arrays.copyOf(values, n6);
            }
            // The new key is larger than every stored key, so writing it at slot size keeps the
            // order; compaction keeps the order too.
            keys[n3] = key;
            values[n3] = value;
            size = n3 + 1;
        }
    }

    public final void clear() {
        int n = size;
        Object[] objArr = values;
        // Only values are nulled, so the map stops holding references. Stale keys past size are
        // ignored because every search is bounded by size.
        for (int i = 0; i < n; i++) {
            objArr[i] = null;
        }
        size = 0;
        hasDeletedValues = false;
    }

    @Override
    public final LongObjectMap clone() {
        try {
            // super.clone copies the fields, so both arrays are cloned to keep the copy's storage
            // apart. The stored value objects themselves are shared by both maps.
            Object clone = super.clone();
            LongObjectMap copy = (LongObjectMap) clone;
            copy.keys = (long[]) keys.clone();
            copy.values = (Object[]) values.clone();
            return copy;
        } catch (Throwable th) {
            // Because the class implements Cloneable, Object.clone does not throw
            // CloneNotSupportedException here; anything else is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    public final Object get(long key) {
        // Searches only the first size keys, so the search may land on a DELETED slot. A deleted
        // key, an absent key and a key stored with a null value all give null.
        int index = SortedArrays.binarySearch(keys, size, key);
        if (index >= 0) {
            Object obj = values[index];
            if (obj != CollectionUtils.DELETED) {
                return obj;
            }
        }
        return null;
    }

    public final Object getOrNegativeOne(long key) {
        // Same lookup as get, except that a miss gives a boxed -1 instead of null.
        Long l = (long) -1;
        int index = SortedArrays.binarySearch(keys, size, key);
        if (index >= 0) {
            Object obj = values[index];
            if (obj != CollectionUtils.DELETED) {
                return obj;
            }
        }
        return l;
    }

    public final int indexOfKey(long key) {
        int i;
        // Compacting first makes the returned index valid for keyAt and valueAt. A negative result
        // is the bitwise complement of the insertion point, as insert's use of ~i shows: live keys
        // [10, 30] and key 20 give ~1 = -2.
        if (hasDeletedValues) {
            int i2 = size;
            long[] jArr = keys;
            Object[] objArr = values;
            int i3 = 0;
            int i4 = 0;
            while (i4 < i2) {
                Object obj = objArr[i4];
                if (obj != CollectionUtils.DELETED) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
                i4++;
            }
            hasDeletedValues = false;
            size = i3;
        }
        i = SortedArrays.binarySearch(keys, size, key);
        return i;
    }

    public final long keyAt(int i) {
        // An index outside 0..size-1 goes to CompatibilityHelper.throwIllegalArgument with the
        // index in the message, and 0 is returned if that call returns.
        if (i >= 0) {
            int i2 = size;
            if (i < i2) {
                if (hasDeletedValues) {
                    long[] jArr = keys;
                    Object[] objArr = values;
                    int i3 = 0;
                    int i4 = 0;
                    while (i4 < i2) {
                        Object obj = objArr[i4];
                        if (obj != CollectionUtils.DELETED) {
                            if (i4 != i3) {
                                jArr[i3] = jArr[i4];
                                objArr[i3] = obj;
                                objArr[i4] = null;
                            }
                            i3++;
                        }
                        i4++;
                    }
                    hasDeletedValues = false;
                    size = i3;
                }
                return keys[i];
            }
        }
        CompatibilityHelper.throwIllegalArgument(MiscUtils.concatIntString(i, "Expected index to be within 0..size()-1, but was "));
        return 0L;
    }

    public final void insert(long key, Object value) {
        Object j = CollectionUtils.DELETED;
        int i = SortedArrays.binarySearch(keys, size, key);
        // An existing key, whether live or DELETED, is overwritten in place, so inserting a
        // removed key brings it back at its old index.
        if (i >= 0) {
            values[i] = value;
            return;
        }
        int i2 = ~i;
        int i3 = size;
        // Reuse a deleted slot at the insertion point.
        if (i2 < i3) {
            Object[] objArr = values;
            // Example: with keys [10, 20, 30] and 20 marked DELETED, inserting 15 gives insertion
            // point 1. That slot is deleted, so 15 takes it, and the order holds because 10 < 15 <
            // 30.
            if (objArr[i2] == j) {
                keys[i2] = key;
                objArr[i2] = value;
                return;
            }
        }
        // Compaction moves entries, so the insertion point is searched again afterwards against
        // the new size.
        if (hasDeletedValues && i3 >= keys.length) {
            long[] zArr = keys;
            Object[] objArr2 = values;
            int n = 0;
            for (int i4 = 0; i4 < i3; i4++) {
                Object obj = objArr2[i4];
                if (obj != j) {
                    if (i4 != n) {
                        zArr[n] = zArr[i4];
                        objArr2[n] = obj;
                        objArr2[i4] = null;
                    }
                    n++;
                }
            }
            hasDeletedValues = false;
            size = n;
            i2 = ~SortedArrays.binarySearch(keys, n, key);
        }
        int i5 = size;
        // Same growth rounding as in put, done before the shift so there is room for one more
        // slot.
        if (i5 >= keys.length) {
            int n2 = (i5 + 1) * 8;
            int n3 = n2;
            int i6 = 4;
            while (true) {
                if (i6 < 32) {
                    int i7 = (1 << i6) - 12;
                    if (n2 <= i7) {
                        n3 = i7;
                        break;
                    }
                    i6++;
                } else {
                    break;
                }
            }
            int n4 = n3 / 8;
            keys = Arrays.copyOf(keys, n4);
            values = Arrays.copyOf(values, n4);
        }
        int i8 = size;
        // Shift the tail right by one to open the insertion slot.
        if (i8 - i2 != 0) {
            // Example: keys [10, 30, 40] and key 20 give insertion point 1. 30 and 40 move to
            // slots 2 and 3, 20 goes into slot 1, and size becomes 4. Keys and values must move by
            // the same amount so the pairs stay aligned.
            long[] jArr = keys;
            System.arraycopy(jArr, i2, jArr, i2 + 1, i8 - i2);
            Object[] objArr3 = values;
            Arrays2.copyInto(i2 + 1, i2, size, objArr3, objArr3);
        }
        keys[i2] = key;
        values[i2] = value;
        size++;
    }

    public final void remove(long key) {
        // Removal leaves the key in place and only marks its value, so size and index positions
        // stay unchanged until a compaction. An absent or already removed key changes nothing.
        int index = SortedArrays.binarySearch(keys, size, key);
        if (index >= 0) {
            Object[] objArr = values;
            Object obj = objArr[index];
            Object obj2 = CollectionUtils.DELETED;
            if (obj != obj2) {
                objArr[index] = obj2;
                hasDeletedValues = true;
            }
        }
    }

    public final int size() {
        // Compacts so the result counts live entries only: keys [1, 2, 3] with 2 removed become
        // [1, 3] and the result is 2.
        if (hasDeletedValues) {
            int i = size;
            long[] jArr = keys;
            Object[] objArr = values;
            int i2 = 0;
            int i3 = 0;
            while (i3 < i) {
                Object obj = objArr[i3];
                if (obj != CollectionUtils.DELETED) {
                    if (i3 != i2) {
                        jArr[i2] = jArr[i3];
                        objArr[i2] = obj;
                        objArr[i3] = null;
                    }
                    i2++;
                }
                i3++;
            }
            hasDeletedValues = false;
            size = i2;
        }
        return size;
    }

    public final Object valueAt(int i) {
        // Same range check and compaction as keyAt. An index outside 0..size-1 returns null if
        // throwIllegalArgument returns.
        if (i >= 0) {
            int i2 = size;
            if (i < i2) {
                if (hasDeletedValues) {
                    long[] jArr = keys;
                    Object[] objArr = values;
                    int i3 = 0;
                    int i4 = 0;
                    while (i4 < i2) {
                        Object obj2 = objArr[i4];
                        if (obj2 != CollectionUtils.DELETED) {
                            if (i4 != i3) {
                                jArr[i3] = jArr[i4];
                                objArr[i3] = obj2;
                                objArr[i4] = null;
                            }
                            i3++;
                        }
                        i4++;
                    }
                    hasDeletedValues = false;
                    size = i3;
                }
                return values[i];
            }
        }
        CompatibilityHelper.throwIllegalArgument(MiscUtils.concatIntString(i, "Expected index to be within 0..size()-1, but was "));
        return null;
    }

    @Override
    public final String toString() {
        // size() compacts first, so the loop below never meets DELETED and keyAt and valueAt find
        // nothing more to compact.
        if (size() <= 0) {
            return "{}";
        }
        // 28 characters per entry only sets the builder's starting capacity; the builder grows if
        // the text is longer.
        StringBuilder sb = new StringBuilder(size * 28);
        sb.append('{');
        int n = size;
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            long key = keyAt(i);
            sb.append(key);
            sb.append('=');
            Object obj = valueAt(i);
            if (obj != sb) {
                sb.append(obj);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
