package com.quarerix.summit.lemmy.mod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.util.BaseBottomSheetDialogFragment;

import unnamed.AndroidContext;
import unnamed.ComponentManager;
import unnamed.EmojiTextViewBase;
import unnamed.GeneratedComponentManager;
import unnamed.LinkOpener;
import unnamed.ModActionsDialogFragmentComponent;
import unnamed.ModActionsDialogFragmentComponentImpl;
import unnamed.ElapsedClock;
import unnamed.ViewBinding;
import unnamed.ViewModelFactories;

/**
 * Bottom-sheet base for ModActionsDialogFragment that supplies its component and fills appConfig
 * on first attach.
 */
public abstract class Hilt_ModActionsDialogFragment<T extends ViewBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManager {
  public AndroidContext contextWrapper;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean disableContext = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field, so the manager is built once even if calls race.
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
    // Views inflated for this fragment get the wrapping context.
    return defaultLayoutInflater.cloneInContext(new AndroidContext(defaultLayoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectModActionsDialogFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    AndroidContext contextWrapper = this.contextWrapper;
    // A re-attach to a different activity than the one wrapped fails here.
    LinkOpener.check(contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectModActionsDialogFragment();
  }

  public final void injectModActionsDialogFragment() {
    // The flag guards against both onAttach overloads running, so appConfig is assigned only once
    // per instance.
    if (!injected) {
      injected = true;
      ModActionsDialogFragmentComponent component = (ModActionsDialogFragmentComponent) generatedComponent();
      ((ModActionsDialogFragment) this).appConfig = (AppConfig) ((ModActionsDialogFragmentComponentImpl) component).singletonComponent.appConfigProvider.get();
    }
  }
}
