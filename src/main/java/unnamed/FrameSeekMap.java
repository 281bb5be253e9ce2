/*
 * Seek map for audio stored as fixed-size blocks that start at a known byte offset. The
 * constructor counts whole blocks and derives the duration from that count. getSeekPoints turns a
 * time into a clamped block index and its byte position, and adds the next block when the time
 * lies past the start of the chosen block. timeUsForFrame converts a block index back to
 * microseconds, rounding down.
 */
package unnamed;

import java.math.RoundingMode;

public final class FrameSeekMap implements SeekMap {
    public final long durationUs;
    public final long firstFrameOffset;
    public final int bytesPerFrame;
    public final long frameCount;
    public final AudioFormatInfo format;

    public FrameSeekMap(AudioFormatInfo formatInfo, int i, long j, long j2) {
        this.format = formatInfo;
        this.bytesPerFrame = i;
        this.firstFrameOffset = j;
        // Integer division drops a trailing partial block between offsets j and j2.
        this.frameCount = (j2 - j) / formatInfo.blockSize;
        this.durationUs = timeUsForFrame(this.frameCount);
    }

    @Override // unnamed.SeekMap
    public final boolean isSeekable() {
        return true;
    }

    @Override // unnamed.SeekMap
    public final boolean isLive() {
        return false;
    }

    @Override // unnamed.SeekMap
    public final SeekPoints getSeekPoints(long j) {
        AudioFormatInfo formatInfo = this.format;
        // Example: with frameRate 44100, bytesPerFrame 1024 and j at 1,000,000 us, this gives
        // block 43. timeUsForFrame maps block 43 to 998,458 us, which is below j, so block 44
        // becomes the second seek point.
        long targetFrame = (formatInfo.frameRate * j) / (this.bytesPerFrame * 1000000L);
        long min = HandlerFactory.constrainValue(targetFrame, 0L, this.frameCount - 1);
        long j2 = this.firstFrameOffset + (formatInfo.blockSize * min);
        long timeUsForFrame = timeUsForFrame(min);
        SeekPoint seekPoint = new SeekPoint(timeUsForFrame, j2);
        if (timeUsForFrame < j) {
            long j3 = min + 1;
            if (j3 != this.frameCount) {
                long timeUsForFrame2 = timeUsForFrame(j3);
                SeekPoint seekPoint2 = new SeekPoint(timeUsForFrame2, this.firstFrameOffset + (formatInfo.blockSize * j3));
                return new SeekPoints(seekPoint, seekPoint2);
            }
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override // unnamed.SeekMap
    public final long getDurationUs() {
        return this.durationUs;
    }

    public final long timeUsForFrame(long j) {
        String tag = HandlerFactory.TAG;
        return HandlerFactory.scaleLargeValue(j * this.bytesPerFrame, 1000000L, this.format.frameRate, RoundingMode.DOWN);
    }
}
