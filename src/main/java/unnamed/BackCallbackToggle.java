/*
 * Keeps one OnBackInvokedCallback registered with a dispatcher only while enabled, so setEnabled
 * can be called repeatedly without registering or unregistering twice.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackToggle extends BackHandlerBase {

    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public final OnBackInvokedCallback callback;

    /**
     * True from a register call until the matching unregister call; setEnabled reads it to skip
     * redundant dispatcher calls.
     */
    public boolean registered;

    public BackCallbackToggle(
            OnBackInvokedDispatcher dispatcher,
            int priority
    ) {
        super();

        this.dispatcher = dispatcher;
        this.priority = priority;
        // On API level 33 exactly, a DispatchingCallback in mode 2 is used; every other level gets
        // a ForwardingBackCallback. Both wrap this toggle.
        this.callback = Build.VERSION.SDK_INT == 33
                ? new DispatchingCallback(2, this)
                : new ForwardingBackCallback(this);
    }

    @Override
    public final void setEnabled(boolean z) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = this.callback;

        if (z && !this.registered) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(this.priority, onBackInvokedCallback);
            this.registered = true;
            return;
        }
        if (!z && this.registered) {
            onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            this.registered = false;
        }
    }
}
