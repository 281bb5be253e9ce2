package unnamed;

import android.graphics.drawable.Drawable;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableLoader;

/**
 * Markwon's loader of the images in rendered markdown, for the AsyncImageDrawable that the app's
 * image spans hold.
 */
public abstract class DrawableLoader extends AsyncDrawableLoader {

    public abstract void load(AsyncImageDrawable drawable);

    public abstract void cancel(AsyncImageDrawable drawable);

    public abstract void prepare(AsyncImageDrawable drawable);

    @Override
    public final void load(AsyncDrawable drawable) {
        load((AsyncImageDrawable) drawable);
    }

    @Override
    public final void cancel(AsyncDrawable drawable) {
        cancel((AsyncImageDrawable) drawable);
    }

    /** The image shows no placeholder while it loads: its alternative text stands in its place. */
    @Override
    public final Drawable placeholder(AsyncDrawable drawable) {
        prepare((AsyncImageDrawable) drawable);
        return null;
    }
}
