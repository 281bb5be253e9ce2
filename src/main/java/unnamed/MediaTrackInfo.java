/*
 * Mutable holder with only public fields and no methods, so nothing here keeps chunkCount, chunks
 * or the keyframe arrays consistent with each other; the code that writes and reads them must
 * agree on that.
 */
package unnamed;

import com.google.common.primitives.ImmutableLongArray;

/**
 * Mutable values collected for one media track.
 */
public final class MediaTrackInfo {

    public androidx.media3.common.Format format;

    public int frameWidth;
    public int frameHeight;

    public long durationUs;

    public long bitrate;

    public long startTimeUs;

    public long endTimeUs;

    public int trackType;

    public ImmutableLongArray keyframeOffsets;

    public ImmutableLongArray keyframeTimes;

    public ChunkEntry[] chunks;

    public int chunkCount;

    public boolean complete;

    public int errorCode;
}
