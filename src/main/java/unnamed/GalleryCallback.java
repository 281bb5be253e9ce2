package unnamed;

/**
 * The host a GalleryImageView reports its single taps to (see GalleryDoubleTapListener): the
 * image viewer gives its view an {@link ImageViewerGalleryCallback}.
 */
public interface GalleryCallback {
}
