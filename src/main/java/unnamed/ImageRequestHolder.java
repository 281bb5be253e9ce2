/*
 * Mutable pair of a Context and a Uri; both start null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ImageRequestHolder {
    public Context request;
    public Uri uri;
}
