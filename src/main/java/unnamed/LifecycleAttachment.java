/*
 * Registers a state holder's saver under a key with a registry while observing a lifecycle, and
 * stops observing when that lifecycle is destroyed. attach may run only once per attachment: a
 * second call while still attached raises an illegal-state error instead of registering again.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Manages connecting a [SavedStateSaver] to a lifecycle.
 */
public final class LifecycleAttachment implements AutoCloseable, LifecycleObserver {

    public boolean attached;
    public final String key;
    public final SavedStateHolder holder;

    public LifecycleAttachment(String key, SavedStateHolder holder) {

        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only the destroy event clears the flag and removes the observer, which lets a later
        // attach register again.
        if (event == Lifecycle.Event.ON_DESTROY) {
            attached = false;
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    public final void attach(DelegatingAdapter registry, ObservableLifecycle lifecycle) {
        if (!attached) {
            attached = true;
            lifecycle.addObserver(this);
            SavedStateSaver savedStateSaver = (SavedStateSaver) holder.state.saver;
            registry.registerSavedStateProvider(key, savedStateSaver);
        } else {
            CompatibilityHelper.throwIllegalState("Already attached to lifecycleOwner");
        }
    }
}
