/*
 * Sets up SettingsPostsFeedFragment through Hilt. Attaching builds a context wrapper for this
 * fragment and then injects the fields, taking them from the app and activity components reached
 * through a FragmentComponentManager that is built on first use. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views go through the
 * fragment's component. The default ViewModel factory is also routed through Hilt.
 */
package com.quarerix.summit.settings.postsFeed;

import com.quarerix.summit.preferences.ThemeManager;
import unnamed.FragmentComponentImpl;
import unnamed.DaggerAppComponent;
import dagger.hilt.internal.GeneratedComponentManager;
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
import com.quarerix.summit.settings.BaseSettingsFragment;

import com.quarerix.summit.settings.PostListSettingsSection;

/**
 * Base class for SettingsPostsFeedFragment. On attach it wraps the host context once and fills the
 * subclass's fields from the app component once per instance.
 */
public abstract class Hilt_SettingsPostsFeedFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so the double-checked locking in generatedComponent never shows another thread a
     * half-built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the fields are filled, so a second call from either onAttach overload does
     * nothing.
     */
    public boolean injected = false;

    public ContextWrapper componentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, or when an earlier wrapper belongs to the same
        // activity; a fragment carried over to a new activity fails it.
        ContextWrapper providedContext = this.componentManager;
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
        // Only the first call builds the wrapper, so later attaches and getContext calls all
        // return the same one.
        if (componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            FragmentComponentImpl componentImpl = (FragmentComponentImpl) this.generatedComponent();
            SettingsPostsFeedFragment arg0 = (SettingsPostsFeedFragment) this;
            DaggerAppComponent appComponent = componentImpl.appComponent;
            arg0.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            // Built from the preferences injected just above; the subclass's later reassignment of
            // preferences does not change what was passed here.
            arg0.themeController = new ThemeManager(arg0.preferences);
            // The section gets the host activity from the activity component, not the wrapped
            // context.
            arg0.settings = new PostListSettingsSection(componentImpl.activityComponent.activity);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper lets views inflated for this fragment reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    // Checked again inside the lock, so two racing callers create only one
                    // manager.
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
        // The component wrapper is returned in place of the host context, and it is created here
        // if no attach has built it yet.
        initializeComponentContext();
        return componentManager;
    }
}
