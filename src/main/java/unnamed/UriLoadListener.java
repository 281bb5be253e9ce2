package unnamed;

import android.net.Uri;

/**
 * Load callbacks: a signal that loading has started, and each received Uri together with its
 * LoadRequest. The boolean answer goes back to the caller.
 */
public interface UriLoadListener {
    void onLoadStarted();

    boolean onUriReceived(Uri uri, LoadRequest request, boolean flag);
}
