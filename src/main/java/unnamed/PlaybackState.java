/*
 * Holds four values copied by cast out of a Context2, and compares and hashes instances by all
 * four, so two states with equal parts are interchangeable in equality checks and as map keys.
 */
package unnamed;

import com.google.common.primitives.ImmutableIntArray;

import java.util.Objects;

public final class PlaybackState {
    public final androidx.media3.common.Format format;
    public final ImmutableIntArray indices;
    public final Timeline timeline;
    public final DrmConfig drmConfig;

    public PlaybackState(Context2 context2) {
        this.format = (androidx.media3.common.Format) context2.format;
        this.indices = (ImmutableIntArray) context2.indices;
        this.timeline = (Timeline) context2.timeline;
        this.drmConfig = (DrmConfig) context2.drmConfig;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackState)) {
            return false;
        }
        PlaybackState playbackState = (PlaybackState) obj;
        // format and timeline are dereferenced directly, so equals and hashCode throw on a null in
        // either of them; indices and drmConfig may be null.
        return this.format.equals(playbackState.format) && Objects.equals(this.indices, playbackState.indices) && this.timeline.equals(playbackState.timeline) && Objects.equals(this.drmConfig, playbackState.drmConfig);
    }

    @Override
    public int hashCode() {
        // Example: format hash 1, null indices, timeline hash 2 and null drmConfig give ((961 + 0)
        // * 31 + 2) * 31 = 923583; larger hashes wrap silently in int arithmetic.
        int iHashCode = ((((this.format.hashCode() * 961) + (this.indices == null ? 0 : this.indices.hashCode())) * 31) + this.timeline.hashCode()) * 31;
        DrmConfig drmConfig = this.drmConfig;
        return iHashCode + (drmConfig != null ? drmConfig.hashCode() : 0);
    }
}
