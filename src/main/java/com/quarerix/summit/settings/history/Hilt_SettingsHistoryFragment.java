/*
 * Hooks the history settings fragment into Hilt's fragment component. Attaching first builds a
 * context wrapper for this fragment, then injects the SettingsHistoryFragment subclass with app
 * preferences, a ThemeManager over those preferences and a BrowsingSettingsSection for the host
 * activity. The component manager is created on first use behind a lock and then reused. Context
 * lookups, layout inflation and default ViewModel creation are routed through Hilt so that they
 * share the fragment-scoped context.
 */
package com.quarerix.summit.settings.history;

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
import com.quarerix.summit.preferences.ThemeManager;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.util.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.BrowsingSettingsSection;
import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;

public abstract class Hilt_SettingsHistoryFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile, paired with the lock, so that generatedComponent's double-checked creation is
     * visible across threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    /**
     * Prevents a second attach from replacing the dependencies injected the first time.
     */
    public boolean injected = false;

    /**
     * Holds the wrapper built on first attach; getContext hands this back instead of the raw host
     * context.
     */
    public ContextWrapper componentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper providedContext = this.componentManager;
        // Throws if a fragment that already has a wrapper is attached to a different activity,
        // since the cached wrapper still refers to the first one.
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
            // Uses super.getContext, which is only set after super.onAttach, hence the call order
            // in both overloads.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set first, so even an injection that throws midway is never attempted again.
            injected = true;
            FragmentComponentImpl componentImpl = (FragmentComponentImpl) this.generatedComponent();
            // Restricts this class to SettingsHistoryFragment; other subclasses throw
            // ClassCastException here.
            SettingsHistoryFragment arg0 = (SettingsHistoryFragment) this;
            DaggerAppComponent appComponent = componentImpl.appComponent;
            arg0.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            // Depends on the preferences field assigned just above.
            arg0.themeController = new ThemeManager(arg0.preferences);
            // Throws ClassCastException if the host activity is not a BaseActivity.
            arg0.settings = new BrowsingSettingsSection((BaseActivity) componentImpl.activityComponent.activity);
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
                // Re-checked under the lock so that only one manager is ever created.
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels obtained without an explicit factory go through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Without an attached host context, only fall through when the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Creates the wrapper lazily if attachment has not already done so, then keeps returning
        // it.
        initializeComponentContext();
        return componentManager;
    }
}
