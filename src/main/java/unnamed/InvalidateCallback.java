package unnamed;

/**
 * Waits on an image drawable whose text width was not known when its loading was asked for, and
 * starts that loading through loader once the width is known.
 */
public final class InvalidateCallback {
    public final DrawableRequestLoader loader;

    public InvalidateCallback(DrawableRequestLoader loader) {
        this.loader = loader;
    }

    public void onWidthKnown(AsyncImageDrawable drawable) {
        drawable.callbacks.remove(this);
        loader.load(drawable);
    }
}
