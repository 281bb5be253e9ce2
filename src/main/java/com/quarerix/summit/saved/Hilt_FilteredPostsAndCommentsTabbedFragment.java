/*
 * Wraps the context of FilteredPostsAndCommentsTabbedFragment for Hilt and builds its component
 * lazily through b. On first attach it sets communityActions and preferences from the app
 * component and savedFilterState from the fragment-level component. S and T each call the
 * superclass first, then ensureComponentManager, then injectFields. getContext and Z hand out Hilt
 * wrappers, and view models are created through Hilt's fragment factory.
 */
package com.quarerix.summit.saved;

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

import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.BaseFragment;

import unnamed.AppComponent;
import unnamed.ComponentImpl;
import unnamed.FilteredPostsAndCommentsTabbedFragmentComponent;
import unnamed.SavedFilterState;
public abstract class Hilt_FilteredPostsAndCommentsTabbedFragment<T extends ViewBinding> extends
        BaseFragment<T> implements GeneratedComponentManager {
    /**
     * Built once from the host context and shared by getContext.
     */
    public ContextWrapper componentManager;

    public volatile FragmentComponentManager componentHolder;

    /**
     * Captured alongside the wrapper; when true, getContext returns the wrapper even with no host
     * context.
     */
    public boolean disableGetContext = false;
    public final Object componentLock = new Object();

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Flipped before any assignment, so a failed injection is not attempted again on the next
     * attach.
     */
    public boolean injected = false;

    public final void injectFields() {
        if (!injected) {
            injected = true;
            FilteredPostsAndCommentsTabbedFragmentComponent generated =
                    (FilteredPostsAndCommentsTabbedFragmentComponent) b();
            FilteredPostsAndCommentsTabbedFragment fragment = (FilteredPostsAndCommentsTabbedFragment) this;
            ComponentImpl component = (ComponentImpl) generated;
            AppComponent appComponent = component.appComponent;
            fragment.communityActions = (CommunityActions) appComponent.communityActionsProvider.get();
            fragment.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            // The only field here drawn from the fragment-level component rather than the app
            // component.
            fragment.savedFilterState = (SavedFilterState) component.savedFilterStateProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        super.S(activity);
        // The first attach always passes; a later one throws IllegalStateException if the wrapper
        // was made for another activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        ensureComponentManager();
        // There is no activity check on this path; it runs the same wrapper and injection steps.
        injectFields();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when detached and the captured flag is false.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z(savedInstanceState);
        // The cloned inflater gives inflated views a wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object b() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // Created at most once here; volatile makes it visible to threads that skip
                    // the lock.
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.b();
    }
}
