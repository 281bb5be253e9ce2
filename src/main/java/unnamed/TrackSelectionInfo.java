/*
 * A value holder with final fields describing one track's selection inputs: renderer and track
 * group indexes, track type, the support levels and the media3 Format.
 */
package unnamed;

public final class TrackSelectionInfo {
    public final int adaptiveSupport;
    public final androidx.media3.common.Format format;
    public final int formatSupport;
    public final int mixedMimeTypeSupport;
    public final int rendererIndex;
    public final int rendererSupport;
    public final int trackGroupIndex;
    public final int trackType;
    public final int[] trackSupport;

    /**
     * Arguments do not follow field order, and most are ints, so swapped arguments compile
     * silently. trackSupport keeps the caller's array, so later writes to that array show through
     * here.
     */
    public TrackSelectionInfo(int rendererIndex, int adaptiveSupport, int[] trackSupport, int trackType, int rendererSupport, int trackGroupIndex, int mixedMimeTypeSupport, int formatSupport, androidx.media3.common.Format format) {
        this.rendererIndex = rendererIndex;
        this.trackSupport = trackSupport;
        this.adaptiveSupport = adaptiveSupport;
        this.trackType = trackType;
        this.rendererSupport = rendererSupport;
        this.trackGroupIndex = trackGroupIndex;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
        this.formatSupport = formatSupport;
        this.format = format;
    }
}
