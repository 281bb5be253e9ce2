/*
 * Draws a looping loading indicator: a filled rounded rectangle with a shape inside that rotates
 * and morphs through IndicatorState.SHAPES. Timing lives in the AnimatedFractionIndicator, which
 * gets a reference to this drawable and whose segment state (rotation, shape progress, color) draw
 * reads on each frame. Showing the drawable through setVisible starts a spring animator and an
 * endlessly repeating 650 ms fraction animator, and every visibility call cancels both first. When
 * the system animator scale is zero, draw paints a static predrawn vector instead, if one has been
 * set. Sizes come from indicatorState.spec, while colors come from the spec passed in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

public final class MorphIndicatorDrawable extends Drawable implements Drawable.Callback {
    public static final int INITIAL_STATE;
    public TintableVectorDrawable predrawnDrawable;
    /**
     * Opacity from 0 to 255, applied to each color at draw time through DrawingUtils.withAlpha
     * rather than to the paint.
     */
    public int alpha;
    public final Context context;
    public final IndicatorSpec spec;
    public final IndicatorState indicatorState;
    public final AnimatedFractionIndicator animatedFractionIndicator;
    /**
     * Only its null check is used: areAnimationsDisabled reports false while it is null.
     */
    public ScaleHelper animatorDurationHelper;
    public final Paint paint;

    static {
        INITIAL_STATE = 0;
    }

    public MorphIndicatorDrawable(Context context, IndicatorSpec indicatorSpec, IndicatorState indicatorState, AnimatedFractionIndicator animatedFractionIndicator) {
        this.context = context;
        this.spec = indicatorSpec;
        this.indicatorState = indicatorState;
        this.animatedFractionIndicator = animatedFractionIndicator;
        this.animatorDurationHelper = new ScaleHelper();
        this.paint = new Paint();
        // Gives the indicator its reference to this drawable before any animator is created.
        animatedFractionIndicator.drawable = this;
        // The alpha field starts at 0, so this call differs from it and triggers the first
        // invalidate.
        setAlpha(255);
    }

    @Override
    public final int getIntrinsicWidth() {
        IndicatorSpec indicatorSpec = this.indicatorState.spec;
        // The same maximum of size and track thickness bounds the clip in draw, so the drawn shape
        // fits the reported size.
        return Math.max(indicatorSpec.width, indicatorSpec.trackThickness);
    }

    @Override
    public final int getIntrinsicHeight() {
        IndicatorSpec indicatorSpec = this.indicatorState.spec;
        return Math.max(indicatorSpec.height, indicatorSpec.trackThickness);
    }

    // True when the system animator duration scale is set to zero.
    public final boolean areAnimationsDisabled() {
        // The setting is read again on every call, including on each draw.
        ScaleHelper scaleHelper = this.animatorDurationHelper;
        return scaleHelper != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
    }

    @Override
    public final boolean setVisible(boolean z, boolean z2) {
        // Routes every visibility change through setVisibleWithAnimation and animates only when
        // becoming visible.
        return setVisibleWithAnimation(z, z2, z);
    }

    /**
     * Both animators are stopped on every call, even when the drawable stays visible, and are
     * restarted from fraction 0 only when z and z3 are true and animations are enabled. The return
     * value is the base class's report of whether visibility changed.
     */
    public final boolean setVisibleWithAnimation(boolean z, boolean z2, boolean z3) {
        boolean visible = super.setVisible(z, z2);
        AnimatedFractionIndicator indicator = this.animatedFractionIndicator;
        Animator animator = indicator.animator;
        if (animator != null) {
            animator.cancel();
        }
        SpringAnimator springAnimator = indicator.springAnimator;
        if (springAnimator != null) {
            springAnimator.stop();
        }
        if (z && z3 && !areAnimationsDisabled()) {
            // Both animators are built lazily on the first show and reused on later ones.
            if (indicator.springAnimator == null) {
                SpringAnimator newSpringAnimator = new SpringAnimator(indicator, AnimatedFractionIndicator.SPRING_PROPERTY);
                SpringSpec springSpec = new SpringSpec();
                springSpec.setStiffness(200.0f);
                springSpec.setDampingRatio(0.6f);
                newSpringAnimator.spring = springSpec;
                newSpringAnimator.setMinimumVisibleChange(0.01f);
                indicator.springAnimator = newSpringAnimator;
            }
            if (indicator.animator == null) {
                indicator.animator = ObjectAnimator.ofFloat(indicator, AnimatedFractionIndicator.ANIMATION_FRACTION, new float[]{0.0f, 1.0f});
                indicator.animator.setDuration(650L);
                // A null interpolator gives linear timing; repeat count -1 loops until the
                // animator is cancelled.
                indicator.animator.setInterpolator(null);
                indicator.animator.setRepeatCount(-1);
                indicator.animator.addListener(new SimpleAnimatorListener(10, indicator));
            }
            // Resets the cycle to spring target 1, fraction 0 and the first spec color, so each
            // show starts from the same state.
            indicator.springTarget = 1;
            indicator.setAnimationFraction(0.0f);
            indicator.segmentState.colorValue = indicator.spec.colors[0];
            indicator.springAnimator.animateToFinalPosition(indicator.springTarget);
            indicator.animator.start();
        }
        return visible;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        Rect bounds = getBounds();
        // Skips drawing when the bounds are empty, the drawable is hidden or the canvas clip is
        // empty.
        if (!bounds.isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            IndicatorSpec spec = this.spec;
            // With animations off, a predrawn vector tinted with the first color replaces the
            // animated drawing; if none is set, drawing falls through to the normal path.
            if (areAnimationsDisabled()) {
                TintableVectorDrawable tintableVectorDrawable = this.predrawnDrawable;
                if (tintableVectorDrawable != null) {
                    tintableVectorDrawable.setBounds(bounds);
                    this.predrawnDrawable.setTint(spec.colors[0]);
                    this.predrawnDrawable.draw(canvas);
                    return;
                }
            }
            canvas.save();
            IndicatorState indicatorState = this.indicatorState;
            IndicatorSpec indicatorSpec = indicatorState.spec;
            canvas.translate(bounds.centerX(), bounds.centerY());
            // The clip box is centered on the origin and equals the intrinsic size; with width 48,
            // height 40 and thickness 44, it runs from -24,-22 to 24,22.
            canvas.clipRect(-Math.max(indicatorSpec.width, indicatorSpec.trackThickness) / 2.0f, -Math.max(indicatorSpec.height, indicatorSpec.trackThickness) / 2.0f, Math.max(indicatorSpec.width, indicatorSpec.trackThickness) / 2.0f, Math.max(indicatorSpec.height, indicatorSpec.trackThickness) / 2.0f);
            canvas.rotate(-90.0f);
            // Half the shorter side, so the rectangle's short ends are fully rounded.
            float cornerRadius = Math.min(indicatorSpec.height, indicatorSpec.width) / 2.0f;
            int withAlpha = DrawingUtils.withAlpha(spec.color, this.alpha);
            Paint paint = this.paint;
            paint.setColor(withAlpha);
            paint.setStyle(Paint.Style.FILL);
            int height = indicatorSpec.height;
            int width = indicatorSpec.width;
            // Width and height are swapped because the canvas is rotated by -90 degrees.
            canvas.drawRoundRect(new RectF(-height / 2.0f, -width / 2.0f, height / 2.0f, width / 2.0f), cornerRadius, cornerRadius, paint);
            SegmentState segmentState = this.animatedFractionIndicator.segmentState;
            paint.setColor(DrawingUtils.withAlpha(segmentState.colorValue, this.alpha));
            paint.setStyle(Paint.Style.FILL);
            canvas.save();
            canvas.rotate(segmentState.rotation);
            Path path = indicatorState.path;
            path.rewind();
            // The integer part of shapeProgress picks the shape and the fraction is the morph
            // amount; floorMod wraps the index, so -0.25 gives floor -1, fraction 0.75 and the
            // last shape.
            int floor = (int) Math.floor(segmentState.shapeProgress);
            IndicatorShape[] shapes = IndicatorState.SHAPES;
            float f = segmentState.shapeProgress - floor;
            DrawingUtils.applyShape(shapes[Math.floorMod(floor, shapes.length)], f, path);
            Matrix matrix = indicatorState.matrix;
            // Scales the path by half the track thickness; a thickness of 40 scales it by 20.
            float f2 = indicatorSpec.trackThickness / 2.0f;
            matrix.setScale(f2, f2);
            path.transform(matrix);
            canvas.drawPath(path, paint);
            // The two restores undo the two saves in reverse: first the shape rotation, then the
            // translate, clip and -90 degree rotation.
            canvas.restore();
            canvas.restore();
        }
    }

    @Override
    public final void setAlpha(int i) {
        // Invalidates only on a real change, which avoids redundant redraws.
        if (this.alpha != i) {
            this.alpha = i;
            invalidateSelf();
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the drawn colors carry alpha.
        return -3;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Callbacks from a child drawable are re-sent with this drawable as the source, so the
        // host invalidates and schedules this one.
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, runnable, j);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, runnable);
        }
    }
}
