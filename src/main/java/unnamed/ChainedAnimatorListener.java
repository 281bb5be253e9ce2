/*
 * Listens to a LinearIndicatorAnimator's animation, and an integer type picks the reaction. Type 0
 * handles each repeat by advancing the animator's segment index through the spec's color array and
 * setting isStarted. Type 1 handles the end: it cancels the animator at once and passes the
 * drawable to the callback. Any other mix of type and event only forwards to the adapter's
 * default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ChainedAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final LinearIndicatorAnimator indicatorAnimator;

    public ChainedAnimatorListener(LinearIndicatorAnimator linearIndicatorAnimator, int i) {
        this.type = i;
        this.indicatorAnimator = linearIndicatorAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        LinearIndicatorAnimator linearIndicatorAnimator = this.indicatorAnimator;
        switch (i) {
            case 1:
                super.onAnimationEnd(animator);
                // Cancelling comes first, so the callback runs after the animator has already been
                // stopped.
                linearIndicatorAnimator.cancelAnimatorImmediately();
                AnimationCallback2 animationCallback2 = linearIndicatorAnimator.animationCallback;
                if (animationCallback2 != null) {
                    // The drawable is cast to AnimationTarget, so it must implement that type or a
                    // ClassCastException follows. A null callback skips the notification.
                    animationCallback2.onAnimationEnd((AnimationTarget) linearIndicatorAnimator.drawable);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        int i = this.type;
        LinearIndicatorAnimator linearIndicatorAnimator = this.indicatorAnimator;
        switch (i) {
            case 0:
                // Example with three segment colors: the index runs 0, 1, 2 and then back to 0. An
                // empty color array would make the modulo throw ArithmeticException.
                super.onAnimationRepeat(animator);
                // Advance to the next color, wrapping around.
                linearIndicatorAnimator.segmentIndex = (linearIndicatorAnimator.segmentIndex + 1) % linearIndicatorAnimator.spec.segmentColors.length;
                linearIndicatorAnimator.isStarted = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
