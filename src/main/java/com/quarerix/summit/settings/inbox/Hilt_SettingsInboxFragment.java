/*
 * Gives the inbox settings fragment its dependencies. Both onAttach overloads first build one
 * wrapping FragmentAwareContext and then inject the fields once, from a component created lazily
 * by generatedComponent. That component is cast to an injector and to a DependencyHolder: its app
 * component supplies the two preference objects, and its state value seeds a new
 * SettingsDataHelper. getContext and onGetLayoutInflater hand out contexts that wrap this
 * fragment, and the view model factory is wrapped around the default one.
 */
package com.quarerix.summit.settings.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.SettingsDataHelper;

import unnamed.AppComponent;
import unnamed.AppUtils2;
import unnamed.ComponentProvider;
import unnamed.ContextHelpers;
import unnamed.DependencyHolder;
import unnamed.FragmentAwareContext;
import unnamed.FragmentComponentHolder;
import unnamed.SettingsInboxFragmentInjector;
import unnamed.UserPreferences;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.ViewModelProviderFactory;

public abstract class Hilt_SettingsInboxFragment extends BaseSettingsFragment implements ComponentProvider {
    /**
     * Volatile so that a holder published inside the lock in generatedComponent is seen fully
     * built by threads that read it without taking the lock.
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
        // A repeat attach passes only when the context wrapped at the first attach resolves to the
        // same activity, so a retained fragment re-attached to a new activity fails the check.
        if (existingContext != null && FragmentComponentHolder.findActivity(existingContext) != activity) {
            sameActivity = false;
        }
        AppUtils2.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectMembers();
    }

    public final void initHiltContext() {
        // The wrapper and hasParentContext are fixed on the first call, and later calls keep them
        // even if the framework context has changed since.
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
            // The flag is set before the component is resolved, so a second attach, through either
            // overload, never injects again.
            this.membersInjected = true;
            SettingsInboxFragmentInjector injector = (SettingsInboxFragmentInjector) generatedComponent();
            // The concrete subclass must be SettingsInboxFragment, or this cast throws.
            SettingsInboxFragment settingsInboxFragment = (SettingsInboxFragment) this;
            DependencyHolder dependencyHolder = (DependencyHolder) injector;
            AppComponent appComponent = dependencyHolder.app;
            settingsInboxFragment.appPreferences = (AppPreferences) appComponent.appPreferences.get();
            settingsInboxFragment.userPreferences = (UserPreferences) appComponent.userPreferences.get();
            settingsInboxFragment.settingsDataHelper = new SettingsDataHelper(dependencyHolder.state.value);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context that also carries this fragment.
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
        // Returns null only when the framework has no context and no parent context was recorded
        // at the first init; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
