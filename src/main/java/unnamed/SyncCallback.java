package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import coil3.Image;
import coil3.Image_androidKt;
import coil3.target.Target;

import io.noties.markwon.image.DrawableUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the image that DrawableRequestLoader asked for and shows it in its drawable while that
 * drawable is attached. finished is set by the first result: a request answered at once (from the
 * memory cache) then finishes before the loader would keep it as pending.
 */
public final class SyncCallback implements Target {
    public final DrawableRequestLoader loader;
    public final AsyncImageDrawable drawable;
    public final AtomicBoolean finished;
    public final String key;

    public SyncCallback(DrawableRequestLoader loader, AsyncImageDrawable drawable, AtomicBoolean finished, String key) {
        this.loader = loader;
        this.drawable = drawable;
        this.finished = finished;
        this.key = key;
    }

    @Override
    public void onStart(Image placeholder) {
        if (placeholder != null && drawable.isAttached()) {
            show(placeholder);
        }
    }

    @Override
    public void onSuccess(Image result) {
        // A result for a drawable whose load was cancelled (no longer pending) is dropped.
        if (loader.pendingLoads.remove(drawable) != null || !finished.get()) {
            finished.set(true);
            if (drawable.isAttached()) {
                show(result);
            }
        }
    }

    @Override
    public void onError(Image error) {
        if (loader.pendingLoads.remove(drawable) != null) {
            Log.w("DrawableRequestLoader", "Could not load the image " + key);
            if (error != null && drawable.isAttached()) {
                show(error);
            }
        }
    }

    private void show(Image image) {
        Drawable result = Image_androidKt.asDrawable(image, loader.context.getResources());
        DrawableUtils.applyIntrinsicBoundsIfEmpty(result);
        drawable.setResult(result);
    }
}
