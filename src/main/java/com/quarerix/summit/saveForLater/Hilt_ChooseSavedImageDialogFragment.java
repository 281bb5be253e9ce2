/*
 * Wraps the context of ChooseSavedImageDialogFragment for Hilt, lazily builds its component, and
 * on first attach gives the subclass a new SavedImageManager. That manager is built over the saved
 * image store reached through writingComponent(appComponent). Each attach overload runs the
 * superclass attach, then ensureComponentManager, then the same inline injection block, so any
 * change to injection must be made in both. getContext and the layout inflater hand out wrapped
 * contexts.
 */
package com.quarerix.summit.saveForLater;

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

import com.quarerix.summit.util.BaseBottomSheetDialogFragment;
import com.quarerix.summit.util.WritingComponentKt;

import unnamed.FragmentComponentImpl;
import unnamed.SavedImageManager;
public abstract class Hilt_ChooseSavedImageDialogFragment<T extends ViewBinding> extends
        BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first ensureComponentManager call, then fixed; getContext returns it.
     */
    public ContextWrapper componentManager;

    public volatile FragmentComponentManager componentHolder;

    /**
     * Holds the get-context-fix-disabled flag, captured with the wrapper; when true, getContext
     * keeps returning the wrapper while the host context is null.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Shared by both attach overloads, so only whichever runs first injects.
     */
    public boolean injectedOnce = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an earlier attach built the wrapper for a different
        // activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injectedOnce) {
            injectedOnce = true;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            ChooseSavedImageDialogFragment fragment = (ChooseSavedImageDialogFragment) this;
            // One new SavedImageManager per fragment instance, built on the store obtained through
            // writingComponent(appComponent).
            fragment.savedImageManager = new SavedImageManager(
                    WritingComponentKt.writingComponent(component.appComponent).getSavedImageStore());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injectedOnce) {
            injectedOnce = true;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            ChooseSavedImageDialogFragment fragment = (ChooseSavedImageDialogFragment) this;
            // Same construction as the Activity overload; keep the two in step.
            fragment.savedImageManager = new SavedImageManager(
                    WritingComponentKt.writingComponent(component.appComponent).getSavedImageStore());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the captured flag is true.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see a wrapper bound to this fragment, not the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // The volatile field lets the unlocked first check see a fully built holder.
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }
}
