/*
 * Wires the post-and-comments appearance settings fragment to the app's preferences, a theme
 * manager and a look-and-feel helper. It also gives the fragment a context that can find its Hilt
 * component. Attaching wraps the base context once and then runs injection once, and injection
 * pulls from a lazily created fragment component. getContext, inflater creation and ViewModel
 * factory lookup are overridden to pass through Hilt's fragment utilities.
 */
package com.quarerix.summit.settings.postAndCommentsAppearance;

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

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;
import unnamed.LookAndFeelSettingsSection;
import dagger.hilt.internal.GeneratedComponentManager;
import com.quarerix.summit.preferences.ThemeManager;
public abstract class Hilt_SettingsPostAndCommentsAppearanceFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
  /**
   * Non-null once a context has been wrapped; it is reused for the life of the fragment.
   */
  public ContextWrapper contextWrapper;

  /**
   * Taken from the base context when the wrapper is made, and consulted by getContext when the
   * base context is null.
   */
  public boolean disableGetContextFix = false;

  /**
   * volatile so a manager published inside the lock is seen by the lock-free read in
   * generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set first so that injection happens only on the first attach.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The wrapper is never rebuilt, so re-attaching to another activity would leave it bound to
    // the old one; this check rejects that case.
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
      // super.getContext avoids this class's override, which calls back into this method.
      Context baseContext = super.getContext();

      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);

      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      SettingsPostAndCommentsAppearanceFragment UnsafeCasts = (SettingsPostAndCommentsAppearanceFragment) this;
      // Obtaining the component here also creates the component manager on first use.
      FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) (this).generatedComponent();
      DaggerAppComponent appComponent = fragmentComponentImpl.appComponent;
      UnsafeCasts.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
      // Built from the preferences assigned on the previous line, so these two steps cannot be
      // swapped.
      UnsafeCasts.themeController = new ThemeManager(UnsafeCasts.preferences);
      // The helper is built fresh from the fragment's activity. Preferences come from an app-wide
      // provider.
      UnsafeCasts.appearanceHelper = new LookAndFeelSettingsSection(fragmentComponentImpl.activityComponent.activity);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context wrapped with this fragment, so they can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The lock is taken only while the manager is still null; the inner check stops a second
    // creation.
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
    // Lets Hilt's DefaultViewModelFactories derive the factory from the inherited one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Without a base context, return null unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // The wrapper is built lazily if it is missing, and the same instance is returned on every
    // call.
    initializeContextWrapper();
    return contextWrapper;
  }
}
