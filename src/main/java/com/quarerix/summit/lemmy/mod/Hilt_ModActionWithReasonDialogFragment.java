/*
 * Connects the reason dialog to a dependency-injection fragment component and gives it a
 * component-aware context wrapper. The component manager is created lazily on the first
 * generatedComponent call. onAttach, from either overload, builds the wrapper and then looks the
 * component up at most once per instance, setting no fields on the dialog. getContext,
 * onGetLayoutInflater and the default view-model factory all rely on that wrapper or component.
 */
package com.quarerix.summit.lemmy.mod;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.util.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.FragmentComponentImpl;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ModActionWithReasonDialogFragment<T extends ViewBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Volatile pairs with the double-checked lock in generatedComponent so a half-built manager is
   * not seen by a thread that skips the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableContext = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is built once from the raw context and kept, even after the raw context later
      // goes away.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When detached the raw context is null and null is returned, unless the flag read with the
    // wrapper disables this check.
    if (super.getContext() == null && !disableContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater onto a wrapper makes views inflated by the dialog use the same
    // injection context as the fragment.
    return defaultLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both onAttach overloads may run for one attach; the flag keeps the component lookup to the
    // first of them.
    if (!injected) {
      injected = true;
      FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
      ModActionWithReasonDialogFragment fragment = (ModActionWithReasonDialogFragment) this;
      // nothing to inject; the component only has to be present
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
      ModActionWithReasonDialogFragment fragment = (ModActionWithReasonDialogFragment) this;
      // nothing to inject; the component only has to be present
      component.getClass();
    }
  }
}
