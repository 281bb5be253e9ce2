/*
 * On each animation frame, passes the animated float value to the OverlappingPanelsLayout's j. The
 * type 0 branch and the default branch do the same thing, so the type only tells instances apart.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.discord.panels.OverlappingPanelsLayout;

public final class PanelAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final OverlappingPanelsLayout panelsLayout;

    public PanelAnimatorUpdateListener(OverlappingPanelsLayout overlappingPanelsLayout, int i) {
        this.type = i;
        this.panelsLayout = overlappingPanelsLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        OverlappingPanelsLayout overlappingPanelsLayout = this.panelsLayout;
        switch (i) {
            case 0:
                int i2 = OverlappingPanelsLayout.c0;
                valueAnimator.getClass();
                // The animator must produce Float values: getClass throws on a null value, and the
                // cast fails on any other type.
                Object animatedValue = valueAnimator.getAnimatedValue();
                animatedValue.getClass();
                overlappingPanelsLayout.j(((Float) animatedValue).floatValue());
                return;
            default:
                int i3 = OverlappingPanelsLayout.c0;
                valueAnimator.getClass();
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                animatedValue2.getClass();
                overlappingPanelsLayout.j(((Float) animatedValue2).floatValue());
                return;
        }
    }
}
