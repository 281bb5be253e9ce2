/*
 * Wraps the context of FilteredCommentsFragment for Hilt, builds its component lazily through b,
 * and on first attach fills the subclass's fields from two sources. postAndCommentViewCallbacks
 * comes from the fragment-level component and the rest come from its app component. Both S and T
 * run the superclass method, then ensureComponentManager, then injectFields, and the guard limits
 * injection to once per instance. Z returns a clone of the superclass inflater bound to a fragment
 * wrapper, and getContext returns the wrapper while attached.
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

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.lemmy.postAndCommentView.PostAndCommentViewCallbacks;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.util.BaseFragment;

import unnamed.AppComponent;
import unnamed.ComponentImpl;
import unnamed.FilteredCommentsFragmentComponent;
import unnamed.LinkOpenerProvider;
import unnamed.SavedRepository;
public abstract class Hilt_FilteredCommentsFragment<T extends ViewBinding> extends
        BaseFragment<T> implements GeneratedComponentManager {
    /**
     * Null until ensureComponentManager first runs; afterwards getContext returns it.
     */
    public ContextWrapper componentManager;

    public volatile FragmentComponentManager componentHolder;

    /**
     * Read from Hilt's get-context-fix flag when the wrapper is made; when true, getContext still
     * returns the wrapper without a host context.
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
     * Set before any field is assigned, so an exception midway is not retried on a later attach.
     */
    public boolean injected = false;

    public final void injectFields() {
        if (!injected) {
            injected = true;
            // b() returns Object; the two casts assume it is this fragment's ComponentImpl,
            // otherwise they throw ClassCastException.
            FilteredCommentsFragmentComponent generated = (FilteredCommentsFragmentComponent) b();
            FilteredCommentsFragment fragment = (FilteredCommentsFragment) this;
            ComponentImpl component = (ComponentImpl) generated;
            AppComponent appComponent = component.appComponent;
            fragment.communityActions = (CommunityActions) appComponent.communityActionsProvider.get();
            // Taken from the fragment-level component, unlike the app-level providers used for the
            // other fields.
            fragment.postAndCommentViewCallbacks =
                    (PostAndCommentViewCallbacks) component.postAndCommentViewCallbacksProvider.get();
            // Resolved but not stored
            AccountManager accountManager = (AccountManager) appComponent.accountManagerProvider.get();
            fragment.appConfig = (AppConfig) appComponent.appConfigProvider.get();
            fragment.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            fragment.linkOpenerProvider = (LinkOpenerProvider) appComponent.linkOpenerProviderProvider.get();
            fragment.savedRepository = (SavedRepository) appComponent.savedRepositoryProvider.get();
        }
    }

    @Override
    public final void S(Activity activity) {
        super.S(activity);
        // Passes while no wrapper exists; throws IllegalStateException if an earlier wrapper
        // belongs to a different activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final void T(Context context) {
        super.T(context);
        ensureComponentManager();
        // T skips the activity check, so only S guards against a changed activity.
        injectFields();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the captured flag is true.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater Z(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z(savedInstanceState);
        // Views inflated with the clone see a wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object b() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // The volatile read lets threads that skip the lock see a fully built holder.
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.b();
    }
}
