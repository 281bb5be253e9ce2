/*
 * Connects SettingsDownloadsFragment to Hilt. Each onAttach overload first ensures a wrapped
 * context exists and then injects, filling preferences, a ThemeManager built from them, and a
 * DownloadFolderHelper. The injected flag limits this to the first attach call. Wrapped contexts
 * are also returned from getContext and onGetLayoutInflater, and the ViewModel factory is wrapped,
 * so everything the fragment resolves goes through its component. componentManager is built lazily
 * under componentLock.
 */
package com.quarerix.summit.settings.downloads;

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

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.DaggerAppComponent;
import unnamed.DownloadFolderHelper;
import unnamed.FragmentComponentImpl;

public abstract class Hilt_SettingsDownloadsFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    /**
     * Guards injectFragment. It is set before any field is filled and never reset.
     */
    public boolean injected;

    public Hilt_SettingsDownloadsFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Runs its body only once per instance. A wrapper made on the first attach survives later
     * detaches.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();

            this.contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Captured once, alongside the wrapper. It decides whether getContext still returns
            // the wrapper when the host is gone.
            this.contextWrapperNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Allows repeat attaches only to the same activity the wrapper was built for. Otherwise it
        // throws with the message shown.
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
        // Example: if the host is gone and contextWrapperNeeded is false, the result is null. In
        // every other case the wrapper is created if needed and returned.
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
        // Inflated views get a context wrapped for this fragment, so they resolve through the
        // fragment's component.
        return inflaterService.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterService, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller that finds no manager takes the lock, and the repeated check
        // inside keeps the manager to a single instance.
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
            SettingsDownloadsFragment unsafeCasted = (SettingsDownloadsFragment) this;
            {
                DaggerAppComponent appComponent = component.appComponent;
                // Must come before the ThemeManager line, which reads this field.
                unsafeCasted.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
                unsafeCasted.themeController = new ThemeManager(unsafeCasted.preferences);
            }
            // The folder helper is built fresh per injection from the activity's context, not the
            // fragment wrapper.
            unsafeCasted.downloadFolderHelper = new DownloadFolderHelper(component.activityComponent.activity);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, giving ViewModels here access to injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
