/*
 * Hilt base class for the report details fragment. Attaching wraps the host context once, lazily
 * creates the fragment component manager, and then injects ReportDetailsFragment's fields from the
 * app component a single time. Each onAttach overload runs ensureContextInitialized and then
 * injectFragment, in that order, so injection always finds the wrapper in place. getContext and
 * onGetLayoutInflater return wrapped contexts that resolve to this fragment's component, and
 * Hilt's factory wraps the default ViewModel factory.
 */
package com.quarerix.summit.inbox.report;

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

import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.lemmy.userTags.UserTagsManager;
import com.quarerix.summit.offline.OfflineComponentKt;
import com.quarerix.summit.offline.OfflineManager;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.GraphViewModelsKt;

import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
public abstract class Hilt_ReportDetailsFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager<Object> {
  /**
   * Created once from the host context; getContext keeps returning this same wrapper afterwards.
   */
  public ContextWrapper viewComponentManager;
  /**
   * Read outside the lock in generatedComponent. The volatile modifier lets that first null check
   * safely see a manager built by another thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock;
  /**
   * Guards injectFragment, which both onAttach overloads call, so each field is assigned only
   * once.
   */
  public boolean injected = false;

  public Hilt_ReportDetailsFragment() {
    this.componentLock = new Object();
  }

  public final void ensureContextInitialized() {
    if (this.viewComponentManager == null) {
      Context context = super.getContext();
      this.viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
      // Copies the platform flag that getContext consults when the host context is gone.
      this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!this.injected) {
      this.injected = true;
      GeneratedComponent generated = (GeneratedComponent) this.generatedComponent();
      // Only valid when this instance is a ReportDetailsFragment; any other subclass fails the
      // cast with ClassCastException.
      ReportDetailsFragment fragment = (ReportDetailsFragment) this;
      fragment.avatarInfo =
          new AvatarHelper(((FragmentComponentImpl) generated).appComponent.appModule.context);
      fragment.userTagsStore =
          (UserTagsManager) ((FragmentComponentImpl) generated).appComponent.userTagsStoreProvider.get();
      fragment.communityActions =
          (CommunityActions) GraphViewModelsKt.postsComponent(((FragmentComponentImpl) generated).appComponent).getCommunityActions();
      fragment.appPreferences =
          (AppPreferences) ((FragmentComponentImpl) generated).appComponent.appPreferencesProvider.get();
      // Depends on appPreferences being assigned just above; reordering these two lines would pass
      // null to AppConfig.
      fragment.appConfig = new AppConfig(fragment.appPreferences);
      fragment.offlineManager =
          (OfflineManager) OfflineComponentKt.offlineManager(((FragmentComponentImpl) generated).appComponent);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean sameActivity = true;
    ContextWrapper viewComponentManager = this.viewComponentManager;
    // The first attach finds no wrapper and passes. A later attach passes only if its activity
    // matches the one found through the stored wrapper.
    if (viewComponentManager != null
        && FragmentComponentManager.findActivity(viewComponentManager) != activity) {
      sameActivity = false;
    }
    // Throws IllegalStateException if a retained instance is attached to a new activity.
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
    // The cloned inflater carries a component-aware wrapper, so inflated views see this fragment's
    // bindings.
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
    // With no host context, null is returned unless the flag set in ensureContextInitialized
    // allows the wrapper through.
    if (super.getContext() == null && !this.contextAvailable) {
      return null;
    }
    this.ensureContextInitialized();
    return this.viewComponentManager;
  }
}
