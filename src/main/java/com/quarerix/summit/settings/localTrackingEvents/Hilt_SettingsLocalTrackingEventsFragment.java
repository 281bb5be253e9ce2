/*
 * Injects dependencies into the local tracking events settings fragment. On either onAttach
 * overload it creates a FragmentAwareContext around the framework context, once, and then fills
 * the fragment's fields, also once. The values come from the component that generatedComponent
 * builds on its first call and casts to both an injector and a DependencyHolder: the preferences
 * come from its app component, and a new TrackingEventsHelper is built from its state value. The
 * fragment's context, layout inflater and default view model factory are all wrapped versions that
 * refer back to this fragment.
 */
package com.quarerix.summit.settings.localTrackingEvents;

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
import unnamed.SettingsLocalTrackingEventsFragmentInjector;
import unnamed.TrackingEventsHelper;
import unnamed.UserPreferences;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.ViewModelProviderFactory;

public abstract class Hilt_SettingsLocalTrackingEventsFragment extends BaseSettingsFragment implements ComponentProvider {
    /**
     * Read without the lock on the fast path, so it is volatile to make the fully constructed
     * holder visible across threads.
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
        // The check fails only if an earlier attach left a wrapped context belonging to a
        // different activity; the first attach, with no wrapper yet, always passes.
        if (existingContext != null && FragmentComponentHolder.findActivity(existingContext) != activity) {
            sameActivity = false;
        }
        AppUtils2.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectMembers();
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            // Created only while hiltContext is null, so the wrapped context and the
            // parent-context flag both reflect the first context seen.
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
            // Marked done up front, so the onAttach overloads can both call this and injection
            // still happens a single time.
            this.membersInjected = true;
            SettingsLocalTrackingEventsFragmentInjector injector = (SettingsLocalTrackingEventsFragmentInjector) generatedComponent();
            // This class works only as the base of SettingsLocalTrackingEventsFragment, since this
            // cast throws for any other subclass.
            SettingsLocalTrackingEventsFragment settingsLocalTrackingEventsFragment = (SettingsLocalTrackingEventsFragment) this;
            DependencyHolder dependencyHolder = (DependencyHolder) injector;
            AppComponent appComponent = dependencyHolder.app;
            settingsLocalTrackingEventsFragment.appPreferences = (AppPreferences) appComponent.appPreferences.get();
            settingsLocalTrackingEventsFragment.userPreferences = (UserPreferences) appComponent.userPreferences.get();
            // A fresh helper is made per injection from the holder's current state value rather
            // than taken from a provider.
            settingsLocalTrackingEventsFragment.trackingEventsHelper = new TrackingEventsHelper(dependencyHolder.state.value);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the inflater's settings but inflates with a context that also wraps this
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
        // The null result is limited to the case with no framework context and no recorded parent
        // context; otherwise callers get the lazily built wrapper, never the raw context.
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
