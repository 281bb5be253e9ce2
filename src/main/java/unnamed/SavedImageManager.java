package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves images for later use in posts and comments and lists them: an image given by its URL is
 * downloaded into the {@link SavedImageStore}; the saved images are handed out as file Uris.
 */
public final class SavedImageManager {
    public final SavedImageStore store;

    public SavedImageManager(SavedImageStore store) {
        this.store = store;
    }

    /** Downloads the image at url into the store; call it off the main thread. */
    public Uri saveImage(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        try (InputStream input = connection.getInputStream()) {
            return Uri.fromFile(store.save(fileNameOf(url), input));
        }
    }

    public List<Uri> getSavedImages() {
        List<Uri> uris = new ArrayList<>();
        for (File file : store.getImages()) {
            uris.add(Uri.fromFile(file));
        }
        return uris;
    }

    public boolean deleteImage(Uri uri) {
        String path = uri.getPath();
        return path != null && store.delete(new File(path));
    }

    /** The last path segment of url, or "image" when it has none. */
    private static String fileNameOf(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null || segment.isEmpty()) {
            return "image";
        }
        return segment.replace(File.separatorChar, '_');
    }
}
