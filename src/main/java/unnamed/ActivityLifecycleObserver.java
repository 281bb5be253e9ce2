/*
 * Reacts to lifecycle events of a ComponentActivity, and the kind given at construction picks one
 * of two behaviours. Kind 0 waits for the activity to stop and then cancels pending input events
 * on the window's decor view. Any other kind waits for destroy. It then clears d.b and calls
 * l().a() unless the destroy is part of a configuration change. Last, it detaches the executor
 * held in y from the decor view, both as a posted runnable and as a draw listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    /**
     * 0 selects the stop handling; every other value selects the destroy handling.
     */
    public final int kind;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, int kind) {
        this.kind = kind;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i;
        switch (this.kind) {
            case 0:
                int i2 = ComponentActivity.O;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = this.activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null when no decor view exists yet, so this path
                        // never creates one just to cancel input.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                        }
                    }
                    break;
                }
                break;
            default:
                i = ComponentActivity.O;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.activity.d.b = null;
                    // When the activity is being recreated for a configuration change this call is
                    // skipped, so l().a() runs only on a destroy that is not followed by
                    // recreation.
                    if (!this.activity.isChangingConfigurations()) {
                        this.activity.l().a();
                    }
                    DrawnReportExecutor executor = this.activity.y;
                    // The executor is removed both as a queued callback and as a draw listener, so
                    // the decor view will not run it again after destroy.
                    executor.activity.getWindow().getDecorView().removeCallbacks(executor);
                    Activity activity = executor.activity;
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(executor);
                    break;
                }
                break;
        }
    }
}
