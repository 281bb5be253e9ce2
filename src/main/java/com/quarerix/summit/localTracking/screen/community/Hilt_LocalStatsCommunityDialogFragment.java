/*
 * Attaches Hilt dependency injection to a dialog fragment base class. It wraps the fragment's
 * context in a component-aware ContextWrapper, lazily creates the fragment's component manager,
 * and on attach injects postListViewCallbacks and actionsHelper into the
 * LocalStatsCommunityDialogFragment subclass. Both onAttach overloads run initHiltContext before
 * inject, so the wrapper exists before the component is asked for dependencies. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views the fragment inflates see it.
 */
package com.quarerix.summit.localTracking.screen.community;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;
import com.quarerix.summit.lemmy.utils.actions.ActionsHelper;
import com.quarerix.summit.util.BaseDialogFragment;

import unnamed.ComponentHolder;
import unnamed.FragmentComponentImpl;
import unnamed.LocalStatsCommunityDialogFragmentInjector;
import unnamed.ViewBindingBase;
import unnamed.ViewModelFactory;

public abstract class Hilt_LocalStatsCommunityDialogFragment<T extends ViewBindingBase> extends BaseDialogFragment<T> implements ComponentHolder {
    /**
     * Created on the first initHiltContext call that finds it null, then reused.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;
    public boolean disableGetContextFix = false;

    public final void initHiltContext() {
        // Only the first call builds the wrapper and reads the fix flag; later calls change
        // neither field.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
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
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels created for this fragment go through Hilt's
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails if a wrapper already exists for a different activity, meaning the fragment is
        // being attached again to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no host context, unless the flag read in
        // initHiltContext turns this check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initHiltContext();
        return this.componentContext;
    }

    // Injects the fragment's dependencies once from the generated component.
    public final void inject() {
        if (!this.injected) {
            // The flag is set before the lookups, so a later onAttach skips injection even if this
            // pass throws part way through.
            this.injected = true;
            LocalStatsCommunityDialogFragmentInjector injector = (LocalStatsCommunityDialogFragmentInjector) generatedComponent();
            // This cast succeeds only when the concrete fragment is
            // LocalStatsCommunityDialogFragment.
            LocalStatsCommunityDialogFragment localStatsCommunityDialogFragment = (LocalStatsCommunityDialogFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            // Comes from a fragment-level provider; actionsHelper below is taken from the
            // singleton component instead.
            localStatsCommunityDialogFragment.postListViewCallbacks = (PostListViewCallbacks) component.postListViewCallbacksProvider.get();
            localStatsCommunityDialogFragment.actionsHelper = (ActionsHelper) component.singletonComponent.actionsHelperProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware wrapper, so layouts inflated through it get
        // that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
