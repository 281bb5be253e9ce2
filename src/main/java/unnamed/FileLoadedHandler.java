/*
 * Receives a File and forwards it, wrapped in a FileSource, to PostListLoader.access$loadFile
 * together with every option captured at construction, the request scope included. The load
 * therefore continues with the same view, loader, size, crossfade flag, loading view, fallback,
 * url, preview flag and cache key. The return value is always Unit, so callers get no result from
 * it.
 */
package unnamed;

import kotlin.Unit;

import android.widget.ImageView;

import com.quarerix.summit.view.LoadingView;

import java.io.File;

public final class FileLoadedHandler implements Transform {
    public final RequestScope scope;
    public final ImageSource imageSource;
    public final ImageView imageView;
    public final PostListLoader loader;
    public final boolean allowHardware;
    public final int size;
    public final boolean crossfade;
    public final LoadingView loadingView;
    /**
     * Handed on unchanged to the loader call; how it is used is decided there.
     */
    public final Transform fallback;
    public final String url;
    public final boolean isPreview;
    public final String cacheKey;

    public FileLoadedHandler(RequestScope scope, ImageSource imageSource, ImageView imageView, PostListLoader loader, boolean allowHardware, int size, boolean crossfade, LoadingView loadingView, Transform fallback, String url, boolean isPreview, String cacheKey) {
        this.scope = scope;
        this.imageSource = imageSource;
        this.imageView = imageView;
        this.loader = loader;
        this.allowHardware = allowHardware;
        this.size = size;
        this.crossfade = crossfade;
        this.loadingView = loadingView;
        this.fallback = fallback;
        this.url = url;
        this.isPreview = isPreview;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object apply2(Object value) {
        File file = (File)value;
        // A null value fails here with a NullPointerException before anything is loaded.
        file.getClass();

        FileSource fileSource = new FileSource(file);
        PostListLoader.access$loadFile(this.imageSource, this.imageView, this.loader, this.allowHardware, this.size, this.crossfade, this.loadingView, this.fallback, this.url, this.isPreview, this.cacheKey, fileSource, this.scope);
        return Unit.INSTANCE;
    }
}
