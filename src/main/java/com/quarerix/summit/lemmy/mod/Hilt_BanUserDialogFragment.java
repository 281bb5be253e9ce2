package com.quarerix.summit.lemmy.mod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.util.BaseDialogFragment;

import unnamed.AndroidContext;
import unnamed.BanUserDialogFragmentComponent;
import unnamed.ComponentManager;
import unnamed.EmojiTextViewBase;
import unnamed.GeneratedComponentManager;
import unnamed.LinkOpener;
import unnamed.ElapsedClock;
import unnamed.ViewBinding;
import unnamed.ViewModelFactories;

/**
 * Base for BanUserDialogFragment that supplies its component and wraps its context. Subclasses
 * must be BanUserDialogFragment, because onAttach casts this to that type.
 */
public abstract class Hilt_BanUserDialogFragment<T extends ViewBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager {
  public AndroidContext contextWrapper;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableContext = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field, so the manager is built at most once per
    // fragment and later calls skip the lock.
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.get();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new AndroidContext(super.getContext(), this);
      // This is set in the same step as the wrapper, so it reflects the context seen at first
      // attach.
      disableContext = ElapsedClock.shouldDisableContext(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach there is no base context, so this returns null unless disableContext was set.
    if (super.getContext() == null && !disableContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final EmojiTextViewBase getDefaultViewModelProviderFactory() {
    return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get the wrapping context, not the plain one.
    return defaultLayoutInflater.cloneInContext(new AndroidContext(defaultLayoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both onAttach overloads can run for one attach, and the flag keeps the component lookup to a
    // single pass.
    if (!injected) {
      injected = true;
      BanUserDialogFragmentComponent component = (BanUserDialogFragmentComponent) generatedComponent();
      BanUserDialogFragment fragment = (BanUserDialogFragment) this;
      // nothing to inject; the component only has to be present
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    AndroidContext contextWrapper = this.contextWrapper;
    // Any earlier wrapper must unwrap to this same activity, so a fragment re-attached to a new
    // activity fails here.
    LinkOpener.check(contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      BanUserDialogFragmentComponent component = (BanUserDialogFragmentComponent) generatedComponent();
      BanUserDialogFragment fragment = (BanUserDialogFragment) this;
      // nothing to inject; the component only has to be present
      component.getClass();
    }
  }
}
