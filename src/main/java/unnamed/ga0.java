/*
 * Static list helpers: mutable or fixed-size lists built from varargs, a binary search over a
 * sorted ArrayList, index ranges, and compacting of short lists. e1 and f1 do nothing but throw
 * ArithmeticException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class ga0 extends dd4 {
    /**
     * Same result as c1, except that c1 null-checks the array first.
     */
    public static ArrayList W0(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new uj(elements, true));
    }

    /**
     * Returns the index of a match, or -(insertion point + 1). For example, searching 5 in [1, 3,
     * 7] ends with low 2 and returns -3. pw.i is read by its sign only.
     */
    public static int X0(ArrayList list, Comparable element) {
        int toIndex = list.size();
        list.getClass();
        int size = list.size();
        int low = 0;
        if (toIndex < 0) {
            throw new IllegalArgumentException("fromIndex (0) is greater than toIndex (" + toIndex + ").");
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
        int high = toIndex - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int cmp = pw.i((Comparable) list.get(mid), element);
            if (cmp < 0) {
                low = mid + 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static wp2 Y0(Collection collection) {
        collection.getClass();
        // Spans 0 to size - 1 with step 1, so an empty collection gives 0 to -1.
        return new wp2(0, collection.size() - 1, 1);
    }

    public static int Z0(List list) {
        list.getClass();
        // Last index of the list, or -1 for an empty list.
        return list.size() - 1;
    }

    public static List a1(Object... elements) {
        elements.getClass();
        if (elements.length > 0) {
            // Arrays.asList returns a fixed-size list backed by elements, so set calls write
            // through to the array.
            List list = Arrays.asList(elements);
            list.getClass();
            return list;
        }
        return EmptyList.INSTANCE;
    }

    public static List b1(Object obj) {
        // Null gives EmptyList.INSTANCE, and any other value gives dd4.I0 of that value.
        return obj != null ? dd4.I0(obj) : EmptyList.INSTANCE;
    }

    public static ArrayList c1(Object... elements) {
        elements.getClass();
        if (elements.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new uj(elements, true));
    }

    public static final List d1(List list) {
        int size = list.size();
        // Size 0 returns EmptyList.INSTANCE, size 1 rewraps the sole element through dd4.I0, and
        // larger lists are returned as they are.
        return size != 0 ? size != 1 ? list : dd4.I0(list.get(0)) : EmptyList.INSTANCE;
    }

    public static void e1() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void f1() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
