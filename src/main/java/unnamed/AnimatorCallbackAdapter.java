/*
 * One animator listener whose behaviour is chosen by kind, with owner and target cast to the types
 * that kind expects; a mismatch only shows up as a ClassCastException when the callback fires.
 * Kinds 0 and 1 act on end: they clear a field on the scroll behaviour and may hide the view. Kind
 * 2 keeps a running-animator list on the owner, adding on start and removing from it and from the
 * target map on end. Kind 3 forwards start, end and cancel to an AnimatorListenerCompat. Any other
 * kind, on end, completes an insets animation and dispatches its end callback to the target view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {

    // Selects which of the bundled listener behaviours this instance performs.
    public final int kind;

    public final Object target;

    public final Object owner;

    public AnimatorCallbackAdapter(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only kind 3 reacts to cancel; every other kind falls through to the adapter's empty
        // default.
        switch (this.kind) {
            case 3:
                ((AnimatorListenerCompat) this.owner).onCancel();
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                View view = (View) target;
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) owner;
                // The field is cleared on every end, before the visibility check, so it is reset
                // even when the view is left visible.
                hideBottomViewOnScrollBehavior.l = null;
                // A visibility of 0 is View.VISIBLE and 4 is View.INVISIBLE, so a visible view is
                // hidden but keeps its layout space; a view that is already invisible or gone is
                // left alone.
                if (hideBottomViewOnScrollBehavior.j == 1 && view.getVisibility() == 0) {
                    view.setVisibility(4);
                    break;
                }
                break;
            case 1:
                View hiddenView = (View) target;
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) owner;
                // Same steps as kind 0, but on HideViewOnScrollBehavior, whose field is named k
                // rather than l.
                hideViewOnScrollBehavior.k = null;
                if (hideViewOnScrollBehavior.j == 1 && hiddenView.getVisibility() == 0) {
                    hiddenView.setVisibility(4);
                    break;
                }
                break;
            case 2:
                ((ArrayMap) target).remove(animator);
                ((ScrollController) owner).runningAnimators.remove(animator);
                break;
            case 3:
                ((AnimatorListenerCompat) owner).onEnd();
                break;
            default:
                InsetsAnimation insetsAnimation = (InsetsAnimation) owner;
                // The fraction is pinned to 1 before the end is dispatched, so the callbacks see
                // the animation at its end state.
                insetsAnimation.impl.setFraction(1.0f);
                InsetsAnimationCallbacks.dispatchOnEnd((View) target, insetsAnimation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 2:
                ((ScrollController) this.owner).runningAnimators.add(animator);
                break;
            case 3:
                ((AnimatorListenerCompat) this.owner).onStart();
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
