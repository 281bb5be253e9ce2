/*
 * Draws an indeterminate progress indicator whose geometry comes from drawingDelegate and whose
 * moving segments come from animatorDelegate, which the constructor points back at this drawable.
 * When an animator scale is present, the system animator duration scale is 0 and a vectorDrawable
 * is set, that drawable is drawn and toggled instead. Otherwise draw adjusts the canvas for show
 * and hide progress. It then fills the track either whole or only in the gaps around the active
 * segments, and then fills each segment.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class IndeterminateIndicatorDrawable extends DrawableWithAnimatedVisibility {
    public IndicatorAnimatorDelegate animatorDelegate;
    public final IndicatorDrawingDelegate drawingDelegate;
    public IndicatorVectorDrawable vectorDrawable;

    public IndeterminateIndicatorDrawable(final Context context, final IndicatorSpec indicatorSpec, final IndicatorDrawingDelegate drawingDelegate, final IndicatorAnimatorDelegate animatorDelegate) {
        super(context, indicatorSpec);
        this.drawingDelegate = drawingDelegate;
        (this.animatorDelegate = animatorDelegate).drawable = this;
    }

    @Override
    public final void draw(final Canvas canvas) {
        // Nothing is drawn for empty bounds, when invisible, or when getClipBounds reports an
        // empty clip.
        if (!this.getBounds().isEmpty() && this.isVisible()) {
            if (canvas.getClipBounds(this.clipBounds)) {
                final IndicatorSpec spec = this.spec;
                // With system animations off, the static vector drawable is tinted with the first
                // indicator color and replaces the animation; without one, drawing falls through
                // to the animated path.
                if (this.animatorScale != null && AnimatorScaleUtil.getSystemAnimatorDurationScale(this.context.getContentResolver()) == 0.0f) {
                    final Drawable vectorDrawable = this.vectorDrawable;
                    if (vectorDrawable != null) {
                        vectorDrawable.setBounds(this.getBounds());
                        this.vectorDrawable.setTint(spec.indicatorColors[0]);
                        this.vectorDrawable.draw(canvas);
                        return;
                    }
                }
                canvas.save();
                final Rect bounds = this.getBounds();
                final float fraction = this.getFraction();
                final ValueAnimator showAnimator = this.showAnimator;
                final boolean isShowing = showAnimator != null && showAnimator.isRunning();
                final ValueAnimator hideAnimator = this.hideAnimator;
                final boolean isHiding = hideAnimator != null && hideAnimator.isRunning();
                final IndicatorDrawingDelegate drawingDelegate = this.drawingDelegate;
                drawingDelegate.spec.validateSpec();
                drawingDelegate.adjustCanvas(canvas, bounds, fraction, isShowing, isHiding);
                final int gapSize = spec.trackGapSize;
                final int indicatorSize = this.indicatorSize;
                final boolean drawTrack = spec instanceof DeterminateIndicatorSpec || (spec instanceof IndicatorStateHolder && ((IndicatorStateHolder) spec).drawTrack);
                // A gapless, non-wavy track is painted once from 0 to 1 under the segments;
                // otherwise only the uncovered stretches are painted.
                final boolean drawFullTrack = drawTrack && gapSize == 0 && !spec.hasWavyEffect(false);
                final Paint paint = this.paint;
                if (drawFullTrack) {
                    this.drawingDelegate.fillTrack(canvas, paint, 0.0f, 1.0f, spec.trackColor, indicatorSize, 0);
                }
                else if (drawTrack) {
                    // This branch needs at least one active segment; get(0) on an empty list
                    // throws IndexOutOfBoundsException.
                    final IndicatorSegment indicatorSegment = (IndicatorSegment) ((ArrayList) this.animatorDelegate.activeIndicators).get(0);
                    final IndicatorSegment indicatorSegment2 = (IndicatorSegment) ListUtil.getFromEnd(1, (ArrayList) this.animatorDelegate.activeIndicators);
                    final IndicatorDrawingDelegate drawingDelegate2 = this.drawingDelegate;
                    if (drawingDelegate2 instanceof LinearIndicatorDelegate) {
                        drawingDelegate2.fillTrack(canvas, paint, 0.0f, indicatorSegment.startFraction, spec.trackColor, indicatorSize, gapSize);
                        this.drawingDelegate.fillTrack(canvas, paint, indicatorSegment2.endFraction, 1.0f, spec.trackColor, indicatorSize, gapSize);
                    }
                    else {
                        // For a non-linear delegate, after rotating by the last segment's angle,
                        // the gap runs from its end past 1 into the first segment's start; for
                        // example, end 0.8 and start 0.1 fill 0.8 to 1.1.
                        canvas.save();
                        canvas.rotate(indicatorSegment2.rotationDegree);
                        this.drawingDelegate.fillTrack(canvas, paint, indicatorSegment2.endFraction, 1.0f + indicatorSegment.startFraction, spec.trackColor, indicatorSize, gapSize);
                        canvas.restore();
                    }
                }
                for (int j = 0; j < ((ArrayList) this.animatorDelegate.activeIndicators).size(); ++j) {
                    final IndicatorSegment segment = (IndicatorSegment) ((ArrayList) this.animatorDelegate.activeIndicators).get(j);
                    segment.position = this.getPosition();
                    this.drawingDelegate.fillIndicator(canvas, paint, segment, indicatorSize);
                    // Fills the track between the previous segment's end and this one's start,
                    // covering the interior gaps.
                    if (j > 0 && !drawFullTrack && drawTrack) {
                        this.drawingDelegate.fillTrack(canvas, paint, ((IndicatorSegment) ((ArrayList) this.animatorDelegate.activeIndicators).get(j - 1)).endFraction, segment.startFraction, spec.trackColor, indicatorSize, gapSize);
                    }
                }
                canvas.restore();
            }
        }
    }

    @Override
    public final boolean setVisible(final boolean visible, final boolean restart, final boolean animate) {
        // super's result is returned on the animated path; the vector path returns the vector
        // drawable's own result instead and leaves the animators alone.
        final boolean changed = super.setVisible(visible, restart, animate);
        if (this.animatorScale != null && AnimatorScaleUtil.getSystemAnimatorDurationScale(this.context.getContentResolver()) == 0.0f) {
            final IndicatorVectorDrawable vectorDrawable = this.vectorDrawable;
            if (vectorDrawable != null) {
                return vectorDrawable.setVisible(visible, restart);
            }
        }
        // Animators that are not running are cancelled at once; a start only follows for a
        // visible, animated call.
        if (!this.isRunning()) {
            this.animatorDelegate.cancelAnimatorImmediately();
        }
        if (visible && animate) {
            this.animatorDelegate.startAnimator();
        }
        return changed;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.drawingDelegate.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.drawingDelegate.getPreferredWidth();
    }
}
