/*
 * Gives the inbox settings fragment its dependencies. Both onAttach overloads first build one
 * wrapping FragmentAwareContext and then inject the fields once, from a component created lazily
 * by generatedComponent. That component is cast to an injector and to a DependencyHolder: its app
 * component supplies the two preference objects, and its state value seeds a new
 * SettingsDataHelper. getContext and onGetLayoutInflater hand out contexts that wrap this
 * fragment, and the view model factory is wrapped around the default one.
 */
package com.quarerix.summit.settings.inbox;

import com.quarerix.summit.preferences.ThemeManager;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.FragmentComponentImpl;
import unnamed.DaggerAppComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.SettingsDataHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsInboxFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a holder published inside the lock in generatedComponent is seen fully
     * built by threads that read it without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean membersInjected = false;

    public ContextWrapper hiltContext;

    public boolean hasParentContext = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = this.hiltContext;
        boolean sameActivity = true;
        // A repeat attach passes only when the context wrapped at the first attach resolves to the
        // same activity, so a retained fragment re-attached to a new activity fails the check.
        if (existingContext != null && FragmentComponentManager.findActivity(existingContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectMembers();
    }

    public final void initHiltContext() {
        // The wrapper and hasParentContext are fixed on the first call, and later calls keep them
        // even if the framework context has changed since.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        injectMembers();
    }

    // Injects the fragment's dependencies from its component, only once.
    public final void injectMembers() {
        if (!this.membersInjected) {
            // The flag is set before the component is resolved, so a second attach, through either
            // overload, never injects again.
            this.membersInjected = true;
            FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
            SettingsInboxFragment settingsInboxFragment = (SettingsInboxFragment) this;
            DaggerAppComponent appComponent = injector.appComponent;
            settingsInboxFragment.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            settingsInboxFragment.themeController = new ThemeManager(settingsInboxFragment.preferences);
            settingsInboxFragment.settingsDataHelper = new SettingsDataHelper(injector.activityComponent.activity);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context that also carries this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component holder with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the framework has no context and no parent context was recorded
        // at the first init; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
