/*
 * Drives the animation of a linear indeterminate indicator through a float property named
 * animationFraction. Two ObjectAnimators write that property: the head animator repeats 0 to 1
 * without end, and the tail animator runs from the current fraction to 1 to finish a cycle.
 * ensureAnimators creates both lazily, and startAnimation and restartAnimation call it first. A
 * full cycle lasts 1800 ms times spec.durationScale, and resetSegments recolors every segment with
 * the first indicator color.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.Interpolator;

import com.quarerix.summit.fdroid.R;

import java.util.ArrayList;

public final class LinearIndicatorAnimator extends BaseIndicator {
    public static final int[] LINE_DELAYS_HEAD = new int[] {533, 567, 850, 750};
    public static final int[] LINE_DELAYS_TAIL = new int[] {1267, 1000, 333, 0};
    public static final AnimationProperty FRACTION_PROPERTY =
      new AnimationProperty(Float.class, "animationFraction", 18);

    public final LinearIndicatorSpec spec;

    public ObjectAnimator headAnimator;
    public ObjectAnimator tailAnimator;
    public boolean finishRequested;
    public float fraction;
    public final Interpolator[] interpolators;

    public int segmentIndex = 0;

    public AnimationCallback2 animationCallback = null;

    public LinearIndicatorAnimator(Context context, LinearIndicatorSpec spec) {
      super(2);
      this.spec = spec;

      interpolators =
          new Interpolator[] {
              SetUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_head_interpolator),
              SetUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_tail_interpolator),
              SetUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_head_interpolator),
              SetUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_tail_interpolator)
          };
    }

    @Override
    public final void startAnimation() {
      ensureAnimators();
      resetSegments();
      headAnimator.start();
    }

    @Override
    public final void restartAnimation() {
      ensureAnimators();
      // Reapplying the duration lets a changed durationScale take effect; unlike startAnimation,
      // this does not start the head animator.
      headAnimator.setDuration((long) (spec.durationScale * 1800.0F));
      tailAnimator.setDuration((long) (spec.durationScale * 1800.0F));
      resetSegments();
    }

    @Override
    public final void cancelAnimator() {
      if (headAnimator != null) {
        headAnimator.cancel();
      }
    }

    @Override
    public final void registerAnimationCallback(AnimationCallback callback) {
      this.animationCallback = callback;
    }

    @Override
    public final void unregisterAnimationCallback() {
      this.animationCallback = null;
    }

    @Override
    public final void startAnimatorIfVisible() {
      // Acts only once the tail animator exists and is idle; the head animator is cancelled first
      // so both never write the fraction at once.
      if (tailAnimator != null && !tailAnimator.isRunning()) {
        cancelAnimator();
        if (((IndicatorDrawable) drawable).isVisible()) {
          // Finish the remaining part of the current cycle.
          tailAnimator.setFloatValues(fraction, 1);
          // The remaining time is unscaled: at fraction 0.25 it is 0.75 * 1800 = 1350 ms,
          // regardless of durationScale.
          tailAnimator.setDuration((long) ((1 - fraction) * 1800));
          tailAnimator.start();
        }
      }
    }

    public final void ensureAnimators() {
      if (headAnimator == null) {
        headAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
        headAnimator.setDuration((long) (spec.durationScale * 1800.0F));
        headAnimator.setInterpolator(null);
        headAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        headAnimator.addListener(
            new ChainedAnimatorListener(
                this, 0));
      }
      if (tailAnimator == null) {
        // Given only an end value, this animator starts from the property's value when it starts;
        // startAnimatorIfVisible sets an explicit range instead.
        tailAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 1f);
        tailAnimator.setDuration((long) (spec.durationScale * 1800.0F));
        tailAnimator.setInterpolator(null);
        tailAnimator.addListener(
            new ChainedAnimatorListener(
                this, 1));
      }
    }

    public final void resetSegments() {
      segmentIndex = 0;
      // segments is treated as an ArrayList of IndicatorSegment, and each segment's color is set
      // to indicatorColors[0].
      for (Object segment : (ArrayList) segments) {
        ((IndicatorSegment) segment).color = spec.indicatorColors[0];
      }
    }
}
