/*
 * Hooks the user block-list fragment into its Hilt component. On attach it wraps the host context
 * in a component-aware context and fetches the component. The inflater and getContext then hand
 * out that wrapped context. View models requested without a factory go through Hilt's fragment
 * factory. The component manager is created lazily under a lock, while componentContext and
 * injected are set on the first attach and kept afterwards.
 */
package com.quarerix.summit.settings.webSettings.blockList.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quarerix.summit.util.BaseFragment;
import unnamed.SettingsListBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import unnamed.FragmentComponentImpl;

/**
 * Base class for SettingsUserBlockListFragment: gives the fragment its component on attach, fills its injected fields
 * once per instance, and makes Hilt's factory the default view model factory.
 */
public abstract class Hilt_SettingsUserBlockListFragment extends BaseFragment<SettingsListBinding> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a manager assigned under the lock in generatedComponent is seen fully by
     * threads that skip the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean disableGetContextFix = false;

    public boolean injected = false;

    public ContextWrapper componentContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to the same activity passes. A different activity fails with an
        // IllegalStateException, because the kept wrapper still leads to the first activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both steps are guarded, so when both onAttach overloads run for one attach, the second
        // pass changes nothing.
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set first, so each instance runs this body at most once.
            injected = true;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            SettingsUserBlockListFragment fragment = (SettingsUserBlockListFragment) this;
            // The screen has no injected fields; its component builds its view model.
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the component-aware wrapper as their context
        // instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test skips the lock once the manager exists, and the locked
        // test stops two threads from each creating one.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null and this returns null. If the fix is disabled,
        // the wrapper kept from the earlier attach is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
