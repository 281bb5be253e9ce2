package unnamed;

import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.util.FileDownloadContext;

/**
 * What opens the image viewer: the image (and an alternative form of it) with their mime types,
 * the title shown over it, the shared-element transition name, whether it is only a peek, where a
 * download of it comes from, and the page it was opened from. The viewer reads these back as
 * ImageViewerActivityArgs.
 */
public final class ImageViewerArgs {
    public final String title;
    public final String url;
    public final String mimeType;
    public final String urlAlt;
    public final String mimeTypeAlt;
    public final String transitionName;
    public final boolean peek;
    public final FileDownloadContext downloadContext;
    public final PageRef pageRef;

    public ImageViewerArgs(String title, String url, String mimeType, String urlAlt, String mimeTypeAlt,
            String transitionName, boolean peek, FileDownloadContext downloadContext, PageRef pageRef) {
        url.getClass();
        this.title = title;
        this.url = url;
        this.mimeType = mimeType;
        this.urlAlt = urlAlt;
        this.mimeTypeAlt = mimeTypeAlt;
        this.transitionName = transitionName;
        this.peek = peek;
        this.downloadContext = downloadContext;
        this.pageRef = pageRef;
    }
}
