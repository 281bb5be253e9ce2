/*
 * Builds the application's service objects on demand. Each DependencyProvider instance is tied to
 * one numeric id, and its get() switches on that id to construct and return one kind of object.
 * Every collaborator is pulled from the provider fields of the shared AppComponent, so asking for
 * one object can set off a chain of get() calls that build its dependencies first. Many cases read
 * a DAO from the one MainDatabase, and several hand this provider itself to the object they
 * create. An id with no matching case ends in an AssertionError.
 */
package unnamed;

import com.quarerix.summit.preferences.ThemeManager;

import kotlinx.serialization.json.Json;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;

import com.quarerix.summit.account.AccountDao;
import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.account.AccountSettings;
import com.quarerix.summit.account.AccountUpdater;
import com.quarerix.summit.account.info.AccountInfoStore;
import com.quarerix.summit.actions.ActionsRepository;
import com.quarerix.summit.actions.ActionsStore;
import com.quarerix.summit.actions.LocalActionsManager;
import com.quarerix.summit.api.AccountAwareLemmyClient;
import com.quarerix.summit.api.ApiListenerManager;
import com.quarerix.summit.api.ApiModule_ProvideOpenAiApiFactory;
import com.quarerix.summit.api.ApiModule_ProvideSummitServerApiFactory;
import com.quarerix.summit.api.LemmyApiClient;
import com.quarerix.summit.api.SummitServerApi;
import com.quarerix.summit.api.SummitServerClient;
import com.quarerix.summit.avatar.AvatarInfo;
import com.quarerix.summit.db.MainDatabase;
import com.quarerix.summit.drafts.DraftsManager;
import com.quarerix.summit.emoji.EmojiManager;
import com.quarerix.summit.filterLists.FilterListsManager;
import com.quarerix.summit.hidePosts.HidePostsManager;
import com.quarerix.summit.history.HistoryDao;
import com.quarerix.summit.history.HistoryManager;
import com.quarerix.summit.inbox.conversation.ConversationManager;
import com.quarerix.summit.lemmy.GlobalStateStorage;
import com.quarerix.summit.lemmy.actions.ActionsDao;
import com.quarerix.summit.lemmy.duplicatePostsDetector.DuplicatePostsDetector;
import com.quarerix.summit.lemmy.userTags.UserTagsManager;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.links.LinkFetcher;
import com.quarerix.summit.links.LinkHandler;
import com.quarerix.summit.links.LinkManager;
import com.quarerix.summit.links.LinkRouter;
import com.quarerix.summit.localTracking.LocalTrackingManager;
import com.quarerix.summit.localTracking.community.CommunityTrackingManager;
import com.quarerix.summit.localTracking.person.PersonTrackingManager;
import com.quarerix.summit.notifications.NotificationManager;
import com.quarerix.summit.offline.OfflineManager;
import com.quarerix.summit.prefetcher.Prefetcher;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.preferences.PreferenceController;
import com.quarerix.summit.tabs.TabsManager;
import com.quarerix.summit.templates.TemplatesManager;
import com.quarerix.summit.user.UserCommunitiesDao;
import com.quarerix.summit.user.UserCommunitiesManager;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.util.ClientFactory$Purpose;
import com.quarerix.summit.util.ImageCache;
import com.quarerix.summit.util.UtilCache;
import com.quarerix.summit.video.VideoManager;

import java.util.ArrayList;

/**
 * The pair (component, providerId) fully decides what get() returns; the class holds no other
 * state.
 */
public final class DependencyProvider implements InstanceProvider {
  /**
   * Everything get() uses comes from here: the provider fields, the appCache context, apiModule
   * and the create methods.
   */
  public final AppComponent component;

  /**
   * Selects the branch of get(). Only 0 through 80 have cases, and any other value makes get()
   * throw.
   */
  public final int providerId;

  /**
   * Both values are stored as given and nothing is checked, so an unknown id only shows up when
   * get() is first called.
   */
  public DependencyProvider(AppComponent component, int providerId) {
    this.component = component;
    this.providerId = providerId;
  }

  /**
   * Each call runs the selected branch again, so branches that use new build a new object every
   * time, while branches that read a held value (the lazy Json, the static database, the lazy
   * theme controller, IoDispatcher.instance) return what is held. Every cast below throws
   * ClassCastException if the named provider yields another type.
   */
  @Override
  public final Object get() {
    switch (providerId) {
      case 0:
      // Java evaluates the arguments left to right, so the repository is obtained before the
      // account manager, notifier, color scheme and preferences, and any construction they trigger
      // happens in that order.
      return new PreferenceController(
        component.appCache.context,
        (PreferencesRepository) component.preferencesRepositoryProvider.get(),
        (AccountManager) component.accountManagerProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get(),
        (ColorScheme) component.colorSchemeProvider.get(),
        (AppPreferences) component.appPreferencesProvider.get());

      case 1:
      // Needs AppPreferences, the notifier, Json and PreferencesStore, so a request for the
      // repository reaches the whole preferences stack first.
      return new PreferencesRepository(
        component.appCache.context,
        (AppPreferences) component.appPreferencesProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get(),
        (Json) component.apiConfigProvider.get(),
        (PreferencesStore) component.preferencesStoreProvider.get());

      // AppPreferences gets the store twice, once as an object and once through its preferences
      // field. Reading that field needs the built store, so the store is fetched into a local
      // first.
      case 2: {
        Context context = component.appCache.context;
        PreferencesStore preferencesStore = (PreferencesStore) component.preferencesStoreProvider.get();
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        Json apiConfig = (Json) component.apiConfigProvider.get();
        return new AppPreferences(
          context,
          preferencesStore,
          preferencesStore.preferences,
          callbackNotifier,
          apiConfig);
      }

      case 3:
      // Needs only the app context. Cases 6, 9 and 68 later use this store's context field to open
      // further named SharedPreferences files.
      return new PreferencesStore(
        component.appCache.context);

      case 4:
      // Built with no dependencies.
      return new SettingsFactory();

      case 5: {
        // Reads the lazily held Json rather than constructing one here.
        Json apiConfig = (Json) SingletonHolder.lazyApiConfig.getValue();
        // Throws if the lazy holder gave null, so callers never receive a null Json from this
        // case.
        NullChecks.checkNotNull(apiConfig);
        return apiConfig;
      }

      case 6: {
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        // The DAO is read and checked before the other providers are touched, so a missing DAO
        // fails before any further construction starts.
        AccountDao accountDao = database.accountDao();
        NullChecks.checkNotNull(accountDao);
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        PreferencesRepository preferencesRepository = (PreferencesRepository) component.preferencesRepositoryProvider.get();
        PreferencesStore preferencesStore = (PreferencesStore) component.preferencesStoreProvider.get();
        // Mode 0 is Context.MODE_PRIVATE. Case 9 opens the same "account_ids@" name, and Android
        // returns one SharedPreferences object per name in a process, so the account manager and
        // the notification manager share these stored values.
        SharedPreferences accountIdsPreferences = preferencesStore.context.getSharedPreferences("account_ids@", 0);
        return new AccountManager(
          accountDao,
          callbackNotifier,
          preferencesRepository,
          accountIdsPreferences,
          (AppPreferences) component.appPreferencesProvider.get());
      }

      case 7: {
        Context context = component.appCache.context;
        Json apiConfig = (Json) component.apiConfigProvider.get();
        // The companion object serves as the lock. Json is requested before the null check, so it
        // is fetched even when the database already exists.
        DatabaseCompanion lock = MainDatabase.companion;
        MainDatabase database = MainDatabase.instance;
        if (database == null) {
          // Double-checked creation of the shared database instance.
          synchronized (lock) {
            database = MainDatabase.instance;
            if (database == null) {
              // Only a thread that still finds null while holding the lock builds main.db. A
              // thread that lost the race reads the stored instance instead, so two concurrent
              // first calls end with one database.
              database = DatabaseCompanion.buildDatabase(context, "main.db", apiConfig);
              MainDatabase.instance = database;
            }
          }
        }
        // Once the instance is stored, later calls return it at the first check without taking the
        // lock.
        return database;
      }

      case 8: {
        ColorScheme colorScheme = new ColorScheme();
        // Only colorStateList is set here, to a single-color list made from the int 0. Every other
        // field keeps the defaults of ColorScheme's no-argument constructor.
        colorScheme.colorStateList = ColorStateList.valueOf(0);
        return colorScheme;
      }

      case 9: {
        Context context = component.appCache.context;
        AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        // The actions manager is requested before the account manager and the database, so its own
        // construction, which takes this provider, happens first.
        ActionsManager actionsManager = (ActionsManager) component.actionsManagerProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        NotificationDao notificationDao = database.notificationDao();
        NullChecks.checkNotNull(notificationDao);
        PreferencesStore preferencesStore = (PreferencesStore) component.preferencesStoreProvider.get();
        // Same private "account_ids@" file that case 6 gives the account manager.
        SharedPreferences accountIdsPreferences = preferencesStore.context.getSharedPreferences("account_ids@", 0);
        return new NotificationManager(
          context,
          preferences,
          callbackNotifier,
          actionsManager,
          accountManager,
          notificationDao,
          accountIdsPreferences);
      }

      case 10:
      // Passes this provider rather than a built object. Its id stays 10, so calling get() on it
      // again would build another ActionsManager.
      return new ActionsManager(
        this);

      case 11:
      // No dependencies.
      return new ApiListenerManager();

      case 12: {
        ClientFactory clientFactory = (ClientFactory) component.clientFactoryProvider.get();
        ServerConfig serverConfig = (ServerConfig) component.serverConfigProvider.get();
        // Client configuration labelled "Api" for the LemmyApiClient purpose, placed under the
        // server config's cacheDir. Cases 18, 19 and 76 use the same directory with other labels
        // or purposes.
        return clientFactory.createClient("Api", serverConfig.cacheDir, ClientFactory$Purpose.LemmyApiClient);
      }

      case 13:
      // The client-config cases call createClient on this object. It is built from the context,
      // preferences, link resolver and account manager.
      return new ClientFactory(
        component.appCache.context,
        (AppPreferences) component.appPreferencesProvider.get(),
        (LinkResolver) component.linkResolverProvider.get(),
        (AccountManager) component.accountManagerProvider.get());

      case 14:
      // Depends only on AppPreferences.
      return new LinkResolver(
        (AppPreferences) component.appPreferencesProvider.get());

      case 15:
      // Holds the cacheDir and genericCacheDir that the client cases pass to createClient. It is
      // also handed to the avatar, video, offline, theme and storage objects.
      return new ServerConfig(
        component.appCache.context);

      case 16:
      // The link handler takes two network setups: the image cache, built on the browser-like
      // client config, and the BrowserLikeUnauthed config directly.
      return new LinkHandler(
        (ImageCache) component.imageCacheProvider.get(),
        (ApiClientConfig) component.browserLikeUnauthedClientConfigProvider.get(),
        (AppPreferences) component.appPreferencesProvider.get());

      case 17:
      // Built on the browser-like client config, which UtilCache and OfflineManager also receive.
      return new ImageCache(
        (ApiClientConfig) component.browserLikeClientConfigProvider.get());

      case 18: {
        ClientFactory clientFactory = (ClientFactory) component.clientFactoryProvider.get();
        ServerConfig serverConfig = (ServerConfig) component.serverConfigProvider.get();
        // Cases 18 and 19 pass the same "BrowserLike" label and the same directory and differ only
        // in the purpose value. Any difference between the two configs therefore comes from how
        // createClient treats BrowserLike versus BrowserLikeUnauthed.
        return clientFactory.createClient("BrowserLike", serverConfig.cacheDir, ClientFactory$Purpose.BrowserLike);
      }

      case 19: {
        ClientFactory clientFactory = (ClientFactory) component.clientFactoryProvider.get();
        ServerConfig serverConfig = (ServerConfig) component.serverConfigProvider.get();
        return clientFactory.createClient("BrowserLike", serverConfig.cacheDir, ClientFactory$Purpose.BrowserLikeUnauthed);
      }

      case 20:
      // Needs only AppPreferences. The LemmyApiClient.Factory case fetches it through
      // themeHolderParserProvider.
      return new ThemeHolderParser(
        (AppPreferences) component.appPreferencesProvider.get());

      case 21: {
        AccountAwareLemmyClient client = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        InboxDao inboxDao = database.inboxDao();
        // The inbox DAO is checked before the inbox repository and drafts manager are requested,
        // so a missing DAO stops this case before those are built.
        NullChecks.checkNotNull(inboxDao);
        return new ConversationManager(
          client,
          callbackNotifier,
          accountManager,
          inboxDao,
          (InboxRepository) component.inboxRepositoryProvider.get(),
          (DraftsManager) component.draftsManagerProvider.get());
      }

      case 22:
      // The Lemmy API client comes from component.createLemmyApiClient(), a method call made each
      // time this case runs, not from a provider field.
      return new AccountAwareLemmyClient(
        component.appCache.context,
        component.createLemmyApiClient(),
        (AccountManager) component.accountManagerProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 23:
      // Built from PreferencesStore and Json alone. Case 32 takes the theme controller from this
      // object's lazy field, so this object must exist before any theme controller can be handed
      // out.
      return new InboxRepository(
        (PreferencesStore) component.preferencesStoreProvider.get(),
        (Json) component.apiConfigProvider.get());

      case 24: {
        Context context = component.appCache.context;
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        // The drafts manager receives a holder interface from the database rather than a named
        // DAO, and the holder is checked non-null first.
        IRoomDatabaseHolder roomDatabaseHolder = database.iRoomDatabaseHolder();
        NullChecks.checkNotNull(roomDatabaseHolder);
        return new DraftsManager(
          context,
          roomDatabaseHolder,
          (ICallbackNotifier) component.callbackNotifierProvider.get());
      }

      case 25: {
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AccountAwareLemmyClient client = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        IDatabaseHolder databaseHolder = database.iDatabaseHolder();
        NullChecks.checkNotNull(databaseHolder);
        // The avatar loader needs ServerConfig, so this case also builds the server configuration.
        return new AccountInfoStore(
          accountManager,
          client,
          callbackNotifier,
          databaseHolder,
          (AvatarLoader) component.avatarLoaderProvider.get());
      }

      case 26:
      return new AvatarLoader(
        component.appCache.context,
        (ServerConfig) component.serverConfigProvider.get());

      case 27: {
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        LocalTrackingManager localTrackingManager = (LocalTrackingManager) component.localTrackingManagerProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        LocalTrackingDao localTrackingDao = database.localTrackingDao();
        NullChecks.checkNotNull(localTrackingDao);
        // The theme controller requested here goes through case 32 and so builds the inbox
        // repository. The local tracking manager fetched above needs the actions repository and a
        // post DAO.
        return new CommunityTrackingManager(
          accountManager,
          callbackNotifier,
          localTrackingManager,
          localTrackingDao,
          (ThemeManager) component.themeControllerProvider.get(),
          (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get());
      }

      case 28:
      // The post DAO comes from component.createPostDao(), a component method rather than a
      // provider field. Case 33 calls it too, so whether both get one DAO depends on that method.
      return new LocalTrackingManager(
        (AccountManager) component.accountManagerProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get(),
        (LocalTrackingProvider) component.localTrackingProviderProvider.get(),
        (ActionsRepository) component.actionsRepositoryProvider.get(),
        component.createPostDao());

      case 29:
      // Receives this provider itself. Calling get() on it would run case 29 again.
      return new LocalTrackingProvider(
        this);

      case 30: {
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        ActionsDao actionsDao = database.actionsDao();
        NullChecks.checkNotNull(actionsDao);
        // ActionsStore in case 40 reads actionsDao from the same database, so the repository and
        // the store draw on the same DAO source.
        return new ActionsRepository(
          callbackNotifier,
          actionsDao,
          (ActionsProvider) component.actionsProviderProvider.get());
      }

      case 31:
      // Receives this provider, whose id stays 31.
      return new ActionsProvider(
        this);

      case 32: {
        InboxRepository inboxRepository = (InboxRepository) component.inboxRepositoryProvider.get();
        // The theme controller is read from InboxRepository's lazy value. Asking for it therefore
        // builds InboxRepository first, which pulls in PreferencesStore and Json.
        ThemeManager themeController = (ThemeManager) inboxRepository.themeControllerLazy.getValue();
        // If the lazy value is null, checkNotNull throws here instead of passing null to the
        // tracking, display and theme-loading cases that request the theme controller.
        NullChecks.checkNotNull(themeController);
        return themeController;
      }

      case 33: {
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        LocalTrackingManager localTrackingManager = (LocalTrackingManager) component.localTrackingManagerProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        ThemeManager themeController = (ThemeManager) component.themeControllerProvider.get();
        // A post DAO is made through the component method before the person tracking DAO is read.
        // The theme controller requested just above follows the inbox repository path of case 32.
        PostDao postDao = component.createPostDao();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        PersonTrackingDao personTrackingDao = database.personTrackingDao();
        NullChecks.checkNotNull(personTrackingDao);
        return new PersonTrackingManager(
          callbackNotifier,
          localTrackingManager,
          accountManager,
          themeController,
          postDao,
          personTrackingDao);
      }

      case 34: {
        PostActionsBuilder postActionsBuilder = (PostActionsBuilder) component.postActionsBuilderProvider.get();
        CommunityActions communityActions = postActionsBuilder.communityActions;
        // Only the builder's communityActions field is returned, yet the whole PostActionsBuilder,
        // with all its collaborators, must be built to reach it. A null field throws here.
        NullChecks.checkNotNull(communityActions);
        return communityActions;
      }

      case 35:
      // Arguments are gathered left to right: the local actions manager, client factory, account
      // manager and info store are built before settings, post hiding, video, caches, offline
      // support and duplicate detection. All of them go into the one builder object.
      return new PostActionsBuilder(
        component.appCache.context,
        (LocalActionsManager) component.localActionsManagerProvider.get(),
        (AccountAwareLemmyClient.Factory) component.accountAwareLemmyClientFactoryProvider.get(),
        (AccountManager) component.accountManagerProvider.get(),
        (AccountInfoStore) component.accountInfoStoreProvider.get(),
        (AccountSettings) component.accountSettingsProvider.get(),
        (HidePostsManager) component.hidePostsManagerProvider.get(),
        (VideoFeatureProvider) component.videoFeatureProviderProvider.get(),
        (VideoManager) component.videoManagerProvider.get(),
        (UtilCache) component.utilCacheProvider.get(),
        (OfflineManager) component.offlineManagerProvider.get(),
        (OfflineProvider) component.offlineProviderProvider.get(),
        (DuplicatePostsDetector) component.duplicatePostsDetectorProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get(),
        (AppPreferences) component.appPreferencesProvider.get());

      case 36: {
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        LocalActionsDao localActionsDao = database.localActionsDao();
        NullChecks.checkNotNull(localActionsDao);
        // Needs only the notifier, the account manager and the checked localActionsDao.
        return new LocalActionsManager(
          callbackNotifier,
          accountManager,
          localActionsDao);
      }

      case 37:
      // Takes the plain LemmyApiClient.Factory, so requesting it also builds that factory and,
      // through case 38, the link handler, API client config and theme holder parser.
      return new AccountAwareLemmyClient.Factory(
        component.appCache.context,
        (LemmyApiClient.Factory) component.lemmyApiClientFactoryProvider.get(),
        (AccountManager) component.accountManagerProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 38: {
        ApiListenerManager apiListenerManager = (ApiListenerManager) component.apiListenerManagerProvider.get();
        AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
        ApiClientConfig apiClientConfig = (ApiClientConfig) component.apiClientConfigProvider.get();
        LinkHandler linkHandler = (LinkHandler) component.linkHandlerProvider.get();
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        ThemeHolderParser themeHolderParser = (ThemeHolderParser) component.themeHolderParserProvider.get();
        // The locals above are fetched in one order and passed in another. The fetch order decides
        // which dependencies get built first.
        return new LemmyApiClient.Factory(
          callbackNotifier,
          themeHolderParser,
          apiClientConfig,
          apiListenerManager,
          linkHandler,
          preferences);
      }

      case 39:
      // Also takes the LinkRouter, which brings in the link handler, and a ColorScheme from
      // colorSchemeProvider, the kind case 8 builds.
      return new AccountSettings(
        (AccountManager) component.accountManagerProvider.get(),
        (ActionsRepository) component.actionsRepositoryProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get(),
        (LocalActionsManager) component.localActionsManagerProvider.get(),
        (PreferencesRepository) component.preferencesRepositoryProvider.get(),
        (ApiListenerManager) component.apiListenerManagerProvider.get(),
        (ColorScheme) component.colorSchemeProvider.get(),
        (ActionsStore) component.actionsStoreProvider.get(),
        (LinkRouter) component.linkRouterProvider.get());

      case 40: {
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        ActionsDao actionsDao = database.actionsDao();
        NullChecks.checkNotNull(actionsDao);
        // Works over the same database's actionsDao as ActionsRepository in case 30.
        return new ActionsStore(
          callbackNotifier,
          actionsDao);
      }

      case 41:
      // Wraps only the link handler.
      return new LinkRouter(
        (LinkHandler) component.linkHandlerProvider.get());

      case 42: {
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        HidePostsDao hidePostsDao = database.hidePostsDao();
        NullChecks.checkNotNull(hidePostsDao);
        // Takes the DuplicatePostsDetector too, so asking for the hide-posts manager also builds
        // the detector and its DuplicatePostsProvider.
        return new HidePostsManager(
          callbackNotifier,
          hidePostsDao,
          (AppPreferences) component.appPreferencesProvider.get(),
          (DuplicatePostsDetector) component.duplicatePostsDetectorProvider.get());
      }

      case 43:
      // The provider argument holds a DependencyProvider (case 44), not built data.
      return new DuplicatePostsDetector(
        (AppPreferences) component.appPreferencesProvider.get(),
        (AccountManager) component.accountManagerProvider.get(),
        (DuplicatePostsProvider) component.duplicatePostsProviderProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 44:
      // Receives this provider, whose id stays 44.
      return new DuplicatePostsProvider(
        this);

      case 45:
      // No dependencies.
      return new VideoFeatureProvider();

      case 46:
      // Video handling needs the context, ServerConfig and the notifier.
      return new VideoManager(
        component.appCache.context,
        (ServerConfig) component.serverConfigProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 47:
      // Shares the browser-like client config with ImageCache and OfflineManager.
      return new UtilCache(
        (AppPreferences) component.appPreferencesProvider.get(),
        (ApiClientConfig) component.browserLikeClientConfigProvider.get());

      case 48:
      // Another createLemmyApiClient() call, made each time this case runs.
      return new OfflineManager(
        component.appCache.context,
        (ServerConfig) component.serverConfigProvider.get(),
        component.createLemmyApiClient(),
        (ApiClientConfig) component.browserLikeClientConfigProvider.get());

      case 49:
      return new OfflineProvider();

      case 50:
      // The returned value is discarded. The call runs only so that the link handler is obtained
      // before the argument-free LinkOpenerProvider is created.
      component.linkHandlerProvider.get();
      return new LinkOpenerProvider();

      case 51: {
        AppPreferences preferences = (AppPreferences) component.appPreferencesProvider.get();
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        UserCommunitiesDao userCommunitiesDao = database.userCommunitiesDao();
        NullChecks.checkNotNull(userCommunitiesDao);
        // Needs only preferences, the notifier and the checked userCommunitiesDao.
        return new UserCommunitiesManager(
          preferences,
          callbackNotifier,
          userCommunitiesDao);
      }

      case 52:
      // Combines the link handler with the account-aware client and the notifier.
      return new LinkManager(
        (LinkHandler) component.linkHandlerProvider.get(),
        (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 53:
      return new AppConfig(
        (AppPreferences) component.appPreferencesProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 54:
      // Shares the avatar loader with AccountInfoStore in case 25.
      return new AvatarInfo(
        component.appCache.context,
        (AvatarLoader) component.avatarLoaderProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 55:
      // Needs the theme controller, read from InboxRepository in case 32, along with ServerConfig
      // for storage paths.
      return new ThemeLoader(
        component.appCache.context,
        (ThemeManager) component.themeControllerProvider.get(),
        (AppPreferences) component.appPreferencesProvider.get(),
        (ServerConfig) component.serverConfigProvider.get());

      case 56:
      // Takes the LinkOpenerProvider, so the link handler is built as part of case 50.
      return new LinkOpenerSettings(
        (AppPreferences) component.appPreferencesProvider.get(),
        (LinkOpenerProvider) component.linkOpenerProviderProvider.get());

      case 57:
      // No dependencies.
      return new SimpleStore();

      case 58:
      return new AccountUpdater(
        component.appCache.context,
        (AccountManager) component.accountManagerProvider.get(),
        (AppPreferences) component.appPreferencesProvider.get(),
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 59:
      // The DisplaySettingsProvider argument is case 60's object, which holds this provider.
      return new DisplaySettingsManager(
        (AppPreferences) component.appPreferencesProvider.get(),
        (DisplaySettingsProvider) component.displaySettingsProviderProvider.get(),
        (ThemeManager) component.themeControllerProvider.get());

      case 60:
      // Receives this provider, whose id stays 60.
      return new DisplaySettingsProvider(
        this);

      case 61: {
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        EmojiDao emojiDao = database.emojiDao();
        NullChecks.checkNotNull(emojiDao);
        // Needs only the checked emojiDao and the notifier.
        return new EmojiManager(
          emojiDao,
          (ICallbackNotifier) component.callbackNotifierProvider.get());
      }

      case 62: {
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        HistoryDao historyDao = database.historyDao();
        NullChecks.checkNotNull(historyDao);
        // History needs Json as well as the account-aware client, so requesting it also reaches
        // the Lemmy API client path.
        return new HistoryManager(
          callbackNotifier,
          accountManager,
          historyDao,
          (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get(),
          (AppPreferences) component.appPreferencesProvider.get(),
          (Json) component.apiConfigProvider.get());
      }

      case 63: {
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        UserTagsDao userTagsDao = database.userTagsDao();
        NullChecks.checkNotNull(userTagsDao);
        // Needs only the checked userTagsDao and the notifier.
        return new UserTagsManager(
          userTagsDao,
          (ICallbackNotifier) component.callbackNotifierProvider.get());
      }

      case 64:
      // Takes the TaskSchedulerProvider of case 65 rather than built tasks.
      return new TaskScheduler(
        (TaskSchedulerProvider) component.taskSchedulerProviderProvider.get());

      case 65:
      // Receives this provider, whose id stays 65.
      return new TaskSchedulerProvider(
        this);

      case 66:
      // Receives this provider. Calling get() on it would return another EntryPointProvider, since
      // the id stays 66.
      return new EntryPointProvider(
        this);

      case 67:
      // Needs only the context and Json.
      return new JsonFileStore(
        component.appCache.context,
        (Json) component.apiConfigProvider.get());

      case 68: {
        PreferencesStore preferencesStore = (PreferencesStore) component.preferencesStoreProvider.get();
        // A third named private preferences file, "global_state@", opened from the store's context
        // and kept apart from "account_ids@".
        SharedPreferences globalStatePreferences = preferencesStore.context.getSharedPreferences("global_state@", 0);
        return new GlobalStateStorage(
          globalStatePreferences,
          (AppPreferences) component.appPreferencesProvider.get(),
          (LemmyApiClient.Factory) component.lemmyApiClientFactoryProvider.get(),
          (ICallbackNotifier) component.callbackNotifierProvider.get(),
          (LocalTrackingManager) component.localTrackingManagerProvider.get(),
          (Json) component.apiConfigProvider.get());
      }

      case 69:
      // Takes the user communities manager, so the userCommunitiesDao is read during this case.
      return new TabsManager(
        (ICallbackNotifier) component.callbackNotifierProvider.get(),
        (UserCommunitiesManager) component.userCommunitiesManagerProvider.get());

      case 70:
      // Depends only on ServerConfig.
      return new StorageManager(
        (ServerConfig) component.serverConfigProvider.get());

      case 71: {
        Context context = component.appCache.context;
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        TemplatesDao templatesDao = database.templatesDao();
        NullChecks.checkNotNull(templatesDao);
        return new TemplatesManager(
          context,
          templatesDao,
          (ICallbackNotifier) component.callbackNotifierProvider.get());
      }

      case 72: {
        MainDatabase database = (MainDatabase) component.mainDatabaseProvider.get();
        FilterListsDao filterListsDao = database.filterListsDao();
        NullChecks.checkNotNull(filterListsDao);
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        // IoDispatcher.instance is a static field read directly, and checkNotNull throws if it was
        // never set.
        IoDispatcher ioDispatcher = IoDispatcher.instance;
        NullChecks.checkNotNull(ioDispatcher);
        return new FilterListsManager(
          filterListsDao,
          callbackNotifier,
          ioDispatcher);
      }

      case 73:
      // Needs the link manager, image cache and LinkOpenerProvider, so it pulls in both the
      // browser-like config and the link handler.
      return new LinkFetcher(
        (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get(),
        (LinkManager) component.linkManagerProvider.get(),
        (ImageCache) component.imageCacheProvider.get(),
        (LinkOpenerProvider) component.linkOpenerProviderProvider.get());

      case 74:
      // Depends only on the SummitServerApi obtained through summitServerApiProvider.
      return new SummitServerClient(
        (SummitServerApi) component.summitServerApiProvider.get());

      case 75:
      // A static factory method builds the API from the component's apiModule, the summit client
      // config and Json. Case 77 does the same for the OpenAi API with the generic config.
      return ApiModule_ProvideSummitServerApiFactory.provideSummitServerApi(
        component.apiModule,
        (ApiClientConfig) component.summitApiClientConfigProvider.get(),
        (Json) component.apiConfigProvider.get());

      case 76: {
        ClientFactory clientFactory = (ClientFactory) component.clientFactoryProvider.get();
        ServerConfig serverConfig = (ServerConfig) component.serverConfigProvider.get();
        // Base configuration labelled "SummitApi" in the shared cacheDir. Below it is only read
        // from, and a new ApiClientConfig is returned.
        ApiClientConfig config = clientFactory.createClient("SummitApi", serverConfig.cacheDir, ClientFactory$Purpose.SummitApiClient);
        // Copies the shared client configuration and adds one more network interceptor.
        ApiClientConfigBuilder builder = new ApiClientConfigBuilder();
        // Each setting of the base config is copied one by one. A field left out here would keep
        // the builder's starting value in the returned config.
        builder.dispatcher = config.dispatcher;
        builder.connectionPool = config.connectionPool;
        // Interceptors are copied in their original order, ahead of anything appended later.
        CollectionUtils.addAll(builder.interceptors, config.interceptors);
        ArrayList networkInterceptors = builder.networkInterceptors;
        CollectionUtils.addAll(networkInterceptors, config.networkInterceptors);
        builder.eventListenerFactory = config.eventListenerFactory;
        builder.retryOnConnectionFailure = config.retryOnConnectionFailure;
        builder.authenticator = config.authenticator;
        builder.followRedirects = config.followRedirects;
        builder.followSslRedirects = config.followSslRedirects;
        builder.cookieJar = config.cookieJar;
        builder.cache = config.cache;
        builder.dns = config.dns;
        builder.proxy = config.proxy;
        builder.proxySelector = config.proxySelector;
        builder.proxyAuthenticator = config.proxyAuthenticator;
        builder.socketFactory = config.socketFactory;
        builder.sslSocketFactoryOrNull = config.sslSocketFactoryOrNull;
        // The names differ here: the builder's x509TrustManagerOrNull is taken from
        // config.x509TrustManager.
        builder.x509TrustManagerOrNull = config.x509TrustManager;
        builder.connectionSpecs = config.connectionSpecs;
        builder.protocols = config.protocols;
        builder.hostnameVerifier = config.hostnameVerifier;
        builder.certificatePinner = config.certificatePinner;
        builder.certificateChainCleaner = config.certificateChainCleaner;
        // The timeouts and the ping interval are read from the config's Millis fields, so the
        // builder fields receive millisecond values.
        builder.callTimeout = config.callTimeoutMillis;
        builder.connectTimeout = config.connectTimeoutMillis;
        builder.readTimeout = config.readTimeoutMillis;
        builder.writeTimeout = config.writeTimeoutMillis;
        builder.pingInterval = config.pingIntervalMillis;
        builder.minWebSocketMessageToCompress = config.minWebSocketMessageToCompress;
        builder.routeDatabase = config.routeDatabase;
        // Appended last, so it follows every network interceptor copied from the base config in
        // list order.
        networkInterceptors.add(new ClientInterceptor(4));
        // The finished builder becomes a separate ApiClientConfig for the summit API. The base
        // config from createClient is not returned.
        return new ApiClientConfig(builder);
      }

      case 77:
      // Uses the generic client config rather than the summit one.
      return ApiModule_ProvideOpenAiApiFactory.provideOpenAiApi(
        component.apiModule,
        (ApiClientConfig) component.genericApiClientConfigProvider.get(),
        (Json) component.apiConfigProvider.get());

      case 78: {
        ClientFactory clientFactory = (ClientFactory) component.clientFactoryProvider.get();
        ServerConfig serverConfig = (ServerConfig) component.serverConfigProvider.get();
        // Unlike the other createClient cases, this one is given genericCacheDir, a different
        // directory from the others.
        return clientFactory.createClient("GenericApi", serverConfig.genericCacheDir, ClientFactory$Purpose.GenericApiClient);
      }

      case 79:
      // Depends only on the notifier.
      return new ScopedTaskRunner(
        (ICallbackNotifier) component.callbackNotifierProvider.get());

      case 80: {
        ICallbackNotifier callbackNotifier = (ICallbackNotifier) component.callbackNotifierProvider.get();
        // The prefetcher is created with no arguments. The notifier is then cast to
        // SettingsFactory and its create() is called, its result is not kept, and the prefetcher
        // is returned as built.
        Prefetcher prefetcher = new Prefetcher();
        ((SettingsFactory) callbackNotifier).create();
        return prefetcher;
      }

      // Reached for any id below 0 or above 80. The AssertionError carries the id as its message.
      default: throw new AssertionError(providerId);
    }
  }
}
