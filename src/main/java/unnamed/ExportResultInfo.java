/*
 * Immutable summary of a media export: per-segment info, time range, input and output video
 * geometry, MIME types, bitrate, colour info, rotation, track count and any ExportException. The
 * constructor copies every argument into a field and then runs validateTrackTypes once for video
 * (type 1) and once for audio (type 2) over the segments. equals and hashCode both cover all
 * seventeen fields.
 */
package unnamed;

import androidx.media3.transformer.ExportException;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import java.util.List;

public final class ExportResultInfo {
    public final String audioMimeType;
    public final String containerMimeType;
    public final long endTimeMs;
    public final ExportException exportException;
    public final int frameRate;
    public final int height;
    public final ImmutableList segments;
    public final long startTimeMs;
    public final int width;
    public final String videoMimeType;
    public final int videoBitrate;
    public final VideoColorInfo colorInfo;
    public final int rotationDegrees;
    public final int outputWidth;
    public final int outputHeight;
    public final String outputMimeType;
    public final int trackCount;

    public ExportResultInfo(
            ImmutableList segments,
            long startTimeMs,
            long endTimeMs,
            int width,
            int height,
            int frameRate,
            String containerMimeType,
            String videoMimeType,
            int videoBitrate,
            VideoColorInfo colorInfo,
            int rotationDegrees,
            int outputWidth,
            int outputHeight,
            String outputMimeType,
            String audioMimeType,
            int trackCount,
            ExportException exportException
    ) {
        this.segments = segments;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.containerMimeType = containerMimeType;
        this.videoMimeType = videoMimeType;
        this.videoBitrate = videoBitrate;
        this.colorInfo = colorInfo;
        this.rotationDegrees = rotationDegrees;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.outputMimeType = outputMimeType;
        this.audioMimeType = audioMimeType;
        this.trackCount = trackCount;
        this.exportException = exportException;
        // Runs only after all fields are set; segments must be an ImmutableList because the check
        // casts it.
        validateTrackTypes(videoMimeType, trackCount, segments, 1);
        validateTrackTypes(audioMimeType, trackCount, segments, 2);
    }

    /**
     * Walks the segments, tracking whether each has a codec for trackType (1 selects videoCodec,
     * any other value audioCodec), and returns at the first segment whose codec presence differs
     * from the ones before it.
     */
    public static void validateTrackTypes(
            String mimeType, int trackCount, List list, int trackType) {
        // A null MIME type or a single track skips the walk entirely.
        if (mimeType == null || trackCount == 1) {
            return;
        }
        // 0 means no segment seen yet, 1 means the segments so far had a codec, 2 means they had
        // none.
        int nullTrackType = 0;
        ReadOnlyListIterator listIterator = ((ImmutableList) list).listIterator(0);
        while (listIterator.hasNext()) {
            SegmentInfo segment = (SegmentInfo) listIterator.next();
            if ((trackType == 1 ? segment.videoCodec : segment.audioCodec) == null) {
                // Example: codecs [x, null] set the state to 1 at the first segment, then the null
                // at the second meets state 1 and returns; segments that all agree run to the end
                // of the list.
                if (nullTrackType == 1) {
                    return;
                }
                nullTrackType = 2;
            } else {
                if (nullTrackType == 2) {
                    return;
                }
                nullTrackType = 1;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportResultInfo)) {
            return false;
        }
        ExportResultInfo other = (ExportResultInfo) obj;
        // Field-by-field comparison; nullable references use Objects.equals, while exportException
        // is compared by reference, so two distinct exception objects make the results unequal.
        return Objects.equals(this.segments, other.segments)
                && this.startTimeMs == other.startTimeMs
                && this.endTimeMs == other.endTimeMs
                && this.width == other.width
                && this.height == other.height
                && this.frameRate == other.frameRate
                && Objects.equals(this.containerMimeType, other.containerMimeType)
                && Objects.equals(this.videoMimeType, other.videoMimeType)
                && this.videoBitrate == other.videoBitrate
                && Objects.equals(this.colorInfo, other.colorInfo)
                && this.rotationDegrees == other.rotationDegrees
                && this.outputWidth == other.outputWidth
                && this.outputHeight == other.outputHeight
                && Objects.equals(this.outputMimeType, other.outputMimeType)
                && Objects.equals(this.audioMimeType, other.audioMimeType)
                && this.trackCount == other.trackCount
                && this.exportException == other.exportException;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 chain over the same fields as equals; the (int) casts keep only
        // the low 32 bits of each timestamp, which still gives equal objects equal hashes.
        int result = (((((Objects.hashCode(this.segments) * 31 + (int) this.startTimeMs) * 31
                + (int) this.endTimeMs) * 31 + this.width) * 31 + this.height) * 31 + this.frameRate) * 31;
        result = (Objects.hashCode(this.containerMimeType) + result) * 31;
        result = ((Objects.hashCode(this.videoMimeType) + result) * 31 + this.videoBitrate) * 31;
        result = ((((Objects.hashCode(this.colorInfo) + result) * 31 + this.rotationDegrees) * 31
                + this.outputWidth) * 31 + this.outputHeight) * 31;
        result = (Objects.hashCode(this.outputMimeType) + result) * 31;
        result = ((Objects.hashCode(this.audioMimeType) + result) * 31 + this.trackCount) * 31;
        // Objects.hashCode yields 0 for a null exception.
        return Objects.hashCode(this.exportException) + result;
    }

}
