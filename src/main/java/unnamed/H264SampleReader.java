/*
 * Tracks per-frame state while scanning a video stream and writes sample metadata to a
 * TrackOutput. scanNalHeader is fed byte ranges until it reaches the header byte that decides
 * whether the frame is a key frame. emitSample then reports a sample using the stored start time
 * and key-frame flag.
 */
package unnamed;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.TrackOutput;

public final class H264SampleReader {
    public boolean seenSlice;
    public boolean awaitingFrame;
    public boolean isKeyFrame;
    public int nalType;
    public int pendingBytes;
    public long lastTimestamp;
    public long startTime;
    public final TrackOutput output;

    public H264SampleReader(TrackOutput trackOutput) {
        this.output = trackOutput;
    }

    public final void scanNalHeader(byte[] bArr, int i, int i2) {
        if (this.awaitingFrame) {
            // pendingBytes counts header bytes already consumed in earlier calls, so the wanted
            // byte sits that many bytes earlier in this chunk. If it lies past the end, the range
            // length is added and the next call keeps looking.
            int i3 = (i + 1) - this.pendingBytes;
            if (i3 < i2) {
                // The top two bits of the header byte give the frame coding type.
                this.isKeyFrame = ((bArr[i3] & 192) >> 6) == 0;
                this.awaitingFrame = false;
                return;
            }
            this.pendingBytes = (i2 - i) + this.pendingBytes;
        }
    }

    public final void emitSample(int i, long j, boolean z) {
        // checkState throws IllegalStateException unless startTime has been set to a value other
        // than this sentinel.
        Assertions.checkState(this.startTime != -9223372036854775807L);
        if (this.nalType == 182 && z && this.seenSlice) {
            // The sample size is the distance from the last recorded position to this one; for
            // example, 1500 minus 1000 gives 500.
            int i2 = (int) (j - this.lastTimestamp);
            this.output.sampleMetadata(this.startTime, this.isKeyFrame ? 1 : 0, i2, i, null);
        }
        // For nalType 179 the recorded position is left unchanged.
        if (this.nalType != 179) {
            this.lastTimestamp = j;
        }
    }
}
