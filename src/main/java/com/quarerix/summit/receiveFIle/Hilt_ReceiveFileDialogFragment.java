/*
 * Wraps the fragment's context for Hilt, lazily builds its dependency component, and sets the
 * subclass's accountManager from that component on first attach. Both attach overloads run the
 * superclass attach, then ensureComponentManager, then injectFields, in that order. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the view model factory is routed through
 * Hilt.
 */
package com.quarerix.summit.receiveFIle;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.util.BaseBottomSheetDialogFragment;

import unnamed.FragmentComponentImpl;
public abstract class Hilt_ReceiveFileDialogFragment<T extends ViewBinding> extends
        BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Set once by ensureComponentManager and returned by getContext from then on.
     */
    public ContextWrapper componentManager;

    public volatile FragmentComponentManager componentHolder;

    /**
     * Holds the get-context-fix-disabled flag, captured when the wrapper is made; when true,
     * getContext returns the wrapper even while the host context is null.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injectedOnce = false;

    public final void injectFields() {
        if (!injectedOnce) {
            injectedOnce = true;
            // Both casts assume the concrete types; a mismatch throws ClassCastException.
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            ((ReceiveFileDialogFragment) this).accountManager =
                    (AccountManager) component.appComponent.accountManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach because the wrapper is still null; later, it throws
        // IllegalStateException unless the wrapper belongs to this same activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment gets null here unless the flag above was captured as true.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a wrapper tied to this fragment rather than the
        // bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // componentHolder is volatile, so a thread that skips the lock still sees a
                    // fully built holder.
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }
}
