/*
 * A List view over either an int[] or a long[]; the kind picks the array type. Elements are boxed
 * when read: Integer for ints and LongValue for longs. Every search scans the array in a straight
 * line and only matches an argument of the matching box type. The constructor keeps the given
 * array itself, so later writes to it show through the view.
 */
package unnamed;

import java.util.RandomAccess;

public final class PrimitiveArrayList extends AbstractList2 implements RandomAccess {
    public final Object array;
    /**
     * 0 means the array is an int[], and any other value means a long[]. If kind and array type do
     * not match, the first access throws ClassCastException.
     */
    public final int kind;

    public PrimitiveArrayList(int kind, Object array) {
        super(0);
        this.kind = kind;
        this.array = array;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return ((int[]) this.array).length;
            default:
                return ((long[]) this.array).length;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        // Stays -1 unless the scan finds the value. A match sets the index and stops the loop at
        // the first occurrence.
        int index = -1;
        switch (this.kind) {
            case 0:
                // Only an Integer can match. Example: a Long with value 5 searched in an int list
                // containing 5 returns false even though it is a Number.
                if (obj instanceof Integer) {
                    int intValue = ((Number) obj).intValue();
                    int[] values = (int[]) this.array;
                    for (int i = 0; i < values.length; i++) {
                        if (intValue == values[i]) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        return true;
                    }
                }
                return false;
            default:
                // The argument must be a LongValue. A java.lang.Long with the same value returns
                // false.
                if (obj instanceof LongValue) {
                    long longValue = ((LongValue) obj).value;
                    long[] values = (long[]) this.array;
                    for (int i = 0; i < values.length; i++) {
                        if (longValue == values[i]) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(((int[]) this.array)[i]);
            default:
                return new LongValue(((long[]) this.array)[i]);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof Integer) {
                    int intValue = ((Number) obj).intValue();
                    int[] values = (int[]) this.array;
                    // Returns the first match. Example: for [4, 7, 4], indexOf(4) returns 0 and
                    // lastIndexOf(4) returns 2.
                    for (int i = 0; i < values.length; i++) {
                        if (intValue == values[i]) {
                            return i;
                        }
                    }
                }
                // Also the result for an argument of the wrong box type, including null.
                return -1;
            default:
                if (obj instanceof LongValue) {
                    long longValue = ((LongValue) obj).value;
                    long[] values = (long[]) this.array;
                    for (int i = 0; i < values.length; i++) {
                        if (longValue == values[i]) {
                            return i;
                        }
                    }
                }
                return -1;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((int[]) this.array).length == 0;
            default:
                return ((long[]) this.array).length == 0;
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof Integer) {
                    int intValue = ((Number) obj).intValue();
                    int[] values = (int[]) this.array;
                    // Scans from the end, so the first hit is the last occurrence.
                    for (int i = values.length - 1; i >= 0; i--) {
                        if (intValue == values[i]) {
                            return i;
                        }
                    }
                }
                return -1;
            default:
                if (obj instanceof LongValue) {
                    long longValue = ((LongValue) obj).value;
                    long[] values = (long[]) this.array;
                    for (int i = values.length - 1; i >= 0; i--) {
                        if (longValue == values[i]) {
                            return i;
                        }
                    }
                }
                return -1;
        }
    }
}
