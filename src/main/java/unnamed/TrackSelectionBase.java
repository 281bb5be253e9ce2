/*
 * Base for a selection of tracks from one track group. The constructor copies the chosen formats
 * out of the group, sorts them with FORMAT_ORDER, and records each sorted format's group index, so
 * position i in formats and rankedTracks names the same track. Each track has an exclusion
 * deadline in elapsed-realtime milliseconds: blacklist pushes one forward unless that would leave
 * no usable track, and resetExclusions clears them all. Subclasses supply getSelectedIndex; equals
 * compares class, group and ranked order, and hashCode is computed lazily and cached in night.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class TrackSelectionBase implements TrackSelectionContract {
    public final androidx.media3.common.Format[] formats;
    public static final FormatComparator FORMAT_ORDER = new FormatComparator(1);
    public final TrackGroupData trackGroup;
    public int night;
    public final int[] rankedTracks;
    public final long[] excludeUntilTimes;
    public final int length;

    /**
     * trackIndices must be non-empty, and each entry must be a valid index into
     * trackGroup.formats, otherwise the copy loop throws ArrayIndexOutOfBoundsException.
     */
    public TrackSelectionBase(int tracks, TrackGroupData trackGroup, int [] trackIndices) {
        boolean nonEmpty;
        if (trackIndices.length > 0) {
            nonEmpty = true;
        } else {
            nonEmpty = false;
        }
        Checks.checkArgument(nonEmpty);
        Objects.requireNonNull(trackGroup);
        this.trackGroup = trackGroup;
        this.length = trackIndices.length;
        this.formats = new androidx.media3.common.Format[this.length];
        for (int i = 0; i < trackIndices.length; i++) {
            this.formats[i] = trackGroup.formats[trackIndices[i]];
        }
        Arrays.sort(this.formats, FORMAT_ORDER);
        this.rankedTracks = new int[this.length];
        for (int j = 0; j < this.length; j++) {
            // After sorting, each format's position in the group is looked up again. For example,
            // with trackIndices {2, 0}, if FORMAT_ORDER puts group format 0 first, then formats is
            // [g0, g2] and rankedTracks is [0, 2].
            this.rankedTracks[j] = trackGroup.indexOf(this.formats[j]);
        }
        // All deadlines start at 0, so no track counts as excluded for any non-negative time.
        this.excludeUntilTimes = new long[this.length];
    }

    @Override
    public final boolean isExcluded(int index, long timeMs) {
        // The test is strict: a track becomes usable again exactly at its deadline.
        return this.excludeUntilTimes[index] > timeMs;
    }

    @Override
    public final int indexOfFormat(androidx.media3.common.Format format) {
        // Compares references, not equals, so only Format instances taken from this selection are
        // found.
        for (int i = 0; i < this.length; i++) {
            if(this.formats[i] == format)
                return i;
        }
        return -1;
    }

    @Override
    public final TrackGroupData getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TrackSelectionBase otherSelection = (TrackSelectionBase) other;
        if (!this.trackGroup.equals(otherSelection.trackGroup)) return false;

        if (!Arrays.equals(this.rankedTracks, otherSelection.rankedTracks)) {
            return false;
        }
        return true;
    }

    @Override
    public final void resetExclusions() {
        Arrays.fill(this.excludeUntilTimes, 0);
    }

    @Override
    public final boolean shouldCancelChunkLoad(long effectivePlayoutDurationMs, LoadChunk chunk, List list) {
        return false;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z) {
    }

    @Override
    public final int hashCode() {
        // Computed on first use and cached in night; a hash that works out to 0 is recomputed on
        // every call.
        if (this.night == 0) {
            this.night = Arrays.hashCode(this.rankedTracks) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.night;
    }

    @Override
    public final androidx.media3.common.Format getFormat(int index) {
        return this.formats[index];
    }

    @Override
    public void enable() {
    }

    @Override
    public final int getTrackGroupIndex(int index) {
        return this.rankedTracks[index];
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List queue) {
        // By default the whole queue is kept.
        return queue.size();
    }

    @Override
    public final int length() {
        return this.rankedTracks.length;
    }

    /**
     * The first argument is the position to exclude and the second is a duration added to now. If
     * that track is already excluded, the scan is skipped; otherwise the scan stops at the first
     * other track that is still usable. If none is usable, nothing changes and false is returned,
     * so the last usable track is never excluded. Example: with three tracks where 1 and 2 are
     * excluded, blacklist(0, 5000) returns false.
     */
    @Override
    public final boolean blacklist(int excludeUntilValue, long selectedIndex) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean excluded = isExcluded(excludeUntilValue, nowMs);
        int i = 0;
        while (i < this.length && !excluded) {
            excluded = i != excludeUntilValue && !isExcluded(i, nowMs);
            i++;
        }

        if (!excluded) {
            return false;
        }

        long[] jArr = this.excludeUntilTimes;
        long candidateUnexcludeTime = HandlerFactory.saturatingAdd(nowMs, selectedIndex);
        // Deadlines only move later: a shorter new exclusion never shortens an existing one.
        if (candidateUnexcludeTime > jArr[excludeUntilValue]) {
            jArr[excludeUntilValue] = candidateUnexcludeTime;
        }
        return true;

    }

    @Override
    public void onPlaybackSpeed(float speed) {

    }

    @Override
    public final void onPlaybackStarted() {
    }

    @Override
    public final void onPlaybackStopped() {
    }

    @Override
    public void disable() {
    }

    @Override
    public final int indexOfRank(int rank) {
        // Linear search for a group index among rankedTracks, returning -1 if the track is not in
        // this selection.
        for (int i = 0; i < this.length; i++) {
            if (this.rankedTracks[i] == rank)
                return i;
        }
        return -1;
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        // getSelectedIndex must return a position in [0, length), which then maps to a group index
        // here and to a format below.
        return this.rankedTracks[getSelectedIndex()];
    }

    @Override
    public final androidx.media3.common.Format getSelectedFormat() {
        return this.formats[getSelectedIndex()];
    }
}
