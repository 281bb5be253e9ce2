/*
 * Connects SettingsGesturesFragment to Hilt. On attach it makes sure a wrapped host context
 * exists, then injects preferences, a ThemeManager built from those preferences and a
 * GestureSettingsHelper, once per instance. getContext and onGetLayoutInflater return wrapped
 * contexts and the ViewModel factory is wrapped, so the fragment's lookups use its component. The
 * component manager is created on first demand under componentLock and reused.
 */
package com.quarerix.summit.settings.gestures;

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
import com.quarerix.summit.settings.GestureSettingsHelper;


public abstract class Hilt_SettingsGesturesFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the manager created inside the lock is seen correctly by the unlocked read.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Makes the two onAttach calls inject only once. It is never cleared.
     */
    public boolean injected;

    public Hilt_SettingsGesturesFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Creates the wrapper and flag only on the first call. Afterwards both stay fixed, even
     * through detach.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();

            this.contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Whether Hilt's getContext fix is disabled. If it is, getContext keeps returning the
            // wrapper after the host context becomes null.
            this.contextWrapperNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach must be to the same activity as the existing wrapper's, otherwise this
        // throws.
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
        // Example: attached gives the wrapper. Detached with contextWrapperNeeded false gives
        // null. Detached with it true gives the old wrapper.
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
        // Wrapping the inflater's context lets views inflated for this fragment reach its
        // component.
        return inflaterService.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterService, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists, and the second check inside it ensures a
        // single manager even with concurrent first calls.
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
            SettingsGesturesFragment unsafeCasted = (SettingsGesturesFragment) this;
            DaggerAppComponent appComponent = component.appComponent;
            // Set before ThemeManager is created from it on the next line.
            unsafeCasted.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            unsafeCasted.themeController = new ThemeManager(unsafeCasted.preferences);
            // A new helper per injection, built on the activity's context rather than the
            // fragment's wrapper.
            unsafeCasted.gestureSettingsHelper = new GestureSettingsHelper(component.activityComponent.activity);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so ViewModels here can take injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
