/*
 * Supplies a new Rect anchored at the origin with the stored width and height on every get, so
 * callers never share one instance.
 */
package unnamed;

import android.graphics.Rect;

public final class RectFactory implements ActionSupplier {
    public final int width;
    public final int height;

    public RectFactory(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object get() {
        return new Rect(0, 0, this.width, this.height);
    }
}
