/*
 * Holds the data of an ID3 frame with id MLLT: three spacing counts and two deviation bit arrays,
 * set once in the constructor. equals and hashCode use all five fields and compare the arrays by
 * content through Arrays, so two frames built from equal values are equal and hash alike.
 */
package unnamed;
import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Arrays;

public final class MpegLocationTableFrame extends Id3Frame {

    public final int mpegFramesBetweenReferences;
    public final int bytesBetweenReferences;
    public final int millisecondsBetweenReferences;
    public final int[] bitsForBytesDeviation;
    public final int[] bitsForMillisecondsDeviation;

    /**
     * The arrays are stored as passed, without copying, so later changes by the caller alter
     * equals and hashCode results.
     */
    public MpegLocationTableFrame(int mpegFramesBetweenReferences, int bytesBetweenReferences, int millisecondsBetweenReferences, int[] bitsForBytesDeviation, int[] bitsForMillisecondsDeviation) {
        super("MLLT");
        this.mpegFramesBetweenReferences = mpegFramesBetweenReferences;
        this.bytesBetweenReferences = bytesBetweenReferences;
        this.millisecondsBetweenReferences = millisecondsBetweenReferences;
        this.bitsForBytesDeviation = bitsForBytesDeviation;
        this.bitsForMillisecondsDeviation = bitsForMillisecondsDeviation;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null && MpegLocationTableFrame.class == object.getClass()) {
                MpegLocationTableFrame mpegLocationTableFrame = (MpegLocationTableFrame) object;
                return this.mpegFramesBetweenReferences == mpegLocationTableFrame.mpegFramesBetweenReferences && this.bytesBetweenReferences == mpegLocationTableFrame.bytesBetweenReferences && this.millisecondsBetweenReferences == mpegLocationTableFrame.millisecondsBetweenReferences && Arrays.equals(this.bitsForBytesDeviation, mpegLocationTableFrame.bitsForBytesDeviation) && Arrays.equals(this.bitsForMillisecondsDeviation, mpegLocationTableFrame.bitsForMillisecondsDeviation);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with 527 and folds in each field with factor 31, the arrays by content. Example:
        // all three ints 0 and both arrays null, which Arrays.hashCode maps to 0, gives 527 × 31^4
        // = 486695567; larger values wrap on int overflow.
        int result = 527 + this.mpegFramesBetweenReferences;
        result = (result * 31 + this.bytesBetweenReferences) * 31 + this.millisecondsBetweenReferences;
        result = result * 31 + Arrays.hashCode(this.bitsForBytesDeviation);
        result = result * 31 + Arrays.hashCode(this.bitsForMillisecondsDeviation);
        return result;
    }
}
