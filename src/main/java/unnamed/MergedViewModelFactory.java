/*
 * Creates view models in one of three ways, fixed at construction. Kind 0 resolves an entry point
 * through the application of an activity and returns a retained view model around it. Kind 1
 * builds per-call providers from a component holder, finds the requested class by name in a
 * provider map and an assisted-factory map, and registers a closeable on the result. Any other
 * kind searches an array of initializers. The one-argument create always throws, and the
 * ViewBindingType overload goes to KeyUtils.createForClass.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.common.collect.ImmutableMap;
import com.quarerix.summit.history.HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quarerix.summit.offline.dialog.MakeOfflineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quarerix.summit.util.Hilt_BaseActivity;

import java.util.Arrays;

/**
 * View model factory whose behaviour is selected by {@code kind}: the retained component
 * view model, the app's view models bound by key, or a list of initializers.
 */
public final class MergedViewModelFactory implements ViewModelFactory {
  /**
   * Also fixes what source must be: a Hilt_BaseActivity for 0, a ComponentHolder for 1, and an
   * InitializerEntry array otherwise. A wrong pairing fails with ClassCastException inside create.
   */
  public final byte kind;
  /**
   * Untyped so that one field can serve all three kinds.
   */
  public final Object source;

  public MergedViewModelFactory(Object source, byte kind) {
    this.kind = kind;
    this.source = source;
  }

  /**
   * Always throws, whatever the kind; every path needs the extras that only the other overloads
   * receive.
   */
  @Override
  public BaseViewModel create(Class modelClass) {
    throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
  }
  @Override
  public BaseViewModel create(Class modelClass, ViewModelExtras extras) {
    // In case 0 the requested class is not consulted, so the same type of view model comes back
    // whatever is asked for.
    switch (kind) {
      case 0:
        {
          // The extras are wrapped and handed to the retained view model.
          ExtrasHolder visitor = new ExtrasHolder(extras, (byte) 10);
          // Resolved from the application context of the activity in source rather than from the
          // activity itself; the cast chain requires the lookup result to be an AppComponentImpl.
          AppComponentImpl entryPoints = ((AppComponentImpl) (RetainedComponentEntryPoint) EntryPointLookup.get(
                  EntryPointLookup.fromApplication(((Hilt_BaseActivity) source).getApplicationContext()),
                  RetainedComponentEntryPoint.class)).appComponent;
          // ScopeHandle wraps that component for the retained view model.
          ScopeHandle scopeHandle = new ScopeHandle(entryPoints);
          return new RetainedViewModel(scopeHandle, visitor);
        }
      case 1:
        {
          // Created on each call and used only at the end, where it is wrapped in a
          // LifecycleCloseable and registered on the new view model.
          ViewModelLifecycle viewModelHandle = new ViewModelLifecycle();
          ComponentHolder instance = (ComponentHolder) source;
          // A holder is built from the extras, then a new AppProviders from the holder's app
          // component and scope handle, so every call gets its own providers.
          AppContextHolder holder = SavedStateHandles.create(extras);
          AppProviders entry =
                  new AppProviders((AppComponentImpl) instance.appComponent, (ScopeHandle) instance.scopeHandle, holder);
          // The entry point is looked up on that new AppProviders; the double cast requires the
          // lookup to return the same AppProviders type.
          AppProviders singletonEntryPoint =
                  (AppProviders) (ViewModelMapEntryPoint) EntryPointLookup.get(entry, ViewModelMapEntryPoint.class);
          // 96 matches the number of key and provider pairs passed to builder.c below.
          CollectionChecks.checkNonNegative(96, "expectedSize");
          com.google.common.collect.q builder = new com.google.common.collect.q(96);
          // Keys are compared with modelClass.getName(), so each must equal the exact binary name
          // of the class it serves. Short keys such as "ea" have no package part and match only a
          // class of exactly that name. The pairs are passed again on every call.
          builder.c("com.quarerix.summit.accountUi.c", singletonEntryPoint.accountUiCProvider);
          builder.c("com.quarerix.summit.actions.ui.f", singletonEntryPoint.actionsUiFProvider);
          builder.c("com.quarerix.summit.actions.ui.m", singletonEntryPoint.actionsUiMProvider);
          builder.c("ea", singletonEntryPoint.eaProvider);
          builder.c("com.quarerix.summit.lemmy.comment.f", singletonEntryPoint.lemmyCommentFProvider);
          builder.c("mb", singletonEntryPoint.mbProvider);
          builder.c("com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostViewModel", singletonEntryPoint.addOrEditPostViewModelProvider);
          builder.c("qb", singletonEntryPoint.qbProvider);
          builder.c("com.quarerix.summit.lemmy.userTags.c", singletonEntryPoint.lemmyUserTagsCProvider);
          builder.c("com.quarerix.summit.lemmy.a", singletonEntryPoint.lemmyAProvider);
          builder.c("com.quarerix.summit.presets.a", singletonEntryPoint.presetsAProvider);
          builder.c("zc", singletonEntryPoint.zcProvider);
          builder.c("s40", singletonEntryPoint.s40Provider);
          builder.c("com.quarerix.summit.main.communitiesPane.c", singletonEntryPoint.mainCommunitiesPaneCProvider);
          builder.c("com.quarerix.summit.lemmy.communities.d", singletonEntryPoint.lemmyCommunitiesDProvider);
          builder.c("com.quarerix.summit.lemmy.communityInfo.d", singletonEntryPoint.lemmyCommunityInfoDProvider);
          builder.c("bi0", singletonEntryPoint.bi0Provider);
          builder.c("com.quarerix.summit.lemmy.community.CommunityViewModel", singletonEntryPoint.communityViewModelProvider);
          builder.c("com.quarerix.summit.inbox.conversation.c", singletonEntryPoint.inboxConversationCProvider);
          builder.c("bs0", singletonEntryPoint.bs0Provider);
          builder.c("com.quarerix.summit.presets.e", singletonEntryPoint.presetsEProvider);
          builder.c("vu0", singletonEntryPoint.vu0Provider);
          builder.c("py0", singletonEntryPoint.py0Provider);
          builder.c("com.quarerix.summit.drafts.drafts.g", singletonEntryPoint.draftsDraftsGProvider);
          builder.c("com.quarerix.summit.emoji.g", singletonEntryPoint.emojiGProvider);
          builder.c("com.quarerix.summit.settings.importAndExport.ExportSettingsViewModel", singletonEntryPoint.exportSettingsViewModelProvider);
          builder.c("hu1", singletonEntryPoint.hu1Provider);
          builder.c("com.quarerix.summit.filterPostsHelper.c", singletonEntryPoint.filterPostsHelperCProvider);
          builder.c("com.quarerix.summit.saved.b", singletonEntryPoint.savedBProvider);
          builder.c("com.quarerix.summit.settings.hiddenPosts.b", singletonEntryPoint.settingsHiddenPostsBProvider);
          // This key, and the one for the offline view model, come from lazyClassKeyName constants
          // instead of literals and are compared in the same way.
          builder.c(HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, singletonEntryPoint.historyViewModelProvider);
          builder.c("com.quarerix.summit.image.c", singletonEntryPoint.imageCProvider);
          builder.c("com.quarerix.summit.settings.importAndExport.ImportSettingsViewModel", singletonEntryPoint.importSettingsViewModelProvider);
          builder.c("gn2", singletonEntryPoint.gn2Provider);
          builder.c("com.quarerix.summit.inbox.inbox.g", singletonEntryPoint.inboxInboxGProvider);
          builder.c("com.quarerix.summit.lemmy.instancePicker.d", singletonEntryPoint.lemmyInstancePickerDProvider);
          builder.c("com.quarerix.summit.linkEditor.LinkEditorViewModel", singletonEntryPoint.linkEditorViewModelProvider);
          builder.c("com.quarerix.summit.links.d", singletonEntryPoint.linksDProvider);
          builder.c("com.quarerix.summit.localTracking.screen.community.b", singletonEntryPoint.localTrackingScreenCommunityBProvider);
          builder.c("com.quarerix.summit.localTracking.screen.list.e", singletonEntryPoint.localTrackingScreenListEProvider);
          builder.c("com.quarerix.summit.localTracking.screen.person.b", singletonEntryPoint.localTrackingScreenPersonBProvider);
          builder.c("com.quarerix.summit.localTracking.screen.b", singletonEntryPoint.localTrackingScreenBProvider);
          builder.c("com.quarerix.summit.login.b", singletonEntryPoint.loginBProvider);
          builder.c("com.quarerix.summit.main.l", singletonEntryPoint.mainLProvider);
          builder.c("com.quarerix.summit.main.n", singletonEntryPoint.mainNProvider);
          builder.c(MakeOfflineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, singletonEntryPoint.makeOfflineViewModelProvider);
          builder.c("com.quarerix.summit.settings.importAndExport.p", singletonEntryPoint.settingsImportAndExportPProvider);
          builder.c("com.quarerix.summit.settings.perAccount.b", singletonEntryPoint.settingsPerAccountBProvider);
          builder.c("com.quarerix.summit.inbox.message.d", singletonEntryPoint.inboxMessageDProvider);
          builder.c("com.quarerix.summit.lemmy.mod.r", singletonEntryPoint.lemmyModRProvider);
          builder.c("dy3", singletonEntryPoint.dy3Provider);
          builder.c("com.quarerix.summit.lemmy.modlogs.c", singletonEntryPoint.lemmyModlogsCProvider);
          builder.c("com.quarerix.summit.lemmy.multicommunity.i", singletonEntryPoint.lemmyMulticommunityIProvider);
          builder.c("ng4", singletonEntryPoint.ng4Provider);
          builder.c("com.quarerix.summit.lemmy.person.e", singletonEntryPoint.lemmyPersonEProvider);
          builder.c("com.quarerix.summit.drafts.templates.b", singletonEntryPoint.draftsTemplatesBProvider);
          builder.c("in4", singletonEntryPoint.in4Provider);
          builder.c("ar4", singletonEntryPoint.ar4Provider);
          builder.c("nr4", singletonEntryPoint.nr4Provider);
          builder.c("com.quarerix.summit.lemmy.post.PostViewModel", singletonEntryPoint.postViewModelProvider);
          builder.c("com.quarerix.summit.settings.postsInFeedQuickActions.c", singletonEntryPoint.settingsPostsInFeedQuickActionsCProvider);
          builder.c("bu4", singletonEntryPoint.bu4Provider);
          builder.c("com.quarerix.summit.presets.g", singletonEntryPoint.presetsGProvider);
          builder.c("com.quarerix.summit.reason.d", singletonEntryPoint.reasonDProvider);
          builder.c("e65", singletonEntryPoint.e65Provider);
          builder.c("p65", singletonEntryPoint.p65Provider);
          builder.c("w85", singletonEntryPoint.w85Provider);
          builder.c("com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeViewModel", singletonEntryPoint.screenshotModeViewModelProvider);
          builder.c("qe5", singletonEntryPoint.qe5Provider);
          builder.c("com.quarerix.summit.lemmy.search.i", singletonEntryPoint.lemmySearchIProvider);
          builder.c("com.quarerix.summit.lemmy.search.SearchTabbedViewModel", singletonEntryPoint.searchTabbedViewModelProvider);
          builder.c("com.quarerix.summit.settings.webSettings.blockList.a", singletonEntryPoint.settingsWebSettingsBlockListAProvider);
          builder.c("com.quarerix.summit.settings.accounts.a", singletonEntryPoint.settingsAccountsAProvider);
          builder.c("com.quarerix.summit.settings.cache.a", singletonEntryPoint.settingsCacheAProvider);
          builder.c("com.quarerix.summit.settings.postsFeed.d", singletonEntryPoint.settingsPostsFeedDProvider);
          builder.c("com.quarerix.summit.settings.localTrackingEvents.b", singletonEntryPoint.settingsLocalTrackingEventsBProvider);
          builder.c("cp5", singletonEntryPoint.cp5Provider);
          builder.c("com.quarerix.summit.settings.notifications.b", singletonEntryPoint.settingsNotificationsBProvider);
          builder.c("com.quarerix.summit.settings.perAccount.SettingsPerAccountViewModel", singletonEntryPoint.settingsPerAccountViewModelProvider);
          builder.c("com.quarerix.summit.settings.perCommunity.a", singletonEntryPoint.settingsPerCommunityAProvider);
          builder.c("com.quarerix.summit.settings.postAndCommentsAppearance.b", singletonEntryPoint.settingsPostAndCommentsAppearanceBProvider);
          builder.c("com.quarerix.summit.settings.SettingsViewModel", singletonEntryPoint.settingsViewModelProvider);
          builder.c("com.quarerix.summit.settings.postAppearance.a", singletonEntryPoint.settingsPostAppearanceAProvider);
          builder.c("com.quarerix.summit.settings.webSettings.b", singletonEntryPoint.settingsWebSettingsBProvider);
          builder.c("os5", singletonEntryPoint.os5Provider);
          builder.c("com.quarerix.summit.signUp.i", singletonEntryPoint.signUpIProvider);
          builder.c("l76", singletonEntryPoint.l76Provider);
          builder.c("sf6", singletonEntryPoint.sf6Provider);
          builder.c("com.quarerix.summit.lemmy.z1", singletonEntryPoint.lemmyZ1Provider);
          builder.c("cm6", singletonEntryPoint.cm6Provider);
          builder.c("com.quarerix.summit.lemmy.userTags.g", singletonEntryPoint.lemmyUserTagsGProvider);
          builder.c("iq6", singletonEntryPoint.iq6Provider);
          builder.c("zq6", singletonEntryPoint.zq6Provider);
          builder.c("com.quarerix.summit.settings.importAndExport.s", singletonEntryPoint.settingsImportAndExportSProvider);
          builder.c("com.quarerix.summit.lemmy.mod.viewVotes.b", singletonEntryPoint.lemmyModViewVotesBProvider);
          builder.c("com.quarerix.summit.you.c", singletonEntryPoint.youCProvider);
          // Looked up by modelClass.getName() in what builder.a(true) returns; null means the
          // class is not among the pairs above.
          InstanceProvider provider = (InstanceProvider) builder.a(true).get(modelClass.getName());
          ExtrasKey callbackKey = ViewModelExtrasKeys.CREATION_CALLBACK;
          // Read from the extras under CREATION_CALLBACK; only classes that have an assisted
          // factory may come with one.
          UnaryFunction creationCallback = (UnaryFunction) extras.values.get(callbackKey);
          // The same entry point is looked up again on the same AppProviders, this time to reach
          // the assisted-factory map.
          AppProviders assistedEntryPoint =
                  (AppProviders) (ViewModelMapEntryPoint) EntryPointLookup.get(entry, ViewModelMapEntryPoint.class);
          // Assisted factories are also keyed by class name, and their presence decides which
          // creation path is taken below.
          Object assistedFactory =
                  ImmutableMap.i(assistedEntryPoint.assistedFactoryMapProvider.get()).get(modelClass.getName());
          BaseViewModel viewModel;
          // Two paths succeed: no assisted factory and no callback uses the plain provider, while
          // an assisted factory with a callback uses the callback. A callback without a factory, a
          // factory without a callback, a class in both maps or a class in neither map each end in
          // an error. Example: a class found only in the provider map, with no callback in the
          // extras, is built by provider.get().
          if (assistedFactory == null) {
            if (creationCallback != null) {
              // The message is passed in three parts: class name, suffix and prefix.
              Logger2.throwIllegalState(modelClass.getName(),
                      " does not have an assisted factory specified in @HiltViewModel.",
                      "Found creation callback but class ");
              return null;
            }
            if (provider == null) {
              Logger2.throwIllegalState(modelClass.getName(),
                      " to be available in the multi-binding of @HiltViewModelMap but none was found.",
                      "Expected the @HiltViewModel-annotated class ");
              return null;
            }
            // Plain path: the provider is called with no arguments.
            viewModel = (BaseViewModel) provider.get();
          } else {
            // A class in both maps is rejected even when a callback is present, so each class must
            // be registered in exactly one map.
            if (provider != null) {
              ErrorHelper.throwConflict(modelClass.getName(),
                      " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.",
                      "Found the @HiltViewModel-annotated class ");
              return null;
            }
            if (creationCallback == null) {
              Logger2.throwIllegalState(modelClass.getName(),
                      " using @AssistedInject but no creation callback was provided in CreationExtras.",
                      "Found @HiltViewModel-annotated class ");
              return null;
            }
            // The callback receives the assisted factory and its result is cast without a null
            // check, so a null view model fails at addCloseable with NullPointerException.
            viewModel = (BaseViewModel) creationCallback.invoke(assistedFactory);
          }
          // Both successful paths register the per-call ViewModelLifecycle on the view model
          // before returning it.
          viewModel.addCloseable(new LifecycleCloseable(viewModelHandle));
          return viewModel;
        }
      default:
        {
          // Converts the Java class so it can be compared with each initializer's modelClass.
          ViewBindingType modelViewBindingType = Reflections.FACTORY.kotlinClass(modelClass);
          InitializerEntry[] initializers = (InitializerEntry[]) source;
          // The search runs over a copy, so the array held in source is only read.
          InitializerEntry[] arr = Arrays.copyOf(initializers, initializers.length);

          InitializerEntry initializer = null;
          // Linear search that stops at the first match, so when one class has duplicate entries
          // the earliest in the array wins.
          for (InitializerEntry item : arr) {
            if (Checks.areEqual(item.modelClass, modelViewBindingType)) {
              initializer = item;
              break;
            }
          }

          BaseViewModel result = null;
          if (initializer != null) {
            // The matching factory receives the extras unchanged.
            result = (BaseViewModel) initializer.factory.invoke(extras);
          }

          // A factory that returns null ends in the same "No initializer set" error as a missing
          // entry, naming the class's qualified name.
          if (result != null) {
            return result;
          }
          Errors.illegalArgument(HashUtils.concat("No initializer set for given class ", modelViewBindingType.qualifiedName()));
          return null;
        }
    }
  }
  /**
   * The switch has only a default branch, so every kind passes this overload to
   * KeyUtils.createForClass with this factory.
   */
  @Override
  public BaseViewModel create(ViewBindingType modelClass, ViewModelExtras extras) {
    switch (kind) {
      default:
        return KeyUtils.createForClass(this, modelClass, extras);
    }
  }
}
