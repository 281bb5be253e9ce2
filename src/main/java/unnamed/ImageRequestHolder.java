package unnamed;

import android.net.Uri;

/**
 * Mutable pair of a request and its Uri; both are null until assigned.
 */
public final class ImageRequestHolder {
    public AndroidContext request;
    public Uri uri;
}
