/*
 * Supplies the post-and-comments settings fragment with preferences, a theme controller and a
 * helper, and gives it a context that carries the fragment's Hilt component. Both onAttach
 * overloads wrap the base context once and then inject once. Injection reads from the component
 * that generatedComponent creates lazily behind a lock. getContext, the layout inflater and the
 * ViewModel factory are all overridden to go through Hilt's fragment helpers.
 */
package com.quarerix.summit.settings.postAndComments;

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
import com.quarerix.summit.settings.PostSettingsSection;

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import com.quarerix.summit.preferences.ThemeManager;
public abstract class Hilt_SettingsPostAndCommentsFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapped once and reused. onAttach(Activity) checks it against the new activity whenever it is
   * already set.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured from the base context at wrap time. When true, getContext keeps returning the wrapper
   * even when no base context is present.
   */
  public boolean disableGetContextFix = false;

  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager in generatedComponent.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Flipped before injection starts, so repeated attaches do not rebuild the injected objects.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Fails when a fragment that already holds a wrapper is attached to a different activity,
    // because the wrapper is never rebuilt.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    // This overload omits the activity check; wrapping and injection are both no-ops after their
    // first run.
    super.onAttach(context);
    initializeContextWrapper();
    injectFragment();
  }

  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext, because this class's getContext would re-enter this method.
      Context baseContext = super.getContext();

      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);

      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      SettingsPostAndCommentsFragment UnsafeCasts = (SettingsPostAndCommentsFragment) this;
      // generatedComponent creates the manager if needed, so injection works whichever attach
      // overload ran first.
      FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) this.generatedComponent();
      DaggerAppComponent appComponent = fragmentComponentImpl.appComponent;
      UnsafeCasts.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
      // Must follow the preferences assignment: the theme manager is built from the preferences
      // just read and is new on each injection.
      UnsafeCasts.themeController = new ThemeManager(UnsafeCasts.preferences);
      // Unlike preferences and themeController, this helper is constructed here from the fragment
      // activity rather than taken from a provider.
      UnsafeCasts.postAndCommentsHelper = new PostSettingsSection(fragmentComponentImpl.activityComponent.activity);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context with the fragment so inflated views can resolve this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the unsynchronized read skips the lock once the manager exists.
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Without a base context, return null unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      // This guard keeps the wrapper from being built without a base context.
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }
}
