package com.quarerix.summit.lemmy.mod.viewVotes;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.avatar.AvatarInfo;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.UiHelper;

import unnamed.AppComponent;
import unnamed.FragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.FragmentContextWrapper;
import unnamed.GeneratedComponent;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewVotesFragment_GeneratedInjector;

/**
 * Base class for ViewVotesFragment. injectFragment casts this to ViewVotesFragment, so any other
 * subclass fails there with a ClassCastException.
 */
public abstract class Hilt_ViewVotesFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponent {
  public FragmentContextWrapper componentManager;

  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean contextInjected = false;

  /**
   * Builds the context wrapper at most once and records ElapsedClock.isDirectBoot for the base
   * context at that moment. Later calls keep both values.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new FragmentContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // The flag is set before anything is resolved, so the two onAttach overloads, which both call
    // this, inject only once per instance.
    if (!injected) {
      injected = true;
      ViewVotesFragment_GeneratedInjector injector = (ViewVotesFragment_GeneratedInjector) generatedComponent();
      ViewVotesFragment fragment = (ViewVotesFragment) this;
      AppComponent appComponent = ((FragmentComponent) injector).appComponent;
      fragment.uiHelper = (UiHelper) appComponent.uiHelperProvider.get();
      fragment.avatarManager = (AvatarInfo) appComponent.avatarInfoProvider.get();
      fragment.preferences = (AppPreferences) appComponent.appPreferencesProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper componentManager = this.componentManager;
    // A repeat attach must come from the activity already held in the wrapper. Any other activity
    // fails this check.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.unwrapActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The field must stay volatile so another thread never sees a
    // half-built manager.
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
    // With no base context this returns null unless contextInjected is set. That flag is set only
    // together with the wrapper, so the existing wrapper is returned instead.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }
}
