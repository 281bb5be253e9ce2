/*
 * Attaches Hilt to a fragment base class for LocalStatsListFragment, keeping a component-aware
 * ContextWrapper, a lazily created FragmentComponentManager and an injected flag. Each onAttach
 * overload sets up the context first and then runs a one-time injection pass inline. That pass
 * fetches and casts the component but assigns no fields into the fragment. getContext returns the
 * wrapped context, and onGetLayoutInflater uses it for inflation.
 */
package com.quarerix.summit.localTracking.screen.list;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.util.BaseFragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.FragmentComponentImpl;

public abstract class Hilt_LocalStatsListFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    /**
     * Volatile so the unlocked read in generatedComponent sees a manager published by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;
    public boolean disableGetContextFix = false;

    public final void initHiltContext() {
        if (this.componentContext == null) {
            // super.getContext() is the host context; the wrapper built here is what this class's
            // getContext returns afterwards.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates at most one manager even when threads race on the first
        // call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects attaching to a different activity than the one the existing wrapper was built
        // for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        // The flag is set first, so this block runs once even though both onAttach overloads
        // contain it.
        if (!this.injected) {
            this.injected = true;
            FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
            LocalStatsListFragment fragment = (LocalStatsListFragment) this;
            // getClass() throws NullPointerException if the component is null, so a missing
            // component fails at attach time.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
            LocalStatsListFragment fragment = (LocalStatsListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the fix flag is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initHiltContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation through the cloned inflater uses the component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
