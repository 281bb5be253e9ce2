/*
 * Seek map over chunks stored in parallel arrays, where index k holds chunk k's size, byte offset,
 * duration and start time. The total duration comes from the last chunk. A seek finds the chunk
 * for a time through binarySearchFloor on the start times and returns one or two points around it.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {
    public final int chunkCount;
    public final long durationUs;
    public final long durationsUs[];
    public final long offsets[];
    public final int sizes[];
    public final long timesUs[];

    public ChunkIndex(int sizes[], long offsets[], long durationsUs[], long timesUs[]) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.chunkCount = sizes.length;
        // With no chunks the duration is 0. Otherwise it is the last start plus the last duration:
        // a start of 9,000,000 µs and a duration of 1,000,000 µs give 10,000,000 µs.
        if (chunkCount > 0) {
            int lastIndex = chunkCount - 1;
            durationUs = timesUs[lastIndex] + durationsUs[lastIndex];
        } else {
            durationUs = 0L;
        }
    }

    @Override // unnamed.SeekMap
    public final boolean isSeekable() {
        return true;
    }

    @Override // unnamed.SeekMap
    public final SeekPoints getSeekPoints(long j) {
        // Uses the index binarySearchFloor returns for j. If that chunk starts before j and a
        // later chunk exists, the next chunk becomes the second point. For example, times [0, 2s,
        // 4s], j=3s and index 1 give the points 2s and 4s. An exact hit or the last chunk gives
        // the same point twice.
        int index = ArrayUtil.binarySearchFloor(timesUs, j, true);
        long timeUs = timesUs[index];
        long offset = offsets[index];
        SeekPoint seekPoint = new SeekPoint(timeUs, offset);
        if (timeUs < j && index != chunkCount - 1) {
            int index2 = index + 1;
            return new SeekPoints(seekPoint, new SeekPoint(timesUs[index2], offsets[index2]));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override // unnamed.SeekMap
    public final boolean isLive() {
        return false;
    }

    @Override // unnamed.SeekMap
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + chunkCount + ", sizes=" + Arrays.toString(sizes) + ", offsets=" + Arrays.toString(offsets) + ", timeUs=" + Arrays.toString(timesUs) + ", durationsUs=" + Arrays.toString(durationsUs) + ")";
    }
}
