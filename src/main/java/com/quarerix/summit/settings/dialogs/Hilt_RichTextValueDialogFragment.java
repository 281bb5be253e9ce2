/*
 * Connects RichTextValueDialogFragment to Hilt. Both onAttach overloads wrap the host context and
 * then inject. Injection takes the app component from the fragment component and fetches the text
 * field toolbar manager through WritingComponentKt. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and the ViewModel factory is wrapped, so lookups made from the dialog go
 * through its component. The component manager is created lazily under componentLock and shared by
 * all later calls.
 */
package com.quarerix.summit.settings.dialogs;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.BaseDialogFragment;

import com.quarerix.summit.util.WritingComponentKt;

import unnamed.DaggerAppComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.FragmentComponentImpl;
import androidx.viewbinding.ViewBinding;

/**
 * Base for RichTextValueDialogFragment. It wraps the context and injects fields once, on the first
 * of the two onAttach calls.
 */
public abstract class Hilt_RichTextValueDialogFragment<T extends ViewBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager published under componentLock is visible to the unlocked read in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_RichTextValueDialogFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only once. Later calls, including those after detach, keep the first
     * wrapper and flag.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();

            this.contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Stores whether Hilt's getContext fix is disabled. This is the only input, besides
            // the host context, that getContext uses to choose between null and the wrapper.
            this.contextWrapperNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity, because the existing wrapper would
        // still point at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    public boolean contextWrapperNeeded = false;
    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Example: while attached, super.getContext() is non-null and the wrapper is returned.
        // After detach, null is returned unless contextWrapperNeeded is true, in which case the
        // retained wrapper is returned.
        if (!((super.getContext() == null) && (!this.contextWrapperNeeded))) {
            this.initContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterService = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater's context, so views inflated in the dialog
        // resolve through its component.
        return inflaterService.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterService, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is entered only when no manager exists yet, and the check is repeated inside it
        // so only one manager is ever stored.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment factory around the default one, so ViewModels from this dialog can
        // have injected constructor arguments.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectFragment() {
        if (!this.injected) {
            // The flag is marked first, so a second call from the other onAttach is a no-op. A failure
            // part-way is not retried.
            this.injected = true;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            RichTextValueDialogFragment unsafeCasted = (RichTextValueDialogFragment) this;
            {
                DaggerAppComponent appComponent = component.appComponent;
                // The toolbar manager comes from a writing component derived from the app
                // component, not from a field on the fragment component itself.
                unsafeCasted.textFieldToolbarManager = WritingComponentKt.writingComponent(appComponent).getTextFieldToolbarManager();
                AppPreferences preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            }
        }
    }
}
