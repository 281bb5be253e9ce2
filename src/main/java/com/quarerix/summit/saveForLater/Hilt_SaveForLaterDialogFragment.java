/*
 * Wraps the context of SaveForLaterDialogFragment for Hilt, builds its dependency component
 * lazily, and on first attach sets the subclass's savedImageManager to a new SavedImageManager.
 * That manager sits over the saved image store reached through writingComponent(appComponent).
 * Both attach overloads call the superclass, then ensureComponentManager, then an identical inline
 * injection block guarded by injectedOnce. getContext and the layout inflater hand out Hilt
 * wrappers.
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
public abstract class Hilt_SaveForLaterDialogFragment<T extends ViewBinding> extends
        BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Created at most once; every later getContext call returns this same wrapper.
     */
    public ContextWrapper componentManager;

    public volatile FragmentComponentManager componentHolder;

    /**
     * Captured with the wrapper: records whether Hilt's get-context fix is disabled, which decides
     * getContext's result once the host context goes null.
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
     * One flag covers both attach paths, so a second attach leaves savedImageManager as it was
     * first set.
     */
    public boolean injectedOnce = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet; a later attach with another
        // activity throws IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injectedOnce) {
            injectedOnce = true;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            // This cast fails with ClassCastException if this is not a SaveForLaterDialogFragment.
            SaveForLaterDialogFragment fragment = (SaveForLaterDialogFragment) this;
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
            // Mirrors the Activity overload; a change to injection must be made in both blocks.
            SaveForLaterDialogFragment fragment = (SaveForLaterDialogFragment) this;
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
        // With no host context and the flag false, callers get null instead of a wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views created by the cloned inflater receive a wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // Only the thread that wins the lock creates the holder, and volatile
                    // publishes it to the other threads.
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }
}
