package unnamed;

import com.quarerix.summit.preview.ImageViewerActivity;

/** The image viewer's GalleryCallback: single taps on its image close it or toggle its UI. */
public final class ImageViewerGalleryCallback implements GalleryCallback {
    public final ImageViewerActivity activity;

    public ImageViewerGalleryCallback(ImageViewerActivity activity) {
        this.activity = activity;
    }
}
