/*
 * Pairs a track group with a validated, immutable list of indices into it; equality and hashing
 * use both parts.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride {
    public final TrackGroup trackGroup;
    public final ImmutableList trackIndices;

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    /**
     * Every index must lie in [0, trackGroup.length); an empty list is accepted. With a group of
     * length 3, [0, 2] passes and [3] throws IndexOutOfBoundsException. The list is copied, so
     * later changes to the caller's list do not reach this object.
     */
    public TrackSelectionOverride(TrackGroup trackGroup, List trackIndices) {
        if (!trackIndices.isEmpty() && (((Integer) Collections.min(trackIndices)).intValue() < 0 || ((Integer) Collections.max(trackIndices)).intValue() >= trackGroup.length)) {
            throw new IndexOutOfBoundsException();
        }
        this.trackGroup = trackGroup;
        this.trackIndices = ImmutableList.copyOf(trackIndices);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class plus an equal group and the same indices in the same order.
        if (obj == null || TrackSelectionOverride.class != obj.getClass()) {
            return false;
        }
        TrackSelectionOverride trackSelectionOverride = (TrackSelectionOverride) obj;
        return this.trackGroup.equals(trackSelectionOverride.trackGroup) && this.trackIndices.equals(trackSelectionOverride.trackIndices);
    }

    public final int hashCode() {
        int hashCode = this.trackGroup.hashCode();
        return (this.trackIndices.hashCode() * 31) + hashCode;
    }
}
