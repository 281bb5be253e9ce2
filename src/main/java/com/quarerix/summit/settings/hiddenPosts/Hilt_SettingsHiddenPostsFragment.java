/*
 * Connects the hidden-posts settings fragment to Hilt's fragment component. When it attaches, the
 * fragment builds its context wrapper and then injects, in this order, app preferences, a
 * ThemeManager built from them, the HidePostsManager and a HiddenPostsSettingsSection for the host
 * activity. The component manager is created lazily and only once, under a lock. getContext,
 * layout inflation and the default ViewModel factory go through Hilt so that each sees the same
 * fragment-bound context.
 */
package com.quarerix.summit.settings.hiddenPosts;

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

import com.quarerix.summit.hidePosts.HidePostsManager;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HiddenPostsSettingsSection;
import com.quarerix.summit.preferences.ThemeManager;
public abstract class Hilt_SettingsHiddenPostsFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in generatedComponent never observes a partly built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public boolean disableGetContextFix = false;

    /**
     * Private monitor for generatedComponent, so outside code locking on the fragment cannot block
     * manager creation.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Once true, later attach callbacks skip inject and keep the first set of dependencies.
     */
    public boolean injected = false;

    public ContextWrapper componentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper providedContext = this.componentManager;
        // Fails fast if a previously attached fragment is attached to a different activity,
        // because its wrapper and component still belong to the first one.
        Preconditions.checkState(
                providedContext == null
                        || FragmentComponentManager.findActivity(providedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, alongside the first wrapper, against the same host context.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Flipped before injecting, so a partial failure is not followed by a second injection
            // attempt.
            injected = true;
            FragmentComponentImpl componentImpl = (FragmentComponentImpl) this.generatedComponent();
            // Only SettingsHiddenPostsFragment can pass this cast; any other subclass throws
            // ClassCastException.
            SettingsHiddenPostsFragment arg0 = (SettingsHiddenPostsFragment) this;
            DaggerAppComponent appComponent = componentImpl.appComponent;
            arg0.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            // Must follow the preferences assignment, which supplies the ThemeManager's
            // constructor argument.
            arg0.themeController = new ThemeManager(arg0.preferences);
            // The HidePostsManager comes from the app-level component's provider, not from the
            // fragment or activity component.
            arg0.hidePostsRepository = (HidePostsManager) appComponent.hidePostsManagerProvider.get();
            // Built with the activity taken from the activity component that the fragment
            // component points at.
            arg0.settings = new HiddenPostsSettingsSection(componentImpl.activityComponent.activity);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    // Only the first caller past the lock creates the manager; later callers reuse
                    // it.
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Without an attached host context, only fall through when the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached once a host is attached, or before then when the fix is disabled; the wrapper is
        // created at most once and then cached.
        initializeComponentContext();
        return componentManager;
    }
}
