/*
 * Pairs a Material StateListSizeChange size-change type with a float amount as an immutable value
 * holder.
 */
package unnamed;

import com.google.android.material.shape.StateListSizeChange;

public final class StateSizeChange {
    public final StateListSizeChange.SizeChangeType sizeType;
    public final float amount;

    public StateSizeChange(StateListSizeChange.SizeChangeType sizeChangeType, float amount) {
        this.sizeType = sizeChangeType;
        this.amount = amount;
    }
}
