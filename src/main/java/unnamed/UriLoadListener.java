package unnamed;

import coil3.request.ImageRequest;

import android.net.Uri;

/**
 * Load callbacks: a signal that loading has started, and each received Uri together with its
 * ImageRequest. The boolean answer goes back to the caller.
 */
public interface UriLoadListener {
    void onLoadStarted();

    boolean onUriReceived(Uri uri, ImageRequest request, boolean flag);
}
