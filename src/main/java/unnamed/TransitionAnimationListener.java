/*
 * On each animator frame, moves the held window-insets animation to the animator's fraction. It
 * then builds insets that blend the start and target values for the types in the mask and copies
 * the other types unchanged. The result is dispatched to the view along with the holder. The
 * insets builder class is chosen on every frame from the SDK level.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class TransitionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHolder holder;
    /**
     * Bit mask of inset types; a set bit makes that type move from lastInsets toward targetInsets,
     * and a clear bit keeps it at lastInsets.
     */
    public final int typeMask;
    public final WindowInsetsCompat lastInsets;
    public final WindowInsetsCompat targetInsets;
    public final View view;

    public TransitionAnimationListener(AnimationHolder animationHolder, WindowInsetsCompat insetsCompat, WindowInsetsCompat insetsCompat2, int i, View view) {
        this.holder = animationHolder;
        this.lastInsets = insetsCompat;
        this.targetInsets = insetsCompat2;
        this.typeMask = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        var progress = valueAnimator.getAnimatedFraction();
        var anim = this.holder.animation;

        anim.setProgress(progress);

        // The interpolated value comes from the animation's own curve after setProgress, and
        // invProgress is the share still to go, so 0.25 done gives 0.75.
        float interpolated = anim.getInterpolatedProgress();
        float invProgress = 1f - interpolated;

        PathInterpolator interpolator = AnimationCompat.DEFAULT_INTERPOLATOR;

        InsetsBuilder builder;

        var lastInsets = this.lastInsets;

        // Picks the builder from the highest matching SDK threshold: SDK 33 takes the 31 branch,
        // and SDK 28 falls through to InsetsApplierBase.
        int sdkVer = Build.VERSION.SDK_INT;

        if (sdkVer >= 36) {
            builder = new InsetsApplier36(lastInsets);
        } else if (sdkVer >= 35) {
            builder = new InsetsApplier35(lastInsets);
        } else if (sdkVer >= 34) {
            builder = new InsetsApplier34(lastInsets);
        } else if (sdkVer >= 31) {
            builder = new InsetsApplier31(lastInsets);
        } else if (sdkVer >= 30) {
            builder = new InsetsApplier(lastInsets);
        } else if (sdkVer >= 29) {
            builder = new InsetsApplier29(lastInsets);
        } else {
            builder = new InsetsApplierBase(lastInsets);
        }

        var lastInsetsSet = lastInsets.insets;

        // Doubling from 1 up to 512 visits ten single-bit type values, one builder entry per bit.
        for (int type = 1; type <= 512; type <<= 1) {
            boolean keepStatic = (this.typeMask & type) == 0;

            // Types outside the mask are copied from lastInsets as they are, so they stay fixed
            // during the animation.
            if (keepStatic) {
                var insets = lastInsetsSet.get(type);
                builder.applyInsets(type, insets);
            } else {
                var insetsSrc = lastInsetsSet.get(type);

                var insetsTgt = this.targetInsets.insets.get(type);

                // Each side is invProgress times (start minus target), plus 0.5 before the int
                // cast. For example, start top 100, target 40 and invProgress 0.75 give (int) 45.5
                // = 45, which goes to WindowInsetsCompat.interpolate with insetsSrc.
                int interpolatedLeft   = (int) (invProgress * (insetsSrc.left - insetsTgt.left) + 0.5);
                int interpolatedTop    = (int) (invProgress * (insetsSrc.top - insetsTgt.top) + 0.5);
                int interpolatedRight  = (int) (invProgress * (insetsSrc.right - insetsTgt.right) + 0.5);
                int interpolatedBottom = (int) (invProgress * (insetsSrc.bottom - insetsTgt.bottom) + 0.5);

                var interpolatedInsets = WindowInsetsCompat.interpolate(
                        insetsSrc,
                        interpolatedLeft,
                        interpolatedTop,
                        interpolatedRight,
                        interpolatedBottom);

                builder.applyInsets(type, interpolatedInsets);
            }
        }

        var result = builder.build();

        // The built insets go to the view with a one-element list holding this listener's
        // animation holder.
        AnimationCompat.dispatchInsets(
                this.view,
                result,
                Collections.singletonList(this.holder));
    }
}
