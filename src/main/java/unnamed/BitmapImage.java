/*
 * Wraps an Android Bitmap as a CanvasImage, taking its width, height and allocation size from the
 * bitmap and drawing it unscaled at the canvas origin. Equality and hashing follow the wrapped
 * bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapImage implements CanvasImage {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final int getWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        // A null paint draws with default settings, placing the image at (0,0) without scaling.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public final long getSize() {
        return BitmapUtils.getAllocationSize(this.bitmap);
    }

    @Override
    public final boolean isShareable() {
        // Constant, so every BitmapImage reports itself shareable.
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BitmapImage) &&
                Equality.areEqual(this.bitmap, ((BitmapImage) obj).bitmap);
    }

    @Override
    public final int hashCode() {
        // 1231 is Boolean.hashCode(true), folding in the constant shareable flag, so equal bitmaps
        // give equal hashes.
        return this.bitmap.hashCode() * 31 + 1231;
    }

    @Override
    public final String toString() {
        return "BitmapImage(bitmap=" + this.bitmap + ", shareable=true)";
    }
}
