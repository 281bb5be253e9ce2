/*
 * Bridges ContentPayload to the platform content-receiving API of a View.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ReceiveContentCompat {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        ContentInfo info = payload.impl.toContentInfo();
        Objects.requireNonNull(info);
        ContentInfo received = view.performReceiveContent(info);
        // Null means the view consumed everything; the same object back means it consumed nothing,
        // so the original payload is returned; otherwise the remainder is wrapped anew.
        if (received == null) {
            return null;
        }
        return received == info ? payload : new ContentPayload(new PlatformContentPayload(received));
    }
}
