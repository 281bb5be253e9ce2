/*
 * Tests a codec info against the stored format, returning 1 for a match and 0 otherwise; matchType
 * 0 uses the detailed test and any other value uses isSupported.
 */
package unnamed;

import android.content.Context;

public final class FormatMatcher implements Indexer {

    public final Context context;
    public final androidx.media3.common.Format format;
    public final int matchType;

    public FormatMatcher(
            Context context, androidx.media3.common.Format format, int matchType) {
        this.matchType = matchType;
        this.context = context;
        this.format = format;
    }

    @Override
    public final int matches(Object codecInfo) {
        switch (matchType) {
            case 0:
                CodecInfo castCodecInfo = (CodecInfo) codecInfo;
                // A match needs the codec's mime type to equal either the format's own or
                // CodecUtils' alternative, plus both capability checks.
                return (castCodecInfo.mimeType.equals(format.p)
                        || castCodecInfo.mimeType.equals(CodecUtils.alternativeMimeType(format)))
                        && castCodecInfo.canHandle(context, format, false)
                        && castCodecInfo.matchesFormat(format) ? 1 : 0;
            default:
                return ((CodecInfo) codecInfo).isSupported(context, format) ? 1 : 0;
        }
    }
}
