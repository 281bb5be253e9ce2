/*
 * Runs a Runnable at most once, just before the next draw of a view, then unregisters itself.
 * runOnPreDraw registers one instance both as a pre-draw listener and as an attach-state listener.
 * The attach callbacks keep the cached ViewTreeObserver current, and detaching removes the
 * listener without running the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final Runnable action;


    public OneShotPreDrawListener(View view, Runnable runnable) {
        this.view = view;
        // The observer is cached because the view's observer can be replaced while it is detached;
        // onViewAttachedToWindow refreshes it.
        this.viewTreeObserver = view.getViewTreeObserver();
        this.action = runnable;
    }


    /**
     * A null view goes to Errors.fail instead of registering anything.
     */
    public static void runOnPreDraw(View view, Runnable runnable) {
        if (view != null) {

            OneShotPreDrawListener oneShotPreDrawListener = new OneShotPreDrawListener(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(oneShotPreDrawListener);
            view.addOnAttachStateChangeListener(oneShotPreDrawListener);
            return;
        }
        Errors.fail("view == null");
    }

    public final View view;

    public ViewTreeObserver viewTreeObserver;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removal goes through the cached observer while it is alive, otherwise through the view's
        // current one, since calling a dead observer throws IllegalStateException.
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        // Both listeners are removed before the action runs, so an action that triggers another
        // draw cannot reach this method again.
        this.action.run();
        // Returning true lets the current draw pass proceed.
        return true;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

        this.viewTreeObserver = viewTreeObserver;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Detaching cancels the pending action: the same removal as onPreDraw, but without running
        // it.
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
