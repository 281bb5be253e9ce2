/*
 * Builds application objects on demand by numeric id. Each SwitchingProvider is bound to one id
 * when it is constructed, and get() switches on that id to call the matching constructor.
 * Dependencies come from two component objects: app-wide stores, clients and factories come from
 * singletonCImpl, while the saved handle, the login and repository factories and several
 * per-screen providers come from activityRetainedCImpl. Several cases pass this provider itself
 * into the object they build, so that object can reach the same pair of components. Nothing is
 * cached here, so every get() call runs the constructor again and calls get() on each dependency
 * provider it needs.
 */
package unnamed;

import com.quarerix.summit.accountUi.AccountUiViewModel;
import com.quarerix.summit.actions.ui.ActionsUiViewModel;
import com.quarerix.summit.actions.ui.ActionsUiViewModel2;
import com.quarerix.summit.api.openai.OpenAiClient;
import com.quarerix.summit.drafts.drafts.ListOfDraftsViewModel;
import com.quarerix.summit.drafts.templates.PostTemplateListViewModel;
import com.quarerix.summit.emoji.EmojisViewModel;
import com.quarerix.summit.filterPostsHelper.FilterPostsHelperViewModel;
import com.quarerix.summit.history.HistoryViewModel;
import com.quarerix.summit.image.ImageViewModel;
import com.quarerix.summit.inbox.conversation.ConversationViewModel;
import com.quarerix.summit.inbox.inbox.InboxViewModel;
import com.quarerix.summit.inbox.message.MessageListViewModel;
import com.quarerix.summit.inbox.message.MessageStore;
import com.quarerix.summit.lemmy.LemmyRepositoryViewModel;
import com.quarerix.summit.lemmy.VideoPlayerViewModel;
import com.quarerix.summit.lemmy.comment.CommentListViewModel;
import com.quarerix.summit.lemmy.communities.CommunitiesListViewModel;
import com.quarerix.summit.lemmy.community.CommunityViewModel;
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel;
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostViewModel;
import com.quarerix.summit.lemmy.instancePicker.InstancePickerViewModel;
import com.quarerix.summit.lemmy.mod.ModCommentViewModel;
import com.quarerix.summit.lemmy.mod.viewVotes.ViewVotesViewModel;
import com.quarerix.summit.lemmy.modlogs.ModLogsLayoutViewModel;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityViewModel;
import com.quarerix.summit.lemmy.person.PersonPostListViewModel;
import com.quarerix.summit.lemmy.post.PostViewModel;
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeViewModel;
import com.quarerix.summit.lemmy.search.SearchResultsViewModel;
import com.quarerix.summit.lemmy.search.SearchTabbedViewModel;
import com.quarerix.summit.lemmy.userTags.UserTagsSettingsViewModel;
import com.quarerix.summit.lemmy.userTags.UserTagsViewModel;
import com.quarerix.summit.linkEditor.LinkEditorViewModel;
import com.quarerix.summit.links.LinkSettingsViewModel;
import com.quarerix.summit.localTracking.screen.LocalStatsServerViewModel;
import com.quarerix.summit.localTracking.screen.community.LocalStatsCommunityViewModel;
import com.quarerix.summit.localTracking.screen.list.LocalStatsListViewModel;
import com.quarerix.summit.localTracking.screen.person.LocalStatsPersonViewModel;
import com.quarerix.summit.login.LoginViewModel;
import com.quarerix.summit.main.MainViewModel;
import com.quarerix.summit.main.ManageAccountsPaneViewModel;
import com.quarerix.summit.main.communitiesPane.CommunitiesPaneViewModel;
import com.quarerix.summit.offline.dialog.MakeOfflineViewModel;
import com.quarerix.summit.presets.PresetPickerViewModel;
import com.quarerix.summit.presets.PresetsPendingViewModel;
import com.quarerix.summit.presets.PresetsViewModel;
import com.quarerix.summit.reason.PredefinedReasonListViewModel;
import com.quarerix.summit.saved.SavedViewModel;
import com.quarerix.summit.settings.SettingsViewModel;
import com.quarerix.summit.settings.accounts.AccountsSettingsViewModel;
import com.quarerix.summit.settings.cache.CacheSettingsViewModel;
import com.quarerix.summit.settings.hiddenPosts.HiddenPostsViewModel;
import com.quarerix.summit.settings.importAndExport.DatabaseBackupViewModel;
import com.quarerix.summit.settings.importAndExport.ExportSettingsViewModel;
import com.quarerix.summit.settings.importAndExport.ExportStoreViewModel;
import com.quarerix.summit.settings.importAndExport.ImportSettingsViewModel;
import com.quarerix.summit.settings.localTrackingEvents.LocalTrackingEventsViewModel;
import com.quarerix.summit.settings.notifications.NotificationsSettingsViewModel;
import com.quarerix.summit.settings.perAccount.SettingsPerAccountContentViewModel;
import com.quarerix.summit.settings.perAccount.SettingsPerAccountViewModel;
import com.quarerix.summit.settings.perCommunity.PerCommunitySettingsViewModel;
import com.quarerix.summit.settings.postAndCommentsAppearance.PostAndCommentsAppearanceViewModel;
import com.quarerix.summit.settings.postAppearance.PostAppearanceViewModel;
import com.quarerix.summit.settings.postsFeed.PostsFeedSettingsViewModel;
import com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsViewModel;
import com.quarerix.summit.settings.webSettings.WebSettingsViewModel;
import com.quarerix.summit.settings.webSettings.blockList.BlockListViewModel;
import com.quarerix.summit.signUp.SignUpViewModel;
import com.quarerix.summit.uploads.UploadsManager;
import com.quarerix.summit.util.viewRecorder.ViewRecorder;
import com.quarerix.summit.you.YouScreenViewModel;

/**
 * One class serves as many providers: the id picks the product. The type parameter T must match
 * the class that id's case builds, because get() casts without checking.
 */
public final class SwitchingProvider<T> implements Provider<T> {
  /**
   * Supplies dependencies shared across the whole app, such as account stores, preferences, API
   * clients and the context held in appCache. It also offers factory methods such as
   * createLemmyApiClient() and createPostDao(), which are called again in every case that uses
   * them.
   */
  public final AppComponent singletonCImpl;

  /**
   * Supplies dependencies tied to the retained activity scope: the handle passed into many view
   * models, the createLogin() and createRepository() factories, and providers such as
   * inboxRepositoryProvider, messageStoreProvider and searchProvider. It also exposes its own
   * singletonCImpl field, which cases 11, 79 and 103 read instead of this class's singletonCImpl.
   */
  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  /**
   * Selects the case in get(). Valid values run from 0 to 111 with no gaps. The field is final, so
   * one instance always builds the same kind of object.
   */
  public final int switchingId;

  /**
   * Only stores its three arguments and resolves no dependency until get() runs, so creating a
   * provider touches no store, client or database.
   */
  public SwitchingProvider(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, int switchingId) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.switchingId = switchingId;
  }

  /**
   * The cast to T is unchecked. Because of erasure, (T) does nothing at run time, so a provider
   * whose id does not match its declared T returns the wrong object without error here. The
   * ClassCastException appears where the caller uses the result. For example, a
   * SwitchingProvider<PostViewModel> given id 71 returns a PostProvider, and fails only once that
   * value is used as a PostViewModel.
   */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // Every case returns directly, so no case falls through to the next. Constructor arguments are
    // evaluated left to right, so each provider get() and each create method runs in the written
    // order on every call.
    switch (switchingId) {
      case 0: // com.quarerix.summit.accountUi.AccountUiViewModel
        // Both stores are fetched at the moment get() runs, not when this provider was made, so
        // the view model receives whatever instances those providers hand out at that time.
        return (T) new AccountUiViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get());

      case 1: // com.quarerix.summit.actions.ui.ActionsUiViewModel
        // createLemmyApiClient() and createActions() are method calls on the singleton component,
        // not provider lookups, so each ActionsUiViewModel gets the objects those methods return
        // on that particular call.
        return (T) new ActionsUiViewModel(singletonCImpl.createLemmyApiClient(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.createActions(), singletonCImpl.actionStoreProvider.get());

      case 2: // com.quarerix.summit.actions.ui.ActionsUiViewModel2
        return (T) new ActionsUiViewModel2(singletonCImpl.actionStoreProvider.get(), singletonCImpl.accountStoreProvider.get());

      case 3: // unnamed.TemplateViewModel
        // handle is read as a plain field, not through a provider, so every view model built from
        // the same activityRetainedCImpl receives whatever object that field holds at the time of
        // the call.
        return (T) new TemplateViewModel(activityRetainedCImpl.handle, singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.accountStoreProvider.get());

      case 4: // com.quarerix.summit.lemmy.comment.CommentListViewModel
        // Passes the Application obtained from the stored context through Contexts.getApplication,
        // not the context itself. Cases that pass appCache.context directly, such as 13 and 23,
        // skip that conversion.
        return (T) new CommentListViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountClientFactoryProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountSettingsProvider.get(), activityRetainedCImpl.handle, singletonCImpl.filterListsStoreProvider.get(), singletonCImpl.draftManagerProvider.get(), singletonCImpl.preferencesProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

      case 5: // unnamed.TemplateViewModel2
        // Takes the same three dependencies in the same order as case 3, but builds a different
        // class; only the id keeps the two apart.
        return (T) new TemplateViewModel2(activityRetainedCImpl.handle, singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.accountStoreProvider.get());

      case 6: // com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostViewModel
        // Mixes a field read, handle, with seven provider get() calls. The arguments must stay in
        // the constructor's parameter order, so any change to that constructor has to be mirrored
        // here.
        return (T) new AddOrEditPostViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get(), activityRetainedCImpl.handle, singletonCImpl.linksStoreProvider.get(), singletonCImpl.draftManagerProvider.get(), singletonCImpl.lemmyStoreProvider.get(), singletonCImpl.localTrackingStoreProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

      case 7: // unnamed.DefaultViewModel
        // Takes no arguments, so this case resolves nothing from either component; cases 28, 61,
        // 95, 100 and 106 are the same.
        return (T) new DefaultViewModel();

      case 8: // com.quarerix.summit.lemmy.userTags.UserTagsViewModel
        // The only argument besides the handle is the user tags store, which cases 52 and 104 also
        // read.
        return (T) new UserTagsViewModel(singletonCImpl.userTagsStoreProvider.get(), activityRetainedCImpl.handle);

      case 9: // com.quarerix.summit.lemmy.VideoPlayerViewModel
        return (T) new VideoPlayerViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.accountSettingsProvider.get());

      case 10: // com.quarerix.summit.presets.PresetsPendingViewModel
        // summitServerClientProvider is read by cases 10, 26, 74 and 81.
        return (T) new PresetsPendingViewModel(singletonCImpl.summitServerClientProvider.get());

      case 11: // unnamed.ChooseReasonViewModel
        // The OpenAiClient is built inline on every call instead of being requested from a
        // provider, so each ChooseReasonViewModel gets its own client. Its three dependencies are
        // reached through activityRetainedCImpl.singletonCImpl, while the offline manager comes
        // from this class's singletonCImpl field.
        return (T) new ChooseReasonViewModel(singletonCImpl.offlineManagerProvider.get(), new OpenAiClient(activityRetainedCImpl.singletonCImpl.preferencesProvider.get(), activityRetainedCImpl.singletonCImpl.openAiApiProvider.get(), activityRetainedCImpl.singletonCImpl.serverConfigProvider.get()));

      case 12: // unnamed.ClientViewModel
        // Cases 12, 17, 25, 42, 64 and 76 each depend only on accountAwareLemmyClientProvider,
        // fetched once per construction.
        return (T) new ClientViewModel(singletonCImpl.accountAwareLemmyClientProvider.get());

      case 13: // com.quarerix.summit.main.communitiesPane.CommunitiesPaneViewModel
        // Mixes scopes: the communities pane dependency comes from activityRetainedCImpl, while
        // the account, community and tab stores come from singletonCImpl.
        return (T) new CommunitiesPaneViewModel(singletonCImpl.appCache.context, activityRetainedCImpl.communitiesPaneProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.userCommunitiesManagerProvider.get(), singletonCImpl.tabsStoreProvider.get());

      case 14: // unnamed.CommunitiesPaneProvider
        // Passes this provider to the constructor, which gives the new object access to both
        // components and to this provider's id. Cases 19 to 22, 35, 46, 48, 53, 71, 82, 84, 109
        // and 111 follow the same pattern.
        return (T) new CommunitiesPaneProvider(this);

      case 15: // com.quarerix.summit.lemmy.communities.CommunitiesListViewModel
        return (T) new CommunitiesListViewModel(singletonCImpl.appCache.context, singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.createLemmyApiClient());

      case 16: // com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel
        // Receives the account-aware client, a freshly created API client and the client factory.
        // These are three separate ways of reaching the server, all resolved on each call.
        return (T) new CommunityInfoViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.createLemmyApiClient(), singletonCImpl.lemmyApiClientFactoryProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get());

      case 17: // unnamed.LemmyClientHolder
        return (T) new LemmyClientHolder(singletonCImpl.accountAwareLemmyClientProvider.get());

      case 18: // com.quarerix.summit.lemmy.community.CommunityViewModel
        // The largest constructor here takes twenty arguments, eighteen of them provider get()
        // calls, so each CommunityViewModel triggers eighteen lookups in order. flowRepoProvider,
        // handle and componentFactoryProvider come from activityRetainedCImpl; everything else
        // comes from singletonCImpl.
        return (T) new CommunityViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), activityRetainedCImpl.flowRepoProvider.get(), singletonCImpl.lemmyStoreProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.userCommunitiesManagerProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.actionsStoreProvider.get(), singletonCImpl.preferencesRepositoryProvider.get(), activityRetainedCImpl.handle, singletonCImpl.hidePostsStoreProvider.get(), singletonCImpl.tabsStoreProvider.get(), singletonCImpl.accountClientFactoryProvider.get(), singletonCImpl.accountStateStoreProvider.get(), singletonCImpl.themeRepositoryProvider.get(), singletonCImpl.offlineProviderProvider.get(), singletonCImpl.prefetcherProvider.get(), singletonCImpl.preferencesProvider.get(), singletonCImpl.duplicatePostsDetectorProvider.get(), activityRetainedCImpl.componentFactoryProvider.get(), singletonCImpl.localTrackingStoreProvider.get());

      // Cases 19 to 22 build InboxProvider, ConversationProvider, PersonProvider and
      // ComponentFactory, each from this provider alone.
      case 19: // unnamed.InboxProvider
        return (T) new InboxProvider(this);

      case 20: // unnamed.ConversationProvider
        return (T) new ConversationProvider(this);

      case 21: // unnamed.PersonProvider
        return (T) new PersonProvider(this);

      case 22: // unnamed.ComponentFactory
        return (T) new ComponentFactory(this);

      case 23: // com.quarerix.summit.inbox.conversation.ConversationViewModel
        // Reads inboxRepositoryProvider from activityRetainedCImpl; case 41 reads the same field,
        // so both view models take the repository from one source.
        return (T) new ConversationViewModel(singletonCImpl.appCache.context, singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.accountAwareLemmyClientProvider.get(), activityRetainedCImpl.inboxRepositoryProvider.get(), singletonCImpl.conversationStoreProvider.get());

      case 24: // unnamed.InboxRepository
        // Built only from singleton-level dependencies plus the plain app context.
        return (T) new InboxRepository(singletonCImpl.appCache.context, singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountInfoStoreProvider.get());

      case 25: // unnamed.ClientViewModel2
        return (T) new ClientViewModel2(singletonCImpl.accountAwareLemmyClientProvider.get());

      case 26: // com.quarerix.summit.presets.PresetPickerViewModel
        // Combines the preference values, the preference store and the summit server client; all
        // three are fetched on each call.
        return (T) new PresetPickerViewModel(singletonCImpl.preferencesProvider.get(), singletonCImpl.preferencesStoreProvider.get(), singletonCImpl.summitServerClientProvider.get());

      case 27: // unnamed.PerAccountPreferenceStore
        // Builds a store rather than a view model. This switch builds both kinds, so the id, not
        // the class's role, decides what get() returns.
        return (T) new PerAccountPreferenceStore(singletonCImpl.preferencesProvider.get());

      case 28: // unnamed.LiveDataViewModel
        return (T) new LiveDataViewModel();

      case 29: // com.quarerix.summit.drafts.drafts.ListOfDraftsViewModel
        // The only draft-related case that also receives the template repository; cases 3, 5, 66
        // and 75 read that repository as well.
        return (T) new ListOfDraftsViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.draftManagerProvider.get(), singletonCImpl.accountStoreProvider.get(), activityRetainedCImpl.handle, singletonCImpl.templateRepositoryProvider.get());

      case 30: // com.quarerix.summit.emoji.EmojisViewModel
        // The emoji store is used by no other case here.
        return (T) new EmojisViewModel(singletonCImpl.emojiStoreProvider.get());

      case 31: // com.quarerix.summit.settings.importAndExport.ExportSettingsViewModel
        // ExportSettingsViewModel and ImportSettingsViewModel both take exportStoreProvider and
        // apiConfigProvider, but in different argument positions.
        return (T) new ExportSettingsViewModel(singletonCImpl.appCache.context, singletonCImpl.preferencesProvider.get(), singletonCImpl.exportStoreProvider.get(), singletonCImpl.apiConfigProvider.get());

      case 32: // unnamed.YouViewModel
        return (T) new YouViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get());

      case 33: // com.quarerix.summit.filterPostsHelper.FilterPostsHelperViewModel
        // The filter lists store is shared with cases 4, 59 and 88.
        return (T) new FilterPostsHelperViewModel(activityRetainedCImpl.handle, singletonCImpl.filterListsStoreProvider.get());

      case 34: // com.quarerix.summit.saved.SavedViewModel
        // Takes savedProvider and componentFactoryProvider from activityRetainedCImpl, which case
        // 65 also reads. videoFeatureProvider appears in no other case.
        return (T) new SavedViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), activityRetainedCImpl.handle, singletonCImpl.videoFeatureProvider.get(), activityRetainedCImpl.savedProvider.get(), activityRetainedCImpl.componentFactoryProvider.get(), singletonCImpl.actionsStoreProvider.get());

      case 35: // unnamed.SavedProvider
        return (T) new SavedProvider(this);

      case 36: // com.quarerix.summit.settings.hiddenPosts.HiddenPostsViewModel
        // Only the hidden posts store is needed, which case 18 also reads.
        return (T) new HiddenPostsViewModel(singletonCImpl.hidePostsStoreProvider.get());

      case 37: // com.quarerix.summit.history.HistoryViewModel
        // Builds a new API client per construction and pairs it with the history manager, which no
        // other case uses.
        return (T) new HistoryViewModel(singletonCImpl.createLemmyApiClient(), singletonCImpl.historyManagerProvider.get(), singletonCImpl.actionsStoreProvider.get());

      case 38: // com.quarerix.summit.image.ImageViewModel
        // Takes the plain context, not the Application, together with the offline manager that
        // case 11 also uses.
        return (T) new ImageViewModel(singletonCImpl.appCache.context, singletonCImpl.offlineManagerProvider.get());

      case 39: // com.quarerix.summit.settings.importAndExport.ImportSettingsViewModel
        // Receives the main database directly. Only this case and case 107 do so.
        return (T) new ImportSettingsViewModel(singletonCImpl.appCache.context, singletonCImpl.exportStoreProvider.get(), singletonCImpl.preferencesProvider.get(), activityRetainedCImpl.handle, singletonCImpl.apiConfigProvider.get(), singletonCImpl.mainDatabaseProvider.get());

      case 40: // unnamed.NotificationListViewModel
        // Converts the stored context to an Application, as cases 4, 18, 34, 59, 65, 70, 78 and 97
        // also do.
        return (T) new NotificationListViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.notificationsStoreProvider.get(), singletonCImpl.actionsStoreProvider.get());

      case 41: // com.quarerix.summit.inbox.inbox.InboxViewModel
        // Seven arguments, two of them from activityRetainedCImpl: the inbox repository and the
        // handle.
        return (T) new InboxViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), activityRetainedCImpl.inboxRepositoryProvider.get(), singletonCImpl.notificationsStoreProvider.get(), singletonCImpl.conversationStoreProvider.get(), activityRetainedCImpl.handle);

      case 42: // com.quarerix.summit.lemmy.instancePicker.InstancePickerViewModel
        return (T) new InstancePickerViewModel(singletonCImpl.accountAwareLemmyClientProvider.get());

      case 43: // com.quarerix.summit.linkEditor.LinkEditorViewModel
        // Depends only on the handle, as cases 69 and 43 do.
        return (T) new LinkEditorViewModel(activityRetainedCImpl.handle);

      case 44: // com.quarerix.summit.links.LinkSettingsViewModel
        return (T) new LinkSettingsViewModel(singletonCImpl.linksStoreProvider.get());

      case 45: // com.quarerix.summit.localTracking.screen.community.LocalStatsCommunityViewModel
        // createPostDao() is a factory method on the singleton component and is called once per
        // construction; cases 45, 47, 49, 50 and 89 all call it.
        return (T) new LocalStatsCommunityViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.createPostDao(), activityRetainedCImpl.communityLocalProvider.get());

      case 46: // unnamed.CommunityLocalProvider
        return (T) new CommunityLocalProvider(this);

      case 47: // com.quarerix.summit.localTracking.screen.list.LocalStatsListViewModel
        // The list-based stats screens, cases 47 and 50, read listProvider, while the community
        // and person screens, cases 45 and 49, read communityLocalProvider.
        return (T) new LocalStatsListViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.createPostDao(), activityRetainedCImpl.listProvider.get());

      case 48: // unnamed.ListProvider
        return (T) new ListProvider(this);

      case 49: // com.quarerix.summit.localTracking.screen.person.LocalStatsPersonViewModel
        return (T) new LocalStatsPersonViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.createPostDao(), activityRetainedCImpl.communityLocalProvider.get(), singletonCImpl.accountAwareLemmyClientProvider.get());

      case 50: // com.quarerix.summit.localTracking.screen.LocalStatsServerViewModel
        return (T) new LocalStatsServerViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.createPostDao(), activityRetainedCImpl.listProvider.get());

      case 51: // com.quarerix.summit.login.LoginViewModel
        // createLogin() on activityRetainedCImpl is also used by SignUpViewModel in case 99, so
        // login and sign-up each get whatever that method returns on their own call.
        return (T) new LoginViewModel(singletonCImpl.lemmyApiClientFactoryProvider.get(), activityRetainedCImpl.createLogin());

      case 52: // com.quarerix.summit.main.MainViewModel
        // Twelve arguments. executorProvider is read from activityRetainedCImpl and appears in no
        // other case, and linkHandlerProvider and communityTrackingStoreProvider are likewise used
        // only here.
        return (T) new MainViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.serverConfigProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.userTagsStoreProvider.get(), singletonCImpl.actionStoreProvider.get(), singletonCImpl.linkHandlerProvider.get(), activityRetainedCImpl.executorProvider.get(), singletonCImpl.userCommunitiesManagerProvider.get(), singletonCImpl.actionsStoreProvider.get(), singletonCImpl.preferencesProvider.get(), singletonCImpl.communityTrackingStoreProvider.get());

      case 53: // unnamed.MainProvider
        return (T) new MainProvider(this);

      case 54: // com.quarerix.summit.main.ManageAccountsPaneViewModel
        // Combines the handle with the user communities manager, which cases 13, 18, 52 and 98
        // also read.
        return (T) new ManageAccountsPaneViewModel(activityRetainedCImpl.handle, singletonCImpl.userCommunitiesManagerProvider.get());

      case 55: // com.quarerix.summit.offline.dialog.MakeOfflineViewModel
        // Takes the plain context and the handle, with no store or client.
        return (T) new MakeOfflineViewModel(singletonCImpl.appCache.context, activityRetainedCImpl.handle);

      case 56: // com.quarerix.summit.settings.importAndExport.ExportStoreViewModel
        return (T) new ExportStoreViewModel(singletonCImpl.exportStoreProvider.get());

      case 57: // com.quarerix.summit.settings.perAccount.SettingsPerAccountContentViewModel
        // Case 73 takes the same two preference dependencies, in the same order, for a different
        // class.
        return (T) new SettingsPerAccountContentViewModel(singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.preferencesProvider.get());

      case 58: // com.quarerix.summit.inbox.message.MessageListViewModel
        // Reads messageStoreProvider from activityRetainedCImpl instead of building a store here;
        // case 77 does the same.
        return (T) new MessageListViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), activityRetainedCImpl.messageStoreProvider.get(), singletonCImpl.accountStoreProvider.get());

      case 59: // com.quarerix.summit.inbox.message.MessageStore
        // Builds a message store from the Application and seven singleton-level dependencies,
        // including actionsManagerProvider, which appears nowhere else in this switch.
        return (T) new MessageStore(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.filterListsStoreProvider.get(), singletonCImpl.accountSettingsProvider.get(), singletonCImpl.actionsManagerProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.preferencesProvider.get(), singletonCImpl.httpClientFactoryProvider.get());

      case 60: // com.quarerix.summit.lemmy.mod.ModCommentViewModel
        return (T) new ModCommentViewModel(singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.accountAwareLemmyClientProvider.get());

      case 61: // unnamed.ModLogsFilterViewModel
        return (T) new ModLogsFilterViewModel();

      case 62: // com.quarerix.summit.lemmy.modlogs.ModLogsLayoutViewModel
        // Five arguments, combining the account-aware client with a freshly created API client and
        // the handle.
        return (T) new ModLogsLayoutViewModel(singletonCImpl.appCache.context, singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.createLemmyApiClient(), singletonCImpl.accountStoreProvider.get(), activityRetainedCImpl.handle);

      case 63: // com.quarerix.summit.lemmy.multicommunity.MultiCommunityViewModel
        return (T) new MultiCommunityViewModel(singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.accountAwareLemmyClientProvider.get());

      case 64: // unnamed.NewPostViewModel
        return (T) new NewPostViewModel(singletonCImpl.accountAwareLemmyClientProvider.get());

      case 65: // com.quarerix.summit.lemmy.person.PersonPostListViewModel
        // Shares savedProvider and componentFactoryProvider with case 34, so the person post list
        // and the saved screen take these from the same component fields.
        return (T) new PersonPostListViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.lemmyApiClientFactoryProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.accountStoreProvider.get(), activityRetainedCImpl.savedProvider.get(), activityRetainedCImpl.componentFactoryProvider.get(), activityRetainedCImpl.handle, singletonCImpl.actionsStoreProvider.get());

      case 66: // com.quarerix.summit.drafts.templates.PostTemplateListViewModel
        return (T) new PostTemplateListViewModel(singletonCImpl.templateRepositoryProvider.get());

      case 67: // unnamed.PostDraftViewModel
        // createRepository() on activityRetainedCImpl is called once per construction, as in case
        // 102.
        return (T) new PostDraftViewModel(activityRetainedCImpl.handle, singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.createLemmyApiClient(), singletonCImpl.accountSettingsProvider.get(), activityRetainedCImpl.createRepository(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.draftManagerProvider.get());

      case 68: // unnamed.PreferencesViewModel
        return (T) new PreferencesViewModel(singletonCImpl.preferencesProvider.get());

      case 69: // unnamed.PageIndexViewModel
        // Only the handle is passed in.
        return (T) new PageIndexViewModel(activityRetainedCImpl.handle);

      case 70: // com.quarerix.summit.lemmy.post.PostViewModel
        // new Dispatcher(8) is created on each call, so every PostViewModel gets its own
        // Dispatcher rather than one shared through a provider. postProviderProvider is read from
        // activityRetainedCImpl.
        return (T) new PostViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountClientFactoryProvider.get(), singletonCImpl.accountSettingsProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.preferencesRepositoryProvider.get(), activityRetainedCImpl.handle, singletonCImpl.createLemmyApiClient(), new Dispatcher(8), singletonCImpl.localTrackingStoreProvider.get(), activityRetainedCImpl.postProviderProvider.get());

      case 71: // unnamed.PostProvider
        return (T) new PostProvider(this);

      case 72: // com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsViewModel
        return (T) new PostsInFeedQuickActionsViewModel(singletonCImpl.preferencesProvider.get());

      case 73: // unnamed.PreferencesRepositoryViewModel
        return (T) new PreferencesRepositoryViewModel(singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.preferencesProvider.get());

      case 74: // com.quarerix.summit.presets.PresetsViewModel
        // Like case 10, this case depends only on the summit server client.
        return (T) new PresetsViewModel(singletonCImpl.summitServerClientProvider.get());

      case 75: // com.quarerix.summit.reason.PredefinedReasonListViewModel
        return (T) new PredefinedReasonListViewModel(singletonCImpl.templateRepositoryProvider.get());

      case 76: // unnamed.ReportListViewModel
        return (T) new ReportListViewModel(singletonCImpl.accountAwareLemmyClientProvider.get());

      case 77: // unnamed.MessageThreadViewModel
        // Combines the handle with the message store read from activityRetainedCImpl, the same
        // source case 58 uses.
        return (T) new MessageThreadViewModel(activityRetainedCImpl.handle, singletonCImpl.accountAwareLemmyClientProvider.get(), activityRetainedCImpl.messageStoreProvider.get(), singletonCImpl.accountStoreProvider.get());

      case 78: // unnamed.SavedV2ViewModel
        return (T) new SavedV2ViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get());

      case 79: // com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeViewModel
        // The ViewRecorder is built inline per call from the app context and the HTTP client
        // factory, both read through activityRetainedCImpl.singletonCImpl.
        return (T) new ScreenshotModeViewModel(singletonCImpl.appCache.context, new ViewRecorder(activityRetainedCImpl.singletonCImpl.appCache.context, activityRetainedCImpl.singletonCImpl.httpClientFactoryProvider.get()));

      case 80: // unnamed.SearchCommunityViewModel
        return (T) new SearchCommunityViewModel(activityRetainedCImpl.handle, singletonCImpl.preferencesProvider.get());

      case 81: // com.quarerix.summit.lemmy.search.SearchResultsViewModel
        // SearchResultsViewModel and SearchTabbedViewModel both read searchProvider from
        // activityRetainedCImpl.
        return (T) new SearchResultsViewModel(singletonCImpl.appCache.context, singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.summitServerClientProvider.get(), singletonCImpl.accountAwareLemmyClientProvider.get(), activityRetainedCImpl.handle, singletonCImpl.preferencesProvider.get(), activityRetainedCImpl.searchProvider.get());

      case 82: // unnamed.SearchProvider
        return (T) new SearchProvider(this);

      case 83: // com.quarerix.summit.lemmy.search.SearchTabbedViewModel
        // Only the tabbed search view model also reads searchTabbedProvider, which is built in
        // case 84 alongside SearchProvider in case 82.
        return (T) new SearchTabbedViewModel(singletonCImpl.appCache.context, singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.httpClientFactoryProvider.get(), activityRetainedCImpl.handle, singletonCImpl.actionsStoreProvider.get(), activityRetainedCImpl.searchTabbedProvider.get(), activityRetainedCImpl.searchProvider.get());

      case 84: // unnamed.SearchTabbedProvider
        return (T) new SearchTabbedProvider(this);

      case 85: // com.quarerix.summit.settings.webSettings.blockList.BlockListViewModel
        return (T) new BlockListViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get());

      case 86: // com.quarerix.summit.settings.accounts.AccountsSettingsViewModel
        return (T) new AccountsSettingsViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get());

      case 87: // com.quarerix.summit.settings.cache.CacheSettingsViewModel
        // Needs only the server configuration, which cases 11, 52 and 97 also read.
        return (T) new CacheSettingsViewModel(singletonCImpl.serverConfigProvider.get());

      case 88: // com.quarerix.summit.settings.postsFeed.PostsFeedSettingsViewModel
        return (T) new PostsFeedSettingsViewModel(singletonCImpl.filterListsStoreProvider.get());

      case 89: // com.quarerix.summit.settings.localTrackingEvents.LocalTrackingEventsViewModel
        // One of the few cases that pairs the post DAO with the local tracking store; cases 6, 18
        // and 70 read that store without the DAO.
        return (T) new LocalTrackingEventsViewModel(singletonCImpl.createPostDao(), singletonCImpl.localTrackingStoreProvider.get());

      case 90: // unnamed.AdvancedFeaturesViewModel
        return (T) new AdvancedFeaturesViewModel(singletonCImpl.preferencesProvider.get());

      case 91: // com.quarerix.summit.settings.notifications.NotificationsSettingsViewModel
        return (T) new NotificationsSettingsViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.notificationsStoreProvider.get());

      case 92: // com.quarerix.summit.settings.perAccount.SettingsPerAccountViewModel
        return (T) new SettingsPerAccountViewModel(singletonCImpl.accountStoreProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

      case 93: // com.quarerix.summit.settings.perCommunity.PerCommunitySettingsViewModel
        // Takes the plain context, the preferences and the theme repository; case 18 is the only
        // other reader of themeRepositoryProvider.
        return (T) new PerCommunitySettingsViewModel(singletonCImpl.appCache.context, singletonCImpl.preferencesProvider.get(), singletonCImpl.themeRepositoryProvider.get());

      case 94: // com.quarerix.summit.settings.postAndCommentsAppearance.PostAndCommentsAppearanceViewModel
        return (T) new PostAndCommentsAppearanceViewModel(singletonCImpl.preferencesProvider.get());

      case 95: // com.quarerix.summit.settings.SettingsViewModel
        return (T) new SettingsViewModel();

      case 96: // com.quarerix.summit.settings.postAppearance.PostAppearanceViewModel
        return (T) new PostAppearanceViewModel(singletonCImpl.preferencesProvider.get());

      case 97: // com.quarerix.summit.settings.webSettings.WebSettingsViewModel
        // Seven arguments, including avatarLoaderProvider, which no other case uses.
        return (T) new WebSettingsViewModel(dagger.hilt.android.internal.Contexts.getApplication(singletonCImpl.appCache.context), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.createLemmyApiClient(), activityRetainedCImpl.handle, singletonCImpl.avatarLoaderProvider.get(), singletonCImpl.serverConfigProvider.get());

      case 98: // unnamed.UserCommunitiesViewModel
        return (T) new UserCommunitiesViewModel(singletonCImpl.userCommunitiesManagerProvider.get());

      case 99: // com.quarerix.summit.signUp.SignUpViewModel
        // Shares createLogin() with case 51, but also receives the plain context and the handle.
        return (T) new SignUpViewModel(singletonCImpl.appCache.context, singletonCImpl.lemmyApiClientFactoryProvider.get(), activityRetainedCImpl.createLogin(), activityRetainedCImpl.handle);

      case 100: // unnamed.StatelessViewModel
        return (T) new StatelessViewModel();

      case 101: // unnamed.AppContextViewModel
        // Cases 101 and 105 take only the plain app context.
        return (T) new AppContextViewModel(singletonCImpl.appCache.context);

      case 102: // com.quarerix.summit.lemmy.LemmyRepositoryViewModel
        // Calls createRepository() afresh and pairs it with the preferences.
        return (T) new LemmyRepositoryViewModel(activityRetainedCImpl.createRepository(), singletonCImpl.preferencesProvider.get());

      case 103: // unnamed.UploadsViewModel
        // The UploadsManager is constructed inline on each call, so every UploadsViewModel gets
        // its own. The client handed to the manager comes through
        // activityRetainedCImpl.singletonCImpl, by a separate get() call from the one made for the
        // view model's own client argument.
        return (T) new UploadsViewModel(singletonCImpl.appCache.context, singletonCImpl.accountAwareLemmyClientProvider.get(), new UploadsManager(activityRetainedCImpl.singletonCImpl.appCache.context, activityRetainedCImpl.singletonCImpl.accountAwareLemmyClientProvider.get()));

      case 104: // com.quarerix.summit.lemmy.userTags.UserTagsSettingsViewModel
        return (T) new UserTagsSettingsViewModel(singletonCImpl.userTagsStoreProvider.get());

      case 105: // unnamed.ContextHolderViewModel
        return (T) new ContextHolderViewModel(singletonCImpl.appCache.context);

      case 106: // unnamed.NoDependencyViewModel
        return (T) new NoDependencyViewModel();

      case 107: // com.quarerix.summit.settings.importAndExport.DatabaseBackupViewModel
        // Together with case 39, the only case given the main database.
        return (T) new DatabaseBackupViewModel(singletonCImpl.preferencesProvider.get(), singletonCImpl.mainDatabaseProvider.get());

      case 108: // com.quarerix.summit.lemmy.mod.viewVotes.ViewVotesViewModel
        // Reads viewVotesProviderProvider from activityRetainedCImpl; case 109 builds a
        // ViewVotesProvider from this provider.
        return (T) new ViewVotesViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), activityRetainedCImpl.viewVotesProviderProvider.get());

      case 109: // unnamed.ViewVotesProvider
        return (T) new ViewVotesProvider(this);

      case 110: // com.quarerix.summit.you.YouScreenViewModel
        return (T) new YouScreenViewModel(singletonCImpl.accountAwareLemmyClientProvider.get(), singletonCImpl.accountStoreProvider.get(), singletonCImpl.accountInfoStoreProvider.get(), singletonCImpl.actionStoreProvider.get());

      case 111: // unnamed.ViewModelFactory
        // Receives this provider, like the other factory and provider cases. Its id, 111, is the
        // highest one handled.
        return (T) new ViewModelFactory(this);

      // Any id outside 0 to 111 ends up here. The AssertionError carries the id, so a provider
      // made with id 112 fails on its first get() with message 112, not when it is constructed.
      default: throw new AssertionError(switchingId);
    }
  }
}
