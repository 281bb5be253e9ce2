/*
 * Wraps the context of FilteredPostsFragment for Hilt, builds its component lazily through b, and
 * on first attach fills six subclass fields. postListViewCallbacks comes from the fragment-level
 * component, and preferences, communityActions, appConfig, avatarLoader and offlineProvider come
 * from the app component. S and T both run the superclass method, ensureComponentManager and
 * injectFields in that order. getContext, Z and the view model factory route through Hilt.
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

import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.util.BaseFragment;

import unnamed.AppComponent;
import unnamed.AvatarLoader;
import unnamed.ComponentImpl;
import unnamed.FilteredPostsFragmentComponent;
import unnamed.OfflineProvider;
public abstract class Hilt_FilteredPostsFragment<T extends ViewBinding> extends
        BaseFragment<T> implements GeneratedComponentManager {
    /**
     * Null until the first ensureComponentManager call; getContext returns it afterwards.
     */
    public ContextWrapper componentManager;

    public volatile FragmentComponentManager componentHolder;

    /**
     * Holds the get-context-fix-disabled flag, captured with the wrapper; it decides getContext's
     * result once the host context is null.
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
     * Set first, so injection runs at most once even if a provider throws partway.
     */
    public boolean injected = false;

    public final void injectFields() {
        if (!injected) {
            injected = true;
            // Both casts expect this fragment's ComponentImpl; anything else throws
            // ClassCastException.
            FilteredPostsFragmentComponent generated = (FilteredPostsFragmentComponent) b();
            FilteredPostsFragment fragment = (FilteredPostsFragment) this;
            ComponentImpl component = (ComponentImpl) generated;
            // Resolved from the fragment-level component; the following fields use its app
            // component.
            fragment.postListViewCallbacks = (PostListViewCallbacks) component.postListViewCallbacksProvider.get();
            AppComponent appComponent = component.appComponent;
            fragment.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            fragment.communityActions = (CommunityActions) appComponent.communityActionsProvider.get();
            fragment.appConfig = (AppConfig) appComponent.appConfigProvider.get();
            fragment.avatarLoader = (AvatarLoader) appComponent.avatarLoaderProvider.get();
            fragment.offlineProvider = (OfflineProvider) appComponent.offlineProviderProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        super.S(activity);
        // Throws IllegalStateException only if an existing wrapper belongs to a different
        // activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        // Unlike S, this path does no activity check before wrapping and injecting.
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When detached with the flag false this returns null; otherwise the wrapper is created if
        // needed and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z(savedInstanceState);
        // Views inflated by the clone get a wrapper tied to this fragment instead of the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object b() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // volatile ensures the unlocked first check never sees a partly built holder.
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.b();
    }
}
