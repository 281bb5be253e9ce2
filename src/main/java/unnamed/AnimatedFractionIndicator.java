/*
 * Holds an indicator's animation fraction and, on each update, stores it in colorState together
 * with a color blended between two neighboring palette entries, then asks the attached drawable to
 * redraw.
 */
package unnamed;

import android.animation.ObjectAnimator;

public final class AnimatedFractionIndicator {

  public static final IndexedProperty ANIMATION_FRACTION_PROPERTY =
      new IndexedProperty(Float.class, "animationFraction", 19);
  public static final MultiTargetProperty INT_ZERO_HOLDER = new MultiTargetProperty(1);

  public int segmentCount;
  public float fraction;
  public float animatedFraction;
  public SegmentState colorState;
  public TrackState trackState;
  public ObjectAnimator animator;
  public IndicatorSpec palette;
  public LoadingIndicatorDrawable indicatorDrawable;

  public final void setAnimatedFraction(float animatedFraction) {
    this.animatedFraction = animatedFraction;
    colorState.fraction = animatedFraction;
    // Blend the color of the current segment with the next one by the fraction within the segment.
    int segment = segmentCount - 1;
    int i = segment % palette.indicatorColors.length;
    int iIndicatorColor = (i + 1) % palette.indicatorColors.length;
    int c0 = palette.indicatorColors[i];
    int c1 = palette.indicatorColors[iIndicatorColor];
    colorState.color =
        ColorInterpolator.interpolate(
            androidx.core.math.MathUtils.clamp(animatedFraction - segment, 0.0f, 1.0f),
            c0,
            c1);

    if (indicatorDrawable != null) {
      indicatorDrawable.invalidateSelf();
    }
  }
}
