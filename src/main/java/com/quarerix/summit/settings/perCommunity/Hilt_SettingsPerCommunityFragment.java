/*
 * Sets up the per-community settings fragment with its dependencies and a context that can reach
 * the fragment's Hilt component. On attach, the fragment wraps its base context once and then
 * fills the subclass's preferences, theme and helper fields from the fragment component. A flag
 * ensures the injection step runs only once. generatedComponent lazily creates the component
 * manager that injection reads from. getContext and onGetLayoutInflater each hand out a context
 * wrapped through FragmentComponentManager.
 */
package com.quarerix.summit.settings.perCommunity;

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

import unnamed.AppComponent;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.PerCommunitySettingsHelper;
import unnamed.SettingsPerCommunityFragment_GeneratedInjector;
import com.quarerix.summit.preferences.ThemeManager;
public abstract class Hilt_SettingsPerCommunityFragment extends BaseSettingsFragment implements GeneratedComponentManager {
  /**
   * Built at most once, on first attach or getContext, and reused after that. The activity check
   * in onAttach treats non-null as "already wrapped".
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the base context at the moment the wrapper is built. When true, getContext returns
   * the wrapper even after the base context is gone.
   */
  public boolean disableGetContextFix = false;

  /**
   * volatile together with the lock below gives double-checked lazy creation, so concurrent
   * callers end up sharing one manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before any field is filled, so a second onAttach skips injection.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The wrapper is kept across attaches and tied to the first activity. Attaching to a different
    // activity therefore fails this check instead of silently reusing the old wrapper.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    injectFragment();
  }

  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      // Calls super.getContext to bypass this class's override, which itself calls
      // initializeContextWrapper.
      Context baseContext = super.getContext();

      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);

      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // The fragment component is cast to the injector type; the code below then reaches it as
      // FragmentComponentImpl.
      SettingsPerCommunityFragment_GeneratedInjector injector = (SettingsPerCommunityFragment_GeneratedInjector) (this).generatedComponent();
      SettingsPerCommunityFragment UnsafeCasts = (SettingsPerCommunityFragment) this;
      FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) injector;
      AppComponent appComponent = fragmentComponentImpl.appComponent;
      // Preferences and theme controller come from app-wide providers. The helper is built anew
      // from the fragment module's context.
      UnsafeCasts.preferences = (AppPreferences) appComponent.preferences.get();
      UnsafeCasts.themeController = (ThemeManager) appComponent.themeController.get();
      UnsafeCasts.perCommunityHelper = new PerCommunitySettingsHelper(fragmentComponentImpl.fragmentModule.context);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component-aware wrapper, so views inflated for this fragment
    // get that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the inherited factory to Hilt's DefaultViewModelFactories and returns the factory it
    // produces.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Without a base context, return null unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Otherwise builds the wrapper on first demand, and every later call returns that same
    // wrapper.
    initializeContextWrapper();
    return contextWrapper;
  }
}
