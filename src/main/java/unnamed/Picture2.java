/*
 * Holds one embedded picture record from media metadata: its type code, MIME type, description,
 * pixel dimensions, color depth, color count and raw image bytes. parse reads the record from a
 * BitReader in a fixed field order. populate hands only the type code and the bytes to a
 * MediaInfoBuilder. Equality covers every field and compares the byte array by content.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Picture2 implements MetadataEntry {

    public final int pictureType;
    public final String mimeType;

    /**
     * A description of the picture.
     */
    public final String description;

    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;

    public final byte[] data;

    public Picture2(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }


    /**
     * Each string and the data block follow their own int length, so the reads must stay in this
     * order. A negative data length makes the array allocation throw NegativeArraySizeException.
     */
    public static Picture2 parse(BitReader reader) {
        int pictureType = reader.readInt();

        int mimeTypeLength = reader.readInt();
        // The MIME type is read as US-ASCII and passed through StringNormalizer, while the
        // description is read as UTF-8 and kept as read.
        String mimeType = StringNormalizer.normalize(reader.readString(mimeTypeLength, StandardCharsets.US_ASCII));

        int descriptionLength = reader.readInt();
        String description = reader.readString(descriptionLength, StandardCharsets.UTF_8);

        int width = reader.readInt();
        int height = reader.readInt();
        int colorDepth = reader.readInt();
        int colorCount = reader.readInt();
        int pictureDataLength = reader.readInt();
        byte[] pictureData = new byte[pictureDataLength];
        // The whole declared length is read into a fresh array, which becomes the record's data.
        reader.readBytes(pictureData, 0, pictureDataLength);

        return new Picture2(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public androidx.media3.common.Format getFormat() {
        return null;
    }


    @Override
    public void populate(MediaInfoBuilder writer) {
        writer.setPicture(pictureType, data);
    }

    @Override
    public byte[] getRawBytes() {
        return null;
    }

    /**
     * Uses getClass rather than instanceof, so only exact Picture2 instances can match, and
     * compares the two strings with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Picture2 other = (Picture2) obj;
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && colorDepth == other.colorDepth
                && colorCount == other.colorCount
                && Arrays.equals(data, other.data);
    }

    /**
     * Folds each field into a running 31-multiplied hash, starting from 527 plus the picture type.
     * The two strings are mixed in through CommunityRefUtils.hashCombine, and the content hash of
     * the data array is added last.
     */
    @Override
    public int hashCode() {
        int result = (527 + pictureType) * 31;
        int mimeHash = CommunityRefUtils.hashCombine(mimeType, result, 31);
        int rest = ((((CommunityRefUtils.hashCombine(description, mimeHash, 31) + width) * 31 + height) * 31 + colorDepth) * 31 + colorCount) * 31;
        return Arrays.hashCode(data) + rest;
    }

    /**
     * Only the MIME type and description appear in the text, while the byte data and numeric
     * fields are left out.
     */
    @Override
    public String toString() {
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
