/*
 * Gives the post view-type settings fragment its preferences, theme manager, post-list callbacks
 * and view-type helper, plus a context that reaches its Hilt component. Each onAttach wraps the
 * base context once and injects once, and injection draws on the lazily created fragment
 * component. The preferences are assigned first because the theme manager and the callbacks are
 * both built from them. getContext, the layout inflater and the default ViewModel factory are
 * overridden to route through Hilt's fragment helpers.
 */
package com.quarerix.summit.settings.postAppearance;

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

import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.ViewTypeSettingsSection;
import com.quarerix.summit.util.GraphViewModelsKt;

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import com.quarerix.summit.preferences.ThemeManager;
public abstract class Hilt_SettingsViewTypeFragment extends BaseSettingsFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once and kept. When it is already set, onAttach(Activity) requires that it belong to
   * the new activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Decided from the base context at wrap time. When true, getContext returns the wrapper even
   * when no base context exists.
   */
  public boolean disableGetContextFix = false;

  public volatile FragmentComponentManager componentManager;

  /**
   * Serializes the first creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Raised before injection begins, so later attaches leave the injected objects untouched.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Throws if the fragment, already wrapped for one activity, is attached to a different one,
    // since the wrapper would otherwise stay bound to the first activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    // Unlike the Activity overload, this one performs no activity check; both calls it makes do
    // nothing after their first run.
    super.onAttach(context);
    initializeContextWrapper();
    injectFragment();
  }

  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      // Goes to super.getContext, because the overridden getContext would call this method again.
      Context baseContext = super.getContext();

      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);

      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      SettingsViewTypeFragment UnsafeCasts = (SettingsViewTypeFragment) this;
      // The component manager is created here if nothing has requested the component yet.
      FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) generatedComponent();
      DaggerAppComponent appComponent = fragmentComponentImpl.appComponent;
      // Assigned first because the theme manager and the post-list callbacks on the following
      // lines both take these preferences.
      UnsafeCasts.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
      UnsafeCasts.themeController = new ThemeManager(UnsafeCasts.preferences);
      // The callbacks (over the app's vote state) and the helper are built here from the
      // fragment's activity. Preferences come from an app-wide provider.
      UnsafeCasts.postListViewCallbacks = new PostListViewCallbacks(fragmentComponentImpl.activityComponent.activity, UnsafeCasts.preferences, GraphViewModelsKt.postsComponent(appComponent).getAccountSettings().voteCache);
      // Shares the same activity as the callbacks, but the helper is a separate object built on
      // each injection.
      UnsafeCasts.viewTypeHelper = new ViewTypeSettingsSection(fragmentComponentImpl.activityComponent.activity);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper holding this fragment, so inflated views can resolve
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: after the first call, the lock is skipped entirely.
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
    // Hilt's DefaultViewModelFactories builds the returned factory around the inherited default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Without a base context, return null unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When a base context exists, or the fix is disabled, the wrapper is built if needed and the
    // same instance is returned.
    initializeContextWrapper();
    return contextWrapper;
  }
}
