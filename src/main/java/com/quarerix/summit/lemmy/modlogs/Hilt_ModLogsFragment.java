/*
 * Injects the mod-log fragment's dependencies through a Hilt fragment component and gives the
 * fragment a component-aware context. Attaching builds the context wrapper once, then injection
 * runs once and sets an avatar helper, the app preferences and the shared LinkResolver on
 * ModLogsFragment. The component manager is created lazily under a lock on first use. getContext,
 * the layout inflater and the default view-model factory are all routed through the wrapper or
 * component. Injection casts this to ModLogsFragment, so that is the only subclass it works for.
 */
package com.quarerix.summit.lemmy.modlogs;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.lemmy.LinkResolver;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.BaseFragment;

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
public abstract class Hilt_ModLogsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Built once by ensureComponentManager and returned from getContext; nothing here resets it.
   */
  public ContextWrapper componentManager;

  /**
   * Volatile so the unlocked null check in generatedComponent never sees a half-built manager.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stops a second onAttach call from injecting again.
   */
  public boolean injected = false;

  public boolean contextInjected = false;

  /**
   * Both the wrapper and the get-context-fix flag are captured only on the first call, from the
   * base context at that moment.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // The first call here creates the component manager through generatedComponent.
      FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
      ModLogsFragment fragment = (ModLogsFragment) this;
      DaggerAppComponent appComponent = component.appComponent;
      // A new AvatarHelper is built from the application module's context for every injected
      // fragment.
      fragment.loader = new AvatarHelper(appComponent.appModule.context);
      fragment.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
      // The link provider is the shared LinkResolver.INSTANCE rather than a new object per
      // fragment.
      fragment.linkOpenerProvider = LinkResolver.INSTANCE;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Throws IllegalStateException if a wrapper already exists for a different activity, as
    // happens when a retained fragment is attached again elsewhere.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the same wrapped context that getContext returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is null, and the second
    // check stops two threads from each creating one.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // After detach the base context is null; with the flag false this returns null, otherwise the
    // earlier wrapper is still returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }
}
