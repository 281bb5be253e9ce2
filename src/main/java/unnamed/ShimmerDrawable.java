/*
 * Drawable that paints a shimmer: a horizontal linear gradient built from the shimmer config and
 * swept across its bounds at a tilt. onBoundsChange rebuilds the gradient shader through
 * updateShader, draw slides it by a wall-clock offset, and while running each draw requests
 * another, so the sweep animates. start and stop only flip the running flag and notify callbacks.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class ShimmerDrawable extends Drawable implements Animatable {
    public final Rect bounds;
    public final ArrayList callbacks;
    public final Matrix matrix;
    public final Paint paint;

    public boolean running;
    /**
     * Read by most methods; draw does nothing until this is set and a bounds change has built the
     * shader.
     */
    public ShimmerConfig shimmer;

    public ShimmerDrawable() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
        this.bounds = new Rect();
        this.matrix = new Matrix();
        this.callbacks = new ArrayList();
    }

    /**
     * Alpha and colour filter requests are ignored.
     */
    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        ShimmerConfig config = this.shimmer;
        if (config != null) {
            float tilt = config.tilt;
            Paint paint = this.paint;
            if (paint.getShader() != null) {
                double d = tilt;
                this.bounds.height();
                this.bounds.width();
                // Travel distance: the width plus the extra horizontal span the tilt adds over the
                // height, height * tan(tilt).
                float travel = this.bounds.height() * ((float) Math.tan(Math.toRadians(d))) + this.bounds.width();
                // Progress repeats every 1000 ms from the wall clock, so every instance sweeps in
                // step.
                float progress = (System.currentTimeMillis() % 1000) / 1000.0f;
                float start = -travel;
                this.matrix.reset();
                this.matrix.setRotate(tilt, this.bounds.width() / 2.0f, this.bounds.height() / 2.0f);
                // The offset runs from -travel to +travel. Example: 200x100 bounds with tilt 0
                // give travel 200; at progress 0.25 the gradient shifts to -200 + 400 * 0.25 =
                // -100.
                this.matrix.preTranslate(((travel - start) * progress) + start, 0.0f);
                paint.getShader().setLocalMatrix(this.matrix);
                canvas.drawRect(this.bounds, paint);
                // Re-invalidating schedules the next frame; once stopped, the current draw ends
                // the loop.
                if (isRunning()) {
                    invalidateSelf();
                }
            }
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        ShimmerConfig config = this.shimmer;
        // -1 means no intrinsic size when no config is set.
        return config != null ? config.fixedHeight : -1;
    }

    @Override
    public final int getIntrinsicWidth() {
        ShimmerConfig config = this.shimmer;
        return config != null ? config.fixedWidth : -1;
    }

    @Override
    public final int getOpacity() {
        ShimmerConfig config = this.shimmer;
        // -1 is PixelFormat.OPAQUE and -3 PixelFormat.TRANSLUCENT; either translucent flag makes
        // the drawable translucent.
        return (config == null || !(config.translucentBase || config.translucentHighlight)) ? -1 : -3;
    }

    @Override
    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
        updateShader();
    }

    @Override
    public final void start() {
        this.running = true;
        ArrayList callbacks = this.callbacks;
        // Callbacks are notified from last to first.
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            ((AnimationCallback2) callbacks.get(index)).onAnimationStart(this);
        }
        // Starts the draw loop; stop does not invalidate, so the last frame stays until the next
        // redraw.
        invalidateSelf();
    }

    @Override
    public final void stop() {
        this.running = false;
        ArrayList callbacks = this.callbacks;
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            ((AnimationCallback2) callbacks.get(index)).onAnimationEnd(this);
        }
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        ShimmerConfig config = this.shimmer;
        // A missing config or zero-size bounds leave any previous shader in place.
        if (config == null || width == 0 || height == 0) {
            return;
        }
        int shaderWidth = config.fixedWidth;
        if (shaderWidth <= 0) {
            // Example: widthRatio 0.5 over width 300 gives a 150-pixel gradient, clamped beyond
            // its ends.
            shaderWidth = Math.round(config.widthRatio * width);
        }
        if (config.fixedHeight <= 0) {
            Math.round(config.heightRatio * height);
        }
        Shader shader = new LinearGradient(0.0f, 0.0f, shaderWidth, 0.0f, config.colors, config.positions,
                Shader.TileMode.CLAMP);
        this.paint.setShader(shader);
    }
}
