/*
 * Resets a view once its property animation ends and reports the finished item to the owning
 * ChangeAnimator. Mode 0 reports the change's old item; any other mode reports its new item. For
 * that item it dispatches the finish, removes it from the owner's running animations and asks the
 * owner to check whether all work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RemoveAfterAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ChangeAnimator owner;
    public final ChangeInfo item;
    public final ViewPropertyAnimator animator;
    public final View view;

    public RemoveAfterAnimationListener(ChangeAnimator owner, ChangeInfo item, ViewPropertyAnimator animator, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            default: {
                ViewPropertyAnimator viewPropertyAnimator = this.animator;
                // Clears the listener first, so a later animation on the same ViewPropertyAnimator
                // does not run this cleanup again.
                viewPropertyAnimator.setListener(null);
                View view = this.view;
                // Restores full opacity and zero translation, so no leftover fade or offset stays
                // on the view.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                this.owner.dispatchFinished(item.newItem);
                // Removal happens before checkFinished, so the owner no longer counts this item as
                // running when it checks.
                this.owner.runningAnimations.remove(item.newItem);
                this.owner.checkFinished();
                return;
            }
            case 0: {
                ViewPropertyAnimator viewPropertyAnimator = this.animator;
                viewPropertyAnimator.setListener(null);
                View view = this.view;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                this.owner.dispatchFinished(item.oldItem);
                this.owner.runningAnimations.remove(item.oldItem);
                this.owner.checkFinished();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            default: {
                // Start has no visible effect; getClass() only dereferences owner, so a null owner
                // throws NullPointerException here.
                this.owner.getClass();
                return;
            }
            case 0: {
                this.owner.getClass();
                return;
            }
        }
    }
}
