/*
 * Performs a compare-and-swap on an object field through Unsafe, retrying while the field still
 * holds the expected value.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCas {
    public static boolean compareAndSwapField(Unsafe unsafe, com.google.common.util.concurrent.b target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        // Reached once the field holds something other than expected.
        return false;
    }
}
