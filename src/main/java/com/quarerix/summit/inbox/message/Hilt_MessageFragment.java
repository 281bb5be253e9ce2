/*
 * Hilt base class for the message fragment. On attach it wraps the host context in a
 * component-aware wrapper, creates the fragment component manager lazily, and fills
 * MessageFragment's injected fields from the app component. Both onAttach overloads call
 * ensureContextInitialized before injectFragment, so the wrapper always exists before injection
 * runs. getContext and onGetLayoutInflater hand out wrapped contexts so that lookups and inflated
 * views resolve to this fragment's component. The default ViewModel factory is wrapped by Hilt's.
 */
package com.quarerix.summit.inbox.message;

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

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.account.AccountSettings;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.GraphViewModelsKt;

import unnamed.DaggerAppComponent;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
public abstract class Hilt_MessageFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager<Object> {
  /**
   * Wrapper around the host context, created once by ensureContextInitialized and returned by
   * getContext after that.
   */
  public ContextWrapper viewComponentManager;
  /**
   * Volatile so that the double-checked locking in generatedComponent publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock;
  /**
   * Set before any field is filled. Both attach overloads call injectFragment, so this flag keeps
   * injection to a single run.
   */
  public boolean injected = false;

  public Hilt_MessageFragment() {
    this.componentLock = new Object();
  }

  public final void ensureContextInitialized() {
    if (this.viewComponentManager == null) {
      Context context = super.getContext();
      this.viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
      // Stores the platform flag. getContext uses it to decide whether to return null when the
      // fragment has no host context.
      this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!this.injected) {
      this.injected = true;
      GeneratedComponent generated = (GeneratedComponent) this.generatedComponent();
      // The cast holds only when this instance really is a MessageFragment; any other subclass
      // throws ClassCastException here.
      MessageFragment fragment = (MessageFragment) this;
      // The post and comment screens' singletons (community actions, the account's votes) are
      // built once per app component by GraphViewModels' postsComponent.
      fragment.communityActions =
          (CommunityActions) GraphViewModelsKt.postsComponent(((FragmentComponentImpl) generated).appComponent).getCommunityActions();
      DaggerAppComponent appComponent = ((FragmentComponentImpl) generated).appComponent;
      fragment.accountSettings = (AccountSettings) GraphViewModelsKt.postsComponent(appComponent).getAccountSettings();
      fragment.accountManager = (AccountManager) appComponent.accountManagerProvider.get();
      fragment.appPreferences = (AppPreferences) appComponent.appPreferencesProvider.get();
      // Must come after the appPreferences assignment, because AppConfig is built from that field.
      fragment.appConfig = new AppConfig(fragment.appPreferences);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean sameActivity = true;
    ContextWrapper viewComponentManager = this.viewComponentManager;
    // Only a wrapper left from an earlier attach can mismatch; on the first attach the field is
    // null and the check passes.
    if (viewComponentManager != null
        && FragmentComponentManager.findActivity(viewComponentManager) != activity) {
      sameActivity = false;
    }
    // Throws IllegalStateException when the same fragment instance is attached again to a
    // different activity.
    Preconditions.checkState(
        sameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextInitialized();
    this.injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextInitialized();
    this.injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater receive a wrapped context, so they also resolve to this
    // fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final Object generatedComponent() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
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

  public boolean contextAvailable;

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null, and a wrapper is returned only if
    // contextAvailable is true; otherwise the result is null.
    if (super.getContext() == null && !this.contextAvailable) {
      return null;
    }
    this.ensureContextInitialized();
    return this.viewComponentManager;
  }
}
