package com.quarerix.summit.settings.logging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;

import unnamed.AppComponent;
import unnamed.AppUtils2;
import unnamed.ComponentProvider;
import unnamed.ContextHelpers;
import unnamed.DependencyHolder;
import unnamed.FragmentAwareContext;
import unnamed.FragmentComponentHolder;
import unnamed.LoggingHelper;
import unnamed.SettingsLoggingFragmentInjector;
import unnamed.UserPreferences;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.ViewModelProviderFactory;

public abstract class Hilt_SettingsLoggingFragment extends BaseSettingsFragment implements ComponentProvider {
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
        if (existingContext != null && FragmentComponentHolder.findActivity(existingContext) != activity) {
            sameActivity = false;
        }
        AppUtils2.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectMembers();
    }

    public final void initHiltContext() {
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
            this.membersInjected = true;
            SettingsLoggingFragmentInjector injector = (SettingsLoggingFragmentInjector) generatedComponent();
            SettingsLoggingFragment settingsLoggingFragment = (SettingsLoggingFragment) this;
            DependencyHolder dependencyHolder = (DependencyHolder) injector;
            AppComponent appComponent = dependencyHolder.app;
            settingsLoggingFragment.appPreferences = (AppPreferences) appComponent.appPreferences.get();
            settingsLoggingFragment.userPreferences = (UserPreferences) appComponent.userPreferences.get();
            settingsLoggingFragment.loggingHelper = new LoggingHelper(dependencyHolder.state.value);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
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
