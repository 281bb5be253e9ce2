/*
 * Sparse position-keyed store plus a last position that starts at -1, below any index.
 */
package unnamed;

import android.util.SparseArray;

public final class PositionCache {
    public final SparseArray entries = new SparseArray<>();
    public int lastPosition = -1;
}
