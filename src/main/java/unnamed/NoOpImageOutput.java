/*
 * An image output for the media3 player that ignores both callbacks, so decoded images are simply
 * dropped.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.exoplayer.image.ImageOutput;

public final class NoOpImageOutput implements ImageOutput {
    @Override
    public final void onDisabled() {
    }

    @Override
    public final void onImageAvailable(final long n, final Bitmap bitmap) {
    }
}
