/*
 * Wraps another BundleCallback and hands each onEvent call straight to it with the same type and
 * payload, while keeping the owner and tracker given at construction as public fields.
 */
package unnamed;

import android.os.Bundle;

public final class BundleCallbackForwarder implements BundleCallback {
    public final BundleCallback delegate;
    public final FragmentResultObserver tracker;
    public final ResultOwner owner;

    public BundleCallbackForwarder(
            ResultOwner owner,
            BundleCallback delegate,
            FragmentResultObserver tracker
    ) {
        this.owner = owner;
        this.delegate = delegate;
        this.tracker = tracker;
    }

    @Override
    public void onEvent(String type, Bundle payload) {
        delegate.onEvent(type, payload);
    }
}
