/*
 * Drives the start and end of a caption crossfade on a TextInputCaptionManager. When the animator
 * starts, the incoming view is made visible at zero alpha. When it ends, the manager's state and
 * animator reference are updated and both views are settled. Either view may be null, and its
 * steps are then skipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class CrossfadeAnimationListener extends AnimatorListenerAdapter {
    public final TextInputCaptionManager host;
    public final int endState;
    public final TextView hiddenView;
    public final int clearTextMode;
    public final TextView shownView;

    public CrossfadeAnimationListener(TextInputCaptionManager host, int endState, TextView hiddenView, int clearTextMode, TextView shownView) {
        this.host = host;
        this.endState = endState;
        this.hiddenView = hiddenView;
        this.clearTextMode = clearTextMode;
        this.shownView = shownView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        TextInputCaptionManager manager = host;
        // The manager gets endState and loses its animator reference only here, after the
        // animation has finished.
        manager.captionCurrentState = endState;
        manager.captionAnimator = null;
        View hidden = hiddenView;
        if (hidden != null) {
            // 4 is View.INVISIBLE, so the outgoing caption keeps its layout space. The error text
            // is cleared only in mode 1, and only when a hidden view was given.
            hidden.setVisibility(4);
            TextView errorView;
            if (clearTextMode == 1 && (errorView = manager.errorTextView) != null) {
                errorView.setText(null);
            }
        }
        View shown = shownView;
        if (shown != null) {
            shown.setTranslationY(0.0f);
            shown.setAlpha(1.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        View shown = shownView;
        if (shown != null) {
            shown.setVisibility(0);
            shown.setAlpha(0.0f);
        }
    }
}
