/*
 * Routes Animator callbacks to many unrelated targets: the constructor stores a kind number and a
 * target object, and each callback switches on kind, casts target to that kind's type and updates
 * it. Kinds without a case in a callback fall through to the adapter's default. Several kinds span
 * more than one callback: 0, 7 and 13 handle end and cancel; 1 handles start and end; 6 handles
 * start, end and cancel. One instance can therefore follow a whole animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.quarerix.summit.view.FastScroller;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Set;

/**
 * Animator listener whose reaction is selected by {@code kind}; each kind drives a different target.
 */
public final class DispatchingAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The same kind value selects the branch in every callback, so target must have the type that
     * kind's cast expects or that callback throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DispatchingAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Object object = this.target;
        switch (this.kind) {
            case 1:
                ListenerHolder listenerHolder = (ListenerHolder) object;
                // Iterating over a copy lets callbacks add or remove entries in callbacks during
                // dispatch without disturbing the loop.
                ArrayList runnables = new ArrayList(listenerHolder.callbacks);
                int size = runnables.size();
                for (int i = 0; i < size; i++) {
                    ((AnimationCallback) runnables.get(i)).onStart(listenerHolder);
                }
                return;
            case 6:
                ((ViewAnimationHelper) object).handleStart(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Object model = this.target;
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) model;
                layout.S = null;
                layout.C = false;
                return;
            case 1:
                ListenerHolder listenerHolder = (ListenerHolder) model;
                ArrayList runnables = new ArrayList(listenerHolder.callbacks);
                int size = runnables.size();
                for (int i = 0; i < size; i++) {
                    ((AnimationCallback) runnables.get(i)).onEnd(listenerHolder);
                }
                return;
            case 2:
                super.onAnimationEnd(animator);
                com.google.android.material.slider.b slider = (com.google.android.material.slider.b) model;
                View contentView = ViewLookup.getContentView(slider);
                ViewOverlay viewOverlay = null;
                // Label drawables are removed only when a content view and its overlay both exist;
                // otherwise nothing is removed.
                if (contentView != null) {
                    viewOverlay = contentView.getOverlay();
                }
                if (viewOverlay != null) {
                    for (LabelDrawable label : (ArrayList<LabelDrawable>) slider.E) {
                        viewOverlay.remove(label);
                    }
                }
                return;
            case 3:
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) model;
                bottomSheet.M(5);
                Reference weakReference = bottomSheet.Y;
                if (weakReference != null && weakReference.get() != null) {
                    ((View) bottomSheet.Y.get()).requestLayout();
                    return;
                }
                return;
            case 4:
                BaseController controller = (BaseController) model;
                // prepare is called before the animator is started again.
                controller.prepare();
                controller.animator.start();
                return;
            case 5:
                ((ExpandableTransformationBehavior) model).b = null;
                return;
            case 6:
                ViewAnimationHelper viewAnimationHelper = (ViewAnimationHelper) model;
                viewAnimationHelper.handleEnd();
                return;
            case 7:
                super.onAnimationEnd(animator);
                // Detaches itself so this animator will not call it again, then clears
                // isAnimating; cancel does the same.
                animator.removeListener(this);
                ((FastScroller) model).isAnimating = false;
                return;
            case 12:
                SlideController slideController = (SlideController) model;
                // Translation and offset are both reset to 0 so the view and controller state
                // agree.
                slideController.view.setTranslationY(0.0f);
                slideController.setOffset(0.0f);
                return;
            case 13:
                animator.removeListener(this);
                TransitionGroup transitionGroup = (TransitionGroup) model;
                Set runningAnimators = transitionGroup.runningAnimators;
                // Drops the finished animator from the running set; once the set is empty the
                // host's animation state returns to 0. Cancel does the same, so cancelled
                // animators do not linger in the set.
                CollectionCasts.asMutableSet(runningAnimators).remove(animator);
                if (runningAnimators.isEmpty()) {
                    transitionGroup.host.setAnimationState(0);
                }
                return;
            case 14:
                SideSheetBehavior sideSheet = (SideSheetBehavior) model;
                sideSheet.x(5);
                Reference weakReference2 = sideSheet.p;
                if (weakReference2 != null && weakReference2.get() != null) {
                    View view = (View) sideSheet.p.get();
                    view.requestLayout();
                    return;
                }
                return;
            case 15:
                ((ProgressHolder) model).progress = 0.0f;
                return;
            case 16:
                AnimationEndHandler endHandler = (AnimationEndHandler) model;
                // The handler runs before the listener detaches itself from the animator.
                endHandler.onAnimationEnded();
                animator.removeListener(this);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Object model = this.target;
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) model;
                layout.S = null;
                layout.C = false;
                return;
            case 6:
                ViewAnimationHelper viewAnimationHelper = (ViewAnimationHelper) model;
                viewAnimationHelper.handleCancel();
                return;
            case 7:
                super.onAnimationCancel(animator);
                animator.removeListener(this);
                ((FastScroller) model).isAnimating = false;
                return;
            case 8:
                super.onAnimationCancel(animator);
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) model;
                focusRingDrawable.D = 1.0f;
                focusRingDrawable.invalidateSelf();
                return;
            case 13:
                animator.removeListener(this);
                TransitionGroup transitionGroup = (TransitionGroup) model;
                Set runningAnimators = transitionGroup.runningAnimators;
                CollectionCasts.asMutableSet(runningAnimators).remove(animator);
                if (runningAnimators.isEmpty()) {
                    transitionGroup.host.setAnimationState(0);
                }
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Object product = this.target;
        switch (this.kind) {
            case 9:
                super.onAnimationRepeat(animator);
                pulsater pulsater = (pulsater) product;
                // Steps through spec.indicatorColors on each repeat, wrapping with modulo; with 3
                // colors the index goes 0, 1, 2, 0.
                pulsater.colorIndex = (pulsater.colorIndex + 1) % pulsater.spec.indicatorColors.length;
                pulsater.colorChanged = true;
                return;
            case 10:
                super.onAnimationRepeat(animator);
                DaoCompanion daoCompanion = (DaoCompanion) product;
                // Pre-increment means the first repeat reports 1.
                daoCompanion.trackState.onRepeat(++daoCompanion.segmentCount);
                return;
            case 11:
                super.onAnimationRepeat(animator);
                RepeatTracker repeatTracker = (RepeatTracker) product;
                // The count is increased before the call, so the callback sees 1, 2, 3 on
                // successive repeats.
                repeatTracker.callback.onRepeat(++repeatTracker.repeatCount);
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
