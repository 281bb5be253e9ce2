/*
 * Animator listener that tracks a floating button's hide animation. Start makes the view visible
 * and marks the animation as running, and cancel sets a flag. End clears the running state and,
 * unless the animation was cancelled, applies the final visibility and notifies the optional
 * listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final FloatingButtonImpl fab;
    public final VisibilityListenerWrapper listener;
    public final boolean shown;

    public FabVisibilityListener(FloatingButtonImpl fab, boolean shown, VisibilityListenerWrapper listener) {
        this.fab = fab;
        this.shown = shown;
        this.listener = listener;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationCancel before onAnimationEnd, so this flag tells the end
        // callback to skip the final visibility change.
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        FloatingButtonImpl impl = this.fab;
        // This reset happens whether or not the animation was cancelled.
        impl.animState = 0;
        impl.currentAnimator = null;
        if (!this.cancelled) {
            VisibilityAwareView view = impl.view;
            boolean z = this.shown;
            // 8 is View.GONE and 4 is View.INVISIBLE; the flag is also passed on as the second
            // argument.
            view.internalSetVisibility(z ? 8 : 4, z);
            VisibilityListenerWrapper wrapper = this.listener;
            if (wrapper != null) {
                ((Equality) wrapper.listener).onHidden((FloatingActionButton) wrapper.button);
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        FloatingButtonImpl impl = this.fab;
        impl.view.internalSetVisibility(0, this.shown);
        impl.animState = 1;
        impl.currentAnimator = animator;
        // Cleared on start so that a listener reused after a cancel still finishes normally.
        this.cancelled = false;
    }
}
