/*
 * Returns a set of int arrays built by Equality.newSet().
 */
package unnamed;

import java.util.Set;

public abstract class SetFactory {
    public static Set<int[]> newIntArraySet() {
        return Equality.newSet();
    }
}
