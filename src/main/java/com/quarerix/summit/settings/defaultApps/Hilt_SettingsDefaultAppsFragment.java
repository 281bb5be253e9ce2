/*
 * Connects SettingsDefaultAppsFragment to Hilt. On attach it wraps the host context, creates the
 * fragment's component and fills the subclass's injected fields. Both onAttach overloads run
 * initContextWrapper and then injectFragment, so the wrapper exists before any field is set, and
 * the injected flag stops the second call from repeating the work. getContext and
 * onGetLayoutInflater hand out wrapped contexts so code running inside the fragment resolves
 * through its component, and the ViewModel factory is wrapped the same way. componentManager is
 * built lazily under componentLock and reused by every later call.
 */
package com.quarerix.summit.settings.defaultApps;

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

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.DaggerAppComponent;
import unnamed.DefaultAppsHelper;
import unnamed.FragmentComponentImpl;
import com.quarerix.summit.preferences.ThemeManager;

public abstract class Hilt_SettingsDefaultAppsFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first read in generatedComponent sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    /**
     * Set on the first injectFragment call and never cleared, so fields are filled once per
     * instance even though both onAttach overloads run.
     */
    public boolean injected;

    public Hilt_SettingsDefaultAppsFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Acts only while contextWrapper is null. After that, the wrapper and contextWrapperNeeded are
     * kept for the instance's lifetime, even across detach.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();

            this.contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Records whether Hilt's getContext fix is turned off. getContext reads this to decide
            // whether to keep returning the wrapper after the host is gone.
            this.contextWrapperNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails fast if the fragment is reattached to a different activity. A wrapper built for
        // the earlier activity would otherwise keep serving its old component.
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
        // Returns null only when the host context is gone and the flag is false. Example: after
        // detach, super.getContext() is null; with contextWrapperNeeded false the result is null,
        // and with it true the earlier wrapper is returned.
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
        // The inflater is cloned onto a wrapper of its own context, so views inflated for this
        // fragment can reach the fragment's component.
        return inflaterService.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterService, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The lock is taken only while the manager is unset, and the inner
        // check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            SettingsDefaultAppsFragment unsafeCasted = (SettingsDefaultAppsFragment) this;
            {
                DaggerAppComponent appComponent = component.appComponent;
                // Preferences are assigned first because ThemeManager is constructed from this
                // same field.
                unsafeCasted.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
                unsafeCasted.themeController = new ThemeManager(unsafeCasted.preferences);
            }
            // A new helper is built per injection from the activity's context, not from the
            // wrapper.
            unsafeCasted.defaultAppsHelper = new DefaultAppsHelper(component.activityComponent.activity);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels obtained through this fragment can receive
        // Hilt-provided dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
