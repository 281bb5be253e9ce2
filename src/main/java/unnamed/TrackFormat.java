/*
 * Immutable description of a media track. It holds identity and labels, bitrates, codec and MIME
 * strings, video geometry, audio parameters and tile counts, all set once by the constructor.
 * equals, hashCode and toString each cover all 35 fields in the same order, so two formats are
 * equal only when every field matches. Nullable references are compared through Equality.areEqual,
 * floats with Float.compare and the initialization list with List.equals.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class TrackFormat {
    public final String trackId;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int auxiliaryTrackType;
    public final int averageBitrate;
    public final int peakBitrate;
    public final int bitrate;
    public final String codecs;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final int maxNumReorderSamples;
    /**
     * Expected non-null: equals calls its equals method directly, unlike the string fields, which
     * are compared through Equality.areEqual.
     */
    public final List initializationData;
    public final long subsampleOffsetUs;
    public final boolean hasPrerollSamples;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    /**
     * Hashed and printed by content through Arrays; a null array hashes to 0 and prints as "null".
     */
    public final byte[] projectionData;
    public final int stereoMode;
    public final int maxSubLayers;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cueReplacementBehavior;
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public final int cryptoType;

    /**
     * Every argument is stored as given, with no checks or copies, so the list and the array stay
     * shared with the caller, and later changes to them show up in equals, hashCode and toString.
     */
    public TrackFormat(
            String trackId,
            String label,
            String language,
            int selectionFlags,
            int roleFlags,
            int auxiliaryTrackType,
            int averageBitrate,
            int peakBitrate,
            int bitrate,
            String codecs,
            String containerMimeType,
            String sampleMimeType,
            int maxInputSize,
            int maxNumReorderSamples,
            List initializationData,
            long subsampleOffsetUs,
            boolean hasPrerollSamples,
            int width,
            int height,
            float frameRate,
            int rotationDegrees,
            float pixelWidthHeightRatio,
            byte[] projectionData,
            int stereoMode,
            int maxSubLayers,
            int channelCount,
            int sampleRate,
            int pcmEncoding,
            int encoderDelay,
            int encoderPadding,
            int accessibilityChannel,
            int cueReplacementBehavior,
            int tileCountHorizontal,
            int tileCountVertical,
            int cryptoType
    ) {
        this.trackId = trackId;
        this.label = label;
        this.language = language;
        this.selectionFlags = selectionFlags;
        this.roleFlags = roleFlags;
        this.auxiliaryTrackType = auxiliaryTrackType;
        this.averageBitrate = averageBitrate;
        this.peakBitrate = peakBitrate;
        this.bitrate = bitrate;
        this.codecs = codecs;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.maxInputSize = maxInputSize;
        this.maxNumReorderSamples = maxNumReorderSamples;
        this.initializationData = initializationData;
        this.subsampleOffsetUs = subsampleOffsetUs;
        this.hasPrerollSamples = hasPrerollSamples;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.rotationDegrees = rotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.projectionData = projectionData;
        this.stereoMode = stereoMode;
        this.maxSubLayers = maxSubLayers;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.pcmEncoding = pcmEncoding;
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
        this.accessibilityChannel = accessibilityChannel;
        this.cueReplacementBehavior = cueReplacementBehavior;
        this.tileCountHorizontal = tileCountHorizontal;
        this.tileCountVertical = tileCountVertical;
        this.cryptoType = cryptoType;
    }

    @Override
    public final boolean equals(Object o) {
        // The instanceof test also rejects null, so equals(null) is false.
        if (this == o) return true;
        if (!(o instanceof TrackFormat)) return false;
        TrackFormat other = (TrackFormat) o;
        // Nullable references go through Equality.areEqual rather than through equals on a field
        // that may be null.
        if (!Equality.areEqual(this.trackId, other.trackId)) return false;
        if (!Equality.areEqual(this.label, other.label)) return false;
        if (!Equality.areEqual(this.language, other.language)) return false;
        if (this.selectionFlags != other.selectionFlags) return false;
        if (this.roleFlags != other.roleFlags) return false;
        if (this.auxiliaryTrackType != other.auxiliaryTrackType) return false;
        if (this.averageBitrate != other.averageBitrate) return false;
        if (this.peakBitrate != other.peakBitrate) return false;
        if (this.bitrate != other.bitrate) return false;
        if (!Equality.areEqual(this.codecs, other.codecs)) return false;
        if (!Equality.areEqual(this.containerMimeType, other.containerMimeType)) return false;
        if (!Equality.areEqual(this.sampleMimeType, other.sampleMimeType)) return false;
        if (this.maxInputSize != other.maxInputSize) return false;
        if (this.maxNumReorderSamples != other.maxNumReorderSamples) return false;
        // List.equals compares element by element in order, so the same initialization data in
        // another order makes two formats unequal.
        if (!this.initializationData.equals(other.initializationData)) return false;
        if (this.subsampleOffsetUs != other.subsampleOffsetUs) return false;
        if (this.hasPrerollSamples != other.hasPrerollSamples) return false;
        if (this.width != other.width) return false;
        if (this.height != other.height) return false;
        // Float.compare treats two NaN frame rates as equal and treats 0.0f and -0.0f as
        // different, unlike ==.
        if (Float.compare(this.frameRate, other.frameRate) != 0) return false;
        if (this.rotationDegrees != other.rotationDegrees) return false;
        if (Float.compare(this.pixelWidthHeightRatio, other.pixelWidthHeightRatio) != 0) return false;
        if (!Equality.areEqual(this.projectionData, other.projectionData)) return false;
        if (this.stereoMode != other.stereoMode) return false;
        if (this.maxSubLayers != other.maxSubLayers) return false;
        if (this.channelCount != other.channelCount) return false;
        if (this.sampleRate != other.sampleRate) return false;
        if (this.pcmEncoding != other.pcmEncoding) return false;
        if (this.encoderDelay != other.encoderDelay) return false;
        if (this.encoderPadding != other.encoderPadding) return false;
        if (this.accessibilityChannel != other.accessibilityChannel) return false;
        if (this.cueReplacementBehavior != other.cueReplacementBehavior) return false;
        if (this.tileCountHorizontal != other.tileCountHorizontal) return false;
        if (this.tileCountVertical != other.tileCountVertical) return false;
        if (this.cryptoType != other.cryptoType) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        // Each field is added to the running result and the sum is multiplied by 31, with null
        // strings adding 0. A null trackId gives 0, then 0 * 31 = 0, and a label "a" (hash 97)
        // then gives (0 + 97) * 31 = 3007. Overflow wraps silently in int arithmetic.
        String temp = this.trackId;
        result = temp != null ? temp.hashCode() : 0;
        result = result * 31;
        temp = this.label;
        result = (result + (temp != null ? temp.hashCode() : 0)) * 31;
        temp = this.language;
        result = (result + (temp != null ? temp.hashCode() : 0)) * 31;
        result = (result + this.selectionFlags) * 31;
        result = (result + this.roleFlags) * 31;
        result = (result + this.auxiliaryTrackType) * 31;
        result = (result + this.averageBitrate) * 31;
        result = (result + this.peakBitrate) * 31;
        result = (result + this.bitrate) * 31;
        temp = this.codecs;
        result = (result + (temp != null ? temp.hashCode() : 0)) * 31;
        temp = this.containerMimeType;
        result = (result + (temp != null ? temp.hashCode() : 0)) * 31;
        temp = this.sampleMimeType;
        result = (result + (temp != null ? temp.hashCode() : 0)) * 31;
        result = (result + this.maxInputSize) * 31;
        result = (result + this.maxNumReorderSamples) * 31;
        // The initialization list is folded in through MiscUtils.hashWithList with factor 31
        // instead of the inline pattern.
        result = MiscUtils.hashWithList(result, 31, this.initializationData);
        // The long offset is folded as Long.hashCode does: for 1L << 32, XOR with its top half
        // gives 0x100000001, which the int cast cuts to 1.
        result = (result + (int) (this.subsampleOffsetUs ^ (this.subsampleOffsetUs >>> 32))) * 31;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = (result + (this.hasPrerollSamples ? 1231 : 1237)) * 31;
        result = (result + this.width) * 31;
        result = (result + this.height) * 31;
        // Float fields go through HashUtils.hashWithFloat with factor 31 rather than the inline
        // pattern.
        result = HashUtils.hashWithFloat(result, this.frameRate, 31);
        result = (result + this.rotationDegrees) * 31;
        result = HashUtils.hashWithFloat(result, this.pixelWidthHeightRatio, 31);
        // Arrays.hashCode hashes the bytes' content, so equal byte sequences in different arrays
        // hash alike; a null array adds 0.
        result = (result + (this.projectionData != null ? Arrays.hashCode(this.projectionData) : 0)) * 31;
        result = (result + this.stereoMode) * 31;
        result = (result + this.maxSubLayers) * 31;
        result = (result + this.channelCount) * 31;
        result = (result + this.sampleRate) * 31;
        result = (result + this.pcmEncoding) * 31;
        result = (result + this.encoderDelay) * 31;
        result = (result + this.encoderPadding) * 31;
        result = (result + this.accessibilityChannel) * 31;
        result = (result + this.cueReplacementBehavior) * 31;
        result = (result + this.tileCountHorizontal) * 31;
        result = (result + this.tileCountVertical) * 31;
        // The last field is added without a final multiply by 31, so cryptoType's raw value ends
        // the sum.
        result = result + this.cryptoType;
        return result;
    }

    @Override
    public final String toString() {
        // The text starts with "Format(" and prints trackId under the key "id". projectionData is
        // printed through Arrays.toString as a bracketed byte list or "null", and the
        // initialization list uses its own toString.
        return "Format("
                + "id=" + this.trackId + ", "
                + "label=" + this.label + ", "
                + "language=" + this.language + ", "
                + "selectionFlags=" + this.selectionFlags + ", "
                + "roleFlags=" + this.roleFlags + ", "
                + "auxiliaryTrackType=" + this.auxiliaryTrackType + ", "
                + "averageBitrate=" + this.averageBitrate + ", "
                + "peakBitrate=" + this.peakBitrate + ", "
                + "bitrate=" + this.bitrate + ", "
                + "codecs=" + this.codecs + ", "
                + "containerMimeType=" + this.containerMimeType + ", "
                + "sampleMimeType=" + this.sampleMimeType + ", "
                + "maxInputSize=" + this.maxInputSize + ", "
                + "maxNumReorderSamples=" + this.maxNumReorderSamples + ", "
                + "initializationData=" + this.initializationData + ", "
                + "subsampleOffsetUs=" + this.subsampleOffsetUs + ", "
                + "hasPrerollSamples=" + this.hasPrerollSamples + ", "
                + "width=" + this.width + ", "
                + "height=" + this.height + ", "
                + "frameRate=" + this.frameRate + ", "
                + "rotationDegrees=" + this.rotationDegrees + ", "
                + "pixelWidthHeightRatio=" + this.pixelWidthHeightRatio + ", "
                + "projectionData=" + Arrays.toString(this.projectionData) + ", "
                + "stereoMode=" + this.stereoMode + ", "
                + "maxSubLayers=" + this.maxSubLayers + ", "
                + "channelCount=" + this.channelCount + ", "
                + "sampleRate=" + this.sampleRate + ", "
                + "pcmEncoding=" + this.pcmEncoding + ", "
                + "encoderDelay=" + this.encoderDelay + ", "
                + "encoderPadding=" + this.encoderPadding + ", "
                + "accessibilityChannel=" + this.accessibilityChannel + ", "
                + "cueReplacementBehavior=" + this.cueReplacementBehavior + ", "
                + "tileCountHorizontal=" + this.tileCountHorizontal + ", "
                + "tileCountVertical=" + this.tileCountVertical + ", "
                + "cryptoType=" + this.cryptoType + ")";
    }
}
