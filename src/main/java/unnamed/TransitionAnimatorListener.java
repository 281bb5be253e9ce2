/*
 * Animator listener that relays one phase of an AnimatedTransition. Phase 0 forwards animation
 * starts to the transition's callbacks, and phase 1 finishes the hide and then forwards ends. Any
 * other phase, and any event a phase does not handle, only reaches the superclass.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final int phase;
    public final AnimatedTransition transition;

    public TransitionAnimatorListener(AnimatedTransition transition, int phase) {
        this.phase = phase;
        this.transition = transition;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (phase) {
            case 0:
                super.onAnimationStart(animator);
                AnimatedTransition transition = this.transition;
                ArrayList callbacks = transition.animationCallbacks;
                // Callbacks are skipped when the list is null or ignoreCallbacks is set. A
                // callback that changes the list during the loop makes the iterator throw
                // ConcurrentModificationException.
                if (callbacks != null && !transition.ignoreCallbacks) {
                    for (AnimationCallback2 callback : (ArrayList<AnimationCallback2>) callbacks) {
                        callback.onAnimationStart(transition);
                    }
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (phase) {
            case 1:
                super.onAnimationEnd(animator);
                AnimatedTransition transition = this.transition;
                // finishHide runs before the callbacks, and it runs even when they are ignored.
                AnimatedTransition.finishHide(transition);
                ArrayList callbacks = transition.animationCallbacks;
                if (callbacks != null && !transition.ignoreCallbacks) {
                    for (AnimationCallback2 callback : (ArrayList<AnimationCallback2>) callbacks) {
                        callback.onAnimationEnd(transition);
                    }
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }
}
