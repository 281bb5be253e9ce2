/*
 * Ranks a track by whether the renderer supports it and, only on a tie, by whether its format has
 * the lowest bit of format.e set; the chain compares supported flags first.
 */
package unnamed;

public final class TrackPreference implements Comparable<TrackPreference> {
    public final boolean isDefault;
    public final boolean isSupported;

    public TrackPreference(int rendererSupport, androidx.media3.common.Format format) {
        isDefault = (format.e & 1) != 0;
        isSupported = MiscUtils.isMatchingState(rendererSupport, false);
    }

    @Override
    public int compareTo(TrackPreference other) {
        return CompareChain.START.compare(this.isSupported, other.isSupported)
                .compare(this.isDefault, other.isDefault)
                .result();
    }
}
