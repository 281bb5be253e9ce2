/*
 * Supplies the dependencies of the misc settings fragment. Each onAttach overload first ensures a
 * single FragmentAwareContext wraps the framework context, then runs injection, which a flag
 * limits to one pass. Injection resolves the component that generatedComponent creates on demand
 * and treats it both as an injector and as a DependencyHolder. The app component's providers give
 * the preferences, the community helper and the API helper, and a new MiscSettingsDataHelper is
 * built from the holder's state value. getContext, the layout inflater and the view model factory
 * are overridden to return wrapped forms tied to this fragment.
 */
package com.quarerix.summit.settings.misc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.api.AccountAwareLemmyClient;
import com.quarerix.summit.lemmy.LemmyApiHelper;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.MiscSettingsDataHelper;

import unnamed.AppComponent;
import unnamed.AppUtils2;
import unnamed.CommunityRefHelper;
import unnamed.ComponentProvider;
import unnamed.ContextHelpers;
import unnamed.DependencyHolder;
import unnamed.FragmentAwareContext;
import unnamed.FragmentComponentHolder;
import unnamed.SettingsMiscFragmentInjector;
import unnamed.UserPreferences;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.ViewModelProviderFactory;

public abstract class Hilt_SettingsMiscFragment extends BaseSettingsFragment implements ComponentProvider {
    /**
     * Volatile because generatedComponent checks it outside the lock and must see either null or a
     * fully built holder.
     */
    public volatile FragmentComponentHolder componentManager;

    public final Object componentLock = new Object();

    public boolean membersInjected = false;

    public FragmentAwareContext hiltContext;

    public boolean hasParentContext = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentAwareContext existingContext = this.hiltContext;
        boolean sameActivity = true;
        // The first attach has no wrapper yet and passes; a later attach passes only if the
        // existing wrapper resolves to the same activity passed in.
        if (existingContext != null && FragmentComponentHolder.findActivity(existingContext) != activity) {
            sameActivity = false;
        }
        AppUtils2.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectMembers();
    }

    public final void initHiltContext() {
        // Guarded by null, so the wrapper and hasParentContext are recorded once, from whatever
        // context the framework held at that first call.
        if (this.hiltContext == null) {
            this.hiltContext = new FragmentAwareContext(super.getContext(), this);
            this.hasParentContext = ContextHelpers.hasParentContext(super.getContext());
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
            SettingsMiscFragmentInjector injector = (SettingsMiscFragmentInjector) generatedComponent();
            // The concrete subclass must be SettingsMiscFragment, or this cast throws.
            SettingsMiscFragment settingsMiscFragment = (SettingsMiscFragment) this;
            DependencyHolder dependencyHolder = (DependencyHolder) injector;
            AppComponent appComponent = dependencyHolder.app;
            settingsMiscFragment.appPreferences = (AppPreferences) appComponent.appPreferences.get();
            settingsMiscFragment.userPreferences = (UserPreferences) appComponent.userPreferences.get();
            settingsMiscFragment.miscSettingsDataHelper = new MiscSettingsDataHelper(dependencyHolder.state.value);
            // The client is fetched from its provider but not stored.
            AccountAwareLemmyClient client = (AccountAwareLemmyClient) appComponent.accountAwareLemmyClient.get();
            // The object from the community helper provider is stored in the field named
            // dataHelper.
            settingsMiscFragment.dataHelper = (CommunityRefHelper) appComponent.communityRefHelper.get();
            settingsMiscFragment.lemmyApiHelper = (LemmyApiHelper) appComponent.lemmyApiHelper.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context that wraps both the inflater's context and this
        // fragment.
        return inflater.cloneInContext(new FragmentAwareContext(inflater, this));
    }

    // Lazily creates the component holder with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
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
    public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with one built for this fragment, so view models get the
        // fragment-aware factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
