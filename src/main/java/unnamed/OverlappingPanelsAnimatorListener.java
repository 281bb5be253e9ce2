/*
 * Animator update listener that, on every frame, takes the animator's current value, casts it to
 * Float and hands it to the layout's j method; both mode branches do the same.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.discord.panels.OverlappingPanelsLayout;

public final class OverlappingPanelsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final OverlappingPanelsLayout layout;

    public OverlappingPanelsAnimatorListener(OverlappingPanelsLayout layout, byte mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                int layoutConstant = OverlappingPanelsLayout.d0;
                animator.getClass();
                Object animatedValue = animator.getAnimatedValue();
                // A null animated value throws NullPointerException here, and a value that is not
                // a Float fails at the cast, so the animator must produce floats.
                animatedValue.getClass();
                this.layout.j((Float) animatedValue);
                break;
            default:
                layoutConstant = OverlappingPanelsLayout.d0;
                animator.getClass();
                animatedValue = animator.getAnimatedValue();
                animatedValue.getClass();
                this.layout.j((Float) animatedValue);
                break;
        }
    }
}
