/*
 * Supplies the dependencies of the misc settings fragment. Each onAttach overload first ensures a
 * single FragmentAwareContext wraps the framework context, then runs injection, which a flag
 * limits to one pass. Injection resolves the component that generatedComponent creates on demand.
 * The app component's providers give the preferences and the recent communities; the theme
 * manager and the misc settings are built for this fragment. getContext, the layout inflater and the view model factory
 * are overridden to return wrapped forms tied to this fragment.
 */
package com.quarerix.summit.settings.misc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import com.quarerix.summit.lemmy.RecentCommunityManager;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.preferences.ThemeManager;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.MiscSettingsSection;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;

public abstract class Hilt_SettingsMiscFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent checks it outside the lock and must see either null or a
     * fully built holder.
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
        // The first attach has no wrapper yet and passes; a later attach passes only if the
        // existing wrapper resolves to the same activity passed in.
        if (existingContext != null && FragmentComponentManager.findActivity(existingContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectMembers();
    }

    public final void initHiltContext() {
        // Guarded by null, so the wrapper and hasParentContext are recorded once, from whatever
        // context the framework held at that first call.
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
            // Setting the flag before any lookup means repeated attaches, through either overload,
            // skip injection.
            this.membersInjected = true;
            FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
            // The concrete subclass must be SettingsMiscFragment, or this cast throws.
            SettingsMiscFragment settingsMiscFragment = (SettingsMiscFragment) this;
            DaggerAppComponent appComponent = injector.appComponent;
            settingsMiscFragment.setPreferences((AppPreferences) appComponent.appPreferencesProvider.get());
            settingsMiscFragment.setThemeController(new ThemeManager(settingsMiscFragment.getPreferences()));
            settingsMiscFragment.settings = new MiscSettingsSection(injector.activityComponent.activity);
            settingsMiscFragment.recentCommunityManager = (RecentCommunityManager) appComponent.recentCommunityManagerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context that wraps both the inflater's context and this
        // fragment.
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
        // Gives null only when the framework context is null and no parent context was seen at the
        // first init; any other call creates the wrapper if needed and returns it.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with one built for this fragment, so view models get the
        // fragment-aware factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
