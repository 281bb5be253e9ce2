/*
 * Injects the votes fragment's dependencies through a Hilt fragment component and gives the
 * fragment a component-aware context. Either onAttach overload first builds the context wrapper
 * once and then runs injection once, so the injected fields are set by the time attach returns.
 * The component manager behind injection is created lazily under a lock. getContext,
 * onGetLayoutInflater and the default view-model factory all hand out objects tied to that wrapper
 * or component. Injection casts this to ViewVotesFragment, so that is the only subclass it works
 * for.
 */
package com.quarerix.summit.lemmy.mod.viewVotes;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.BaseFragment;

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_ViewVotesFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Null until the first ensureComponentManager call; after that getContext returns this same
   * wrapper, and nothing here resets it.
   */
  public ContextWrapper componentManager;

  /**
   * Volatile so that the unsynchronized first check in generatedComponent sees a fully constructed
   * manager that another thread has published.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectFragment so later attach calls neither rebuild the AvatarHelper nor fetch
   * preferences again.
   */
  public boolean injected = false;

  /**
   * Holds the get-context-fix flag as read when the wrapper was created; getContext uses it to
   * decide whether to return null once the base context is gone.
   */
  public boolean contextInjected = false;

  /**
   * Builds the context wrapper at most once and records whether the get-context fix is off for the
   * base context at that moment. Later calls keep both values.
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
      // Calling generatedComponent here creates the component manager on first use, so injection
      // must not run before the fragment has a context to attach to.
      FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
      ViewVotesFragment fragment = (ViewVotesFragment) this;
      DaggerAppComponent appComponent = injector.appComponent;
      // Each injection creates a new AvatarHelper from the application module's context, while
      // preferences come from the app component's provider.
      fragment.avatarManager = new AvatarHelper(appComponent.appModule.context);
      fragment.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Throws IllegalStateException when a wrapper already exists and belongs to a different
    // activity, which is what re-attaching a retained fragment to a new activity produces.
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
    // Cloning the inflater with the wrapped context lets views inflated for this fragment resolve
    // the same component-aware context that getContext returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check stops two threads from each creating one.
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
    // Once detached, super.getContext() is null; with the flag false this returns null, otherwise
    // it falls through and returns the wrapper built earlier.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }
}
