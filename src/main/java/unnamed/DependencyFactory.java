/*
 * Builds one object of the app's dependency graph each time get() is called, choosing what to
 * build by the case index fixed at construction. Constructor arguments come from the shared
 * DaggerAppComponent, either from plain fields such as the application context or from its
 * provider fields, so building one object first pulls its dependencies through their own
 * providers. Most cases build a new object on every call. A few instead return an object held
 * elsewhere: the process-wide MainDatabase, a lazily held scope or preference object, or a field
 * of another manager. Several network cases derive ApiConfig objects from one ApiClientBuilder by
 * varying the client name, base URL and purpose. An index with no matching case fails with
 * AssertionError.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;

import com.quarerix.summit.account.AccountDao;
import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.account.AccountManagerFactory;
import com.quarerix.summit.account.AccountSwitcher;
import com.quarerix.summit.account.info.AccountInfoManager;
import com.quarerix.summit.actions.ActionHandler;
import com.quarerix.summit.actions.ActionRepository;
import com.quarerix.summit.actions.ActionTracker;
import com.quarerix.summit.api.AccountAwareLemmyClient;
import com.quarerix.summit.api.ApiListenerManager;
import com.quarerix.summit.api.ApiModule_ProvideOpenAiApiFactory;
import com.quarerix.summit.api.ApiModule_ProvideSummitServerApiFactory;
import com.quarerix.summit.api.LemmyApiClient;
import com.quarerix.summit.api.SummitServerApi;
import com.quarerix.summit.api.SummitServerClient;
import com.quarerix.summit.avatar.AvatarFetcher;
import com.quarerix.summit.db.MainDatabase;
import com.quarerix.summit.drafts.DraftsManager;
import com.quarerix.summit.emoji.EmojiLoader;
import com.quarerix.summit.emoji.EmojiRepository;
import com.quarerix.summit.filterLists.FilterListManager;
import com.quarerix.summit.hidePosts.HidePostsManager;
import com.quarerix.summit.history.HistoryDao;
import com.quarerix.summit.history.HistoryManager;
import com.quarerix.summit.inbox.conversation.ConversationManager;
import com.quarerix.summit.lemmy.LemmyApiHelper;
import com.quarerix.summit.lemmy.actions.ActionsDao;
import com.quarerix.summit.lemmy.duplicatePostsDetector.DuplicatePostsDetector;
import com.quarerix.summit.lemmy.userTags.UserTagManager;
import com.quarerix.summit.lemmy.utils.actions.ActionsHelper;
import com.quarerix.summit.links.LinkFetcher;
import com.quarerix.summit.links.LinkHandler;
import com.quarerix.summit.links.LinkRepository;
import com.quarerix.summit.links.LinkResolver;
import com.quarerix.summit.localTracking.LocalTrackingManager;
import com.quarerix.summit.localTracking.community.CommunityTrackingManager;
import com.quarerix.summit.localTracking.person.PersonTrackingManager;
import com.quarerix.summit.notifications.NotificationsManager;
import com.quarerix.summit.offline.OfflineManager;
import com.quarerix.summit.prefetcher.Prefetcher;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.preferences.PreferencesManager;
import com.quarerix.summit.tabs.TabsManager;
import com.quarerix.summit.templates.TemplateManager;
import com.quarerix.summit.user.UserCommunitiesDao;
import com.quarerix.summit.user.UserCommunitiesManager;
import com.quarerix.summit.util.ApiConfigurator;
import com.quarerix.summit.util.ClientFactory;
import com.quarerix.summit.util.ColorHelper;
import com.quarerix.summit.util.ResourceProvider;
import com.quarerix.summit.video.VideoManager;

import java.util.ArrayList;

/**
 * Builds the dependency selected by its index on each call to {@link #get()}.
 */
public final class DependencyFactory implements Provider {

  /**
   * Shared graph that every case reads from. Its provider fields supply the dependencies, and its
   * plain fields (appModule, apiModule, apiRoot, dataComponent, databaseFactory) are read
   * directly. The factory never writes to it.
   */
  public final DaggerAppComponent component;

  /**
   * Selects which case get() runs. It is stored as a byte, so only values that survive the
   * narrowing cast keep their meaning; the cases shown use 0 through 81, all inside the byte range
   * -128 to 127.
   */
  public final byte caseIndex;

  /**
   * The int index is narrowed to a byte without a range check. For example, 200 is stored as 200 -
   * 256 = -56, and 128 becomes -128. Neither matches a case, so get() throws AssertionError on
   * first use rather than the constructor failing.
   */
  public DependencyFactory(DaggerAppComponent component, int caseIndex) {
    this.component = component;
    this.caseIndex = (byte) caseIndex;
  }

  /**
   * Resolves dependencies in the order written in each case, calling other providers on the
   * component before calling the constructor. A provider that fails or returns null stops the
   * build at that point, and no partly built object is returned.
   */
  @Override
  public final Object get() {
    // Switches on the stored byte, so the selected branch is fixed for the life of this instance.
    // Calling get() twice with the same index runs the same branch again.
    switch (caseIndex) {
      // Builds PreferencesManager from the context, settings store, account manager, executors,
      // color holder and AppPreferences, each fetched fresh from its provider.
      case 0: {
        Context context = component.appModule.context;
        SettingsStore settingsStore = (SettingsStore) component.settingsStoreProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        ColorHolder colorHolder = (ColorHolder) component.colorHolderProvider.get();
        AppPreferences prefs = (AppPreferences) component.appPreferencesProvider.get();
        PreferencesManager preferencesManager = new PreferencesManager(context, settingsStore, accountManager, executors, colorHolder,
            prefs);
        return preferencesManager;
      }
      // Builds SettingsStore on top of AppPreferences and the shared SharedPrefsHolder, so it
      // needs both of those providers to be resolvable first.
      case 1: {
        Context context = component.appModule.context;
        AppPreferences prefs = (AppPreferences) component.appPreferencesProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        SharedPrefsHolder sharedPrefsHolder = (SharedPrefsHolder) component.sharedPrefsHolderProvider.get();
        SettingsStore settingsStore = new SettingsStore(context, prefs, executors, appScope, sharedPrefsHolder);
        return settingsStore;
      }
      // Builds AppPreferences from the holder's own prefs object instead of opening a named
      // preferences file. The bare getClass() calls below act as null checks: each throws
      // NullPointerException if its receiver is null, before any constructor runs.
      case 2: {
        ApiRoot apiRoot = component.apiRoot;
        Context context = component.appModule.context;
        SharedPrefsHolder sharedPrefsHolder = (SharedPrefsHolder) component.sharedPrefsHolderProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        sharedPrefsHolder.getClass();
        executors.getClass();
        appScope.getClass();
        Object name = AppPreferences.DEFAULT_KEY;
        // Uses the preferences object the holder already has, rather than calling
        // getSharedPreferences with a file name as the account and global-state cases do.
        SharedPreferences prefs = sharedPrefsHolder.prefs;
        prefs.getClass();
        AppPreferences preferences = new AppPreferences(context, sharedPrefsHolder, prefs, executors, appScope);
        return preferences;
      }
      // SharedPrefsHolder needs only the application context, which makes it a root that many
      // other cases rely on for SharedPreferences.
      case 3: {
        Context context = component.appModule.context;
        SharedPrefsHolder sharedPrefsHolder = new SharedPrefsHolder(context);
        return sharedPrefsHolder;
      }
      // LocalCache is built with no arguments and depends on nothing else in the graph.
      case 4: {
        LocalCache localCache = new LocalCache();
        return localCache;
      }
      // Returns an ApplicationScope already held by GlobalHolder, through the value of a lazy
      // holder, instead of creating a new one. Every call therefore hands back whatever that
      // holder has.
      case 5: {
        ApplicationScope applicationScope = (ApplicationScope) GlobalHolder.appScope.getValue();
        // The scope is checked by Checks.requireNonNull before it is returned to callers.
        Checks.requireNonNull(applicationScope);
        return applicationScope;
      }
      // Builds AccountManager from the account DAO of the main database. Account ids are kept in a
      // separate SharedPreferences file that is opened here.
      case 6: {
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        // getClass() throws NullPointerException if the database provider returned null, so the
        // DAO accessor below is never called on null.
        mainDatabase.getClass();
        AccountDao accountDao = mainDatabase.accountDao();
        Checks.requireNonNull(accountDao);
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        SettingsStore settingsStore = (SettingsStore) component.settingsStoreProvider.get();
        ApiRoot apiRoot = component.apiRoot;
        SharedPrefsHolder sharedPrefsHolder = (SharedPrefsHolder) component.sharedPrefsHolderProvider.get();
        sharedPrefsHolder.getClass();
        // Opens the named preferences file through the holder's context with mode 0
        // (Context.MODE_PRIVATE), not through the holder's default prefs. The notifications case
        // opens the same file name, so both objects read and write the same stored data.
        SharedPreferences prefs = sharedPrefsHolder.context.getSharedPreferences("account_ids@", 0);
        prefs.getClass();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        AccountManager accountManager = new AccountManager(accountDao, executors, settingsStore, prefs, appPreferences);
        return accountManager;
      }
      // Returns the process-wide MainDatabase and creates it lazily with double-checked locking on
      // MainDatabase.lock. For example, the first call sees instance == null, takes the lock,
      // checks again, creates "main.db" and stores it. Later calls return the stored instance
      // without taking the lock.
      case 7: {
        DataComponent dataComponent = component.dataComponent;
        Context context = component.appModule.context;
        ApplicationScope applicationScope = (ApplicationScope) component.appScopeProvider.get();
        // The application scope is null-checked before the lock is taken, because it is handed to
        // DatabaseFactory.create when the database is first built.
        applicationScope.getClass();
        DatabaseFactory databaseFactory = MainDatabase.lock;
        MainDatabase db = MainDatabase.instance;
        // This first check skips the lock once the instance exists. The check inside the
        // synchronized block stops two threads that both saw null from each creating a database.
        if(db == null) {
          synchronized(databaseFactory) {
            db = MainDatabase.instance;
            if(db == null) {
              // Only reached while holding the lock with instance still null, so "main.db" is
              // opened at most once through this path.
              db = DatabaseFactory.create(context, "main.db", applicationScope);
              MainDatabase.instance = db;
            }
          }
        }
        return db;
      }
      // Builds a ColorHolder and fills its colors field with a ColorStateList for color int 0,
      // which is fully transparent in ARGB. Code that later reads colors sees that value until it
      // is replaced.
      case 8: {
        ColorHolder colorHolder = new ColorHolder();
        ColorStateList defaultColor = ColorStateList.valueOf(0);
        // Null check on the ColorStateList before it is stored in the holder.
        defaultColor.getClass();
        colorHolder.colors = defaultColor;
        return colorHolder;
      }
      // Builds NotificationsManager with the notification DAO, NotificationSettings and the same
      // account-id preferences file that the AccountManager case opens.
      case 9: {
        Context context = component.appModule.context;
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        NotificationSettings settings = (NotificationSettings) component.notificationSettingsProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        NotificationDao notificationDao = mainDatabase.notificationDao();
        Checks.requireNonNull(notificationDao);
        ApiRoot apiRoot = component.apiRoot;
        SharedPrefsHolder sharedPrefsHolder = (SharedPrefsHolder) component.sharedPrefsHolderProvider.get();
        sharedPrefsHolder.getClass();
        // Same file name and mode as in the AccountManager case, so notifications see the account
        // ids that AccountManager keeps.
        SharedPreferences prefs = sharedPrefsHolder.context.getSharedPreferences("account_ids@", 0);
        prefs.getClass();
        NotificationsManager notificationsManager = new NotificationsManager(context, appPreferences, executors, settings, accountManager, notificationDao, prefs);
        return notificationsManager;
      }
      // NotificationSettings receives this factory itself, which carries the same component and
      // index, rather than the resolved dependencies.
      case 10: {
        NotificationSettings notificationSettings = new NotificationSettings(this);
        return notificationSettings;
      }
      // ApiListenerManager takes no arguments. AccountSwitcher and the LemmyApiClient factory are
      // given it through its provider.
      case 11: {
        ApiListenerManager apiListenerManager = new ApiListenerManager();
        return apiListenerManager;
      }
      // Returns an ApiConfig from ApiClientBuilder named "Api", pointed at urlConfig.apiUrl, for
      // the LemmyApiClient purpose. The getClass() calls reject a null builder or URL config
      // before create runs.
      case 12: {
        DatabaseFactory databaseFactory = component.databaseFactory;
        ApiClientBuilder apiClientBuilder = (ApiClientBuilder) component.apiClientBuilderProvider.get();
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        apiClientBuilder.getClass();
        urlConfig.getClass();
        return apiClientBuilder.create("Api", urlConfig.apiUrl, ClientFactory.Purpose.LemmyApiClient);
      }
      // ApiClientBuilder combines the context, AppPreferences, ClientConfig and AccountManager.
      // Every ApiConfig case below goes through its create method.
      case 13: {
        Context context = component.appModule.context;
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        ClientConfig clientConfig = (ClientConfig) component.clientConfigProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        ApiClientBuilder apiClientBuilder = new ApiClientBuilder(context, appPreferences, clientConfig, accountManager);
        return apiClientBuilder;
      }
      // ClientConfig is derived only from AppPreferences.
      case 14: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        ClientConfig clientConfig = new ClientConfig(appPreferences);
        return clientConfig;
      }
      // UrlConfig is built from the context alone. It supplies both apiUrl and genericApiUrl to
      // the config cases.
      case 15: {
        Context context = component.appModule.context;
        UrlConfig urlConfig = new UrlConfig(context);
        return urlConfig;
      }
      // LinkHandler uses the unauthenticated browser-like config together with the
      // ApiConfigurator, which itself wraps the authenticated browser-like config.
      case 16: {
        ApiConfigurator apiConfigurator = (ApiConfigurator) component.apiConfiguratorProvider.get();
        ApiConfig apiConfig = (ApiConfig) component.unauthedBrowserLikeConfigProvider.get();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        LinkHandler linkHandler = new LinkHandler(apiConfigurator, apiConfig, appPreferences);
        return linkHandler;
      }
      // ApiConfigurator wraps the browser-like ApiConfig from its provider.
      case 17: {
        ApiConfig apiConfig = (ApiConfig) component.browserLikeConfigProvider.get();
        ApiConfigurator apiConfigurator = new ApiConfigurator(apiConfig);
        return apiConfigurator;
      }
      // Both browser-like configs are created under the same "BrowserLike" name and the same
      // apiUrl. Only the purpose passed to create tells this one (BrowserLike) apart from the next
      // (BrowserLikeUnauthed).
      case 18: {
        DatabaseFactory databaseFactory = component.databaseFactory;
        ApiClientBuilder apiClientBuilder = (ApiClientBuilder) component.apiClientBuilderProvider.get();
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        apiClientBuilder.getClass();
        urlConfig.getClass();
        return apiClientBuilder.create("BrowserLike", urlConfig.apiUrl, ClientFactory.Purpose.BrowserLike);
      }
      // Same name and URL as the previous case, but with the BrowserLikeUnauthed purpose. This
      // config is the one LinkHandler receives.
      case 19: {
        DatabaseFactory databaseFactory = component.databaseFactory;
        ApiClientBuilder apiClientBuilder = (ApiClientBuilder) component.apiClientBuilderProvider.get();
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        apiClientBuilder.getClass();
        urlConfig.getClass();
        return apiClientBuilder.create("BrowserLike", urlConfig.apiUrl, ClientFactory.Purpose.BrowserLikeUnauthed);
      }
      // ApiMetadata is derived from AppPreferences and is passed into the LemmyApiClient factory.
      case 20: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        ApiMetadata apiMetadata = new ApiMetadata(appPreferences);
        return apiMetadata;
      }
      // Builds ConversationManager over the inbox DAO. It also reads the lazy preference holder
      // and the drafts manager, each through its own provider.
      case 21: {
        AccountAwareLemmyClient accountAwareLemmyClient = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        InboxDao inboxDao = mainDatabase.inboxDao();
        Checks.requireNonNull(inboxDao);
        PrefsLazyHolder prefsLazyHolder = (PrefsLazyHolder) component.prefsLazyHolderProvider.get();
        DraftsManager draftsManager = (DraftsManager) component.draftsManagerProvider.get();
        ConversationManager conversationManager = new ConversationManager(accountAwareLemmyClient, executors, accountManager, inboxDao, prefsLazyHolder, draftsManager);
        return conversationManager;
      }
      // Builds AccountAwareLemmyClient around a LemmyApiClient obtained from
      // component.lemmyApiClient() instead of from a provider field, plus the account manager and
      // executors.
      case 22: {
        Context context = component.appModule.context;
        LemmyApiClient lemmyApiClient = component.lemmyApiClient();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AccountAwareLemmyClient accountAwareLemmyClient = new AccountAwareLemmyClient(context, lemmyApiClient, accountManager, executors);
        return accountAwareLemmyClient;
      }
      // PrefsLazyHolder gets the shared prefs holder and the application scope. The user
      // preferences it later exposes come from here.
      case 23: {
        SharedPrefsHolder sharedPrefs = (SharedPrefsHolder) component.sharedPrefsHolderProvider.get();
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        PrefsLazyHolder prefsLazyHolder = new PrefsLazyHolder(sharedPrefs, appScope);
        return prefsLazyHolder;
      }
      // DraftsManager needs the context, the draft DAO from the main database and the executors.
      case 24: {
        Context context = component.appModule.context;
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        DraftDao draftDao = mainDatabase.draftDao();
        Checks.requireNonNull(draftDao);
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        DraftsManager draftsManager = new DraftsManager(context, draftDao, executors);
        return draftsManager;
      }
      // Builds AccountInfoManager, which uses the account manager, the account-aware client, the
      // account-info DAO and the avatar loader.
      case 25: {
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AccountAwareLemmyClient accountAwareLemmyClient = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        AccountInfoDao accountInfoDao = mainDatabase.accountInfoDao();
        Checks.requireNonNull(accountInfoDao);
        AvatarLoader avatarLoader = (AvatarLoader) component.avatarLoaderProvider.get();
        AccountInfoManager accountInfoManager = new AccountInfoManager(accountManager, accountAwareLemmyClient, executors, accountInfoDao, avatarLoader);
        return accountInfoManager;
      }
      // AvatarLoader is built from the context and UrlConfig only.
      case 26: {
        Context context = component.appModule.context;
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        AvatarLoader avatarLoader = new AvatarLoader(context, urlConfig);
        return avatarLoader;
      }
      // Builds CommunityTrackingManager on top of LocalTrackingManager, so resolving it first
      // builds the local tracking manager and that manager's own dependencies.
      case 27: {
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        LocalTrackingManager localTrackingManager = (LocalTrackingManager) component.localTrackingManagerProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        LocalTrackingDao localTrackingDao = mainDatabase.localTrackingDao();
        Checks.requireNonNull(localTrackingDao);
        UserPreferences userPreferences = (UserPreferences) component.userPreferencesProvider.get();
        AccountAwareLemmyClient accountAwareLemmyClient = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        CommunityTrackingManager communityTrackingManager = new CommunityTrackingManager(accountManager, executors, localTrackingManager, localTrackingDao, userPreferences, accountAwareLemmyClient);
        return communityTrackingManager;
      }
      // LocalTrackingManager takes its clock from component.timeProvider(), a method call rather
      // than a provider field, together with the tracking store and the action repository.
      case 28: {
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        TrackingStore trackingStore = (TrackingStore) component.trackingStoreProvider.get();
        ActionRepository actionRepository = (ActionRepository) component.actionRepositoryProvider.get();
        TimeProvider timeProvider = component.timeProvider();
        LocalTrackingManager localTrackingManager = new LocalTrackingManager(accountManager, executors, trackingStore, actionRepository, timeProvider);
        return localTrackingManager;
      }
      // TrackingStore receives this factory itself instead of resolved dependencies.
      case 29: {
        TrackingStore trackingStore = new TrackingStore(this);
        return trackingStore;
      }
      // ActionRepository reads the actions DAO from the main database. ActionTracker, further
      // down, is built on the same DAO accessor.
      case 30: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        ActionsDao actionsDao = mainDatabase.actionsDao();
        Checks.requireNonNull(actionsDao);
        ActionStore actionStore = (ActionStore) component.actionStoreProvider.get();
        ActionRepository actionRepository = new ActionRepository(executors, actionsDao, actionStore);
        return actionRepository;
      }
      // ActionStore receives this factory itself.
      case 31: {
        ActionStore actionStore = new ActionStore(this);
        return actionStore;
      }
      // Returns the UserPreferences held by PrefsLazyHolder instead of building a new one. Every
      // call therefore hands back whatever that holder's lazy value contains.
      case 32: {
        ApiRoot apiRoot = component.apiRoot;
        PrefsLazyHolder prefsLazyHolder = (PrefsLazyHolder) component.prefsLazyHolderProvider.get();
        prefsLazyHolder.getClass();
        // Reading the lazy value may create it on first access. The holder is null-checked first
        // so this read cannot fail on a null holder.
        UserPreferences userPrefs = (UserPreferences) prefsLazyHolder.userPrefs.getValue();
        Checks.requireNonNull(userPrefs);
        return userPrefs;
      }
      // PersonTrackingManager shares LocalTrackingManager and the clock from
      // component.timeProvider() with the community tracking case, and reads its own
      // person-tracking DAO.
      case 33: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        LocalTrackingManager localTrackingManager = (LocalTrackingManager) component.localTrackingManagerProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        UserPreferences userPreferences = (UserPreferences) component.userPreferencesProvider.get();
        TimeProvider timeProvider = component.timeProvider();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        PersonTrackingDao personTrackingDao = mainDatabase.personTrackingDao();
        Checks.requireNonNull(personTrackingDao);
        PersonTrackingManager personTrackingManager = new PersonTrackingManager(executors, localTrackingManager, accountManager, userPreferences, timeProvider, personTrackingDao);
        return personTrackingManager;
      }
      // Resolves and null-checks LinkHandler through its provider before building UrlHelper, whose
      // constructor takes no arguments.
      case 34: {
        LinkHandler linkHandler = (LinkHandler) component.linkHandlerProvider.get();
        linkHandler.getClass();
        UrlHelper urlHelper = new UrlHelper();
        return urlHelper;
      }
      // Returns the actions field of a PostActionsManager instead of building an ActionsHelper, so
      // resolving it builds a whole PostActionsManager first.
      case 35: {
        DatabaseFactory localDatabaseFactory = component.localDatabaseFactory;
        PostActionsManager postActionsManager = (PostActionsManager) component.postActionsManagerProvider.get();
        postActionsManager.getClass();
        ActionsHelper actions = postActionsManager.actions;
        Checks.requireNonNull(actions);
        return actions;
      }
      // PostActionsManager has the widest set of dependencies here. Each of the fifteen arguments
      // below is resolved in order, which builds accounts, hiding, media, video, offline and
      // duplicate-detection objects before the constructor runs.
      case 36: {
        Context context = component.appModule.context;
        ActionHandler actionHandler = (ActionHandler) component.actionHandlerProvider.get();
        AccountAwareLemmyClient.Factory factory = (AccountAwareLemmyClient.Factory) component.accountAwareLemmyClientFactoryProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AccountInfoManager accountInfoManager = (AccountInfoManager) component.accountInfoManagerProvider.get();
        AccountSwitcher accountSwitcher = (AccountSwitcher) component.accountSwitcherProvider.get();
        HidePostsManager hidePostsManager = (HidePostsManager) component.hidePostsManagerProvider.get();
        MediaHelper mediaHelper = (MediaHelper) component.mediaHelperProvider.get();
        VideoManager videoManager = (VideoManager) component.videoManagerProvider.get();
        ResourceProvider resourceProvider = (ResourceProvider) component.resourceProviderProvider.get();
        OfflineManager offlineManager = (OfflineManager) component.offlineManagerProvider.get();
        MediaRepository mediaRepository = (MediaRepository) component.mediaRepositoryProvider.get();
        DuplicatePostsDetector duplicatePostsDetector = (DuplicatePostsDetector) component.duplicatePostsDetectorProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        PostActionsManager postActionsManager = new PostActionsManager(context, actionHandler, factory, accountManager, accountInfoManager, accountSwitcher, hidePostsManager, mediaHelper, videoManager, resourceProvider, offlineManager, mediaRepository, duplicatePostsDetector, executors, appPreferences);
        return postActionsManager;
      }
      // ActionHandler records through the action-tracker DAO of the main database, alongside the
      // executors and the account manager.
      case 37: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        ActionTrackerDao actionTrackerDao = mainDatabase.actionTrackerDao();
        Checks.requireNonNull(actionTrackerDao);
        ActionHandler actionHandler = new ActionHandler(executors, accountManager, actionTrackerDao);
        return actionHandler;
      }
      // This factory for account-aware clients wraps the plain LemmyApiClient factory, so both
      // factories are built when it is resolved.
      case 38: {
        Context context = component.appModule.context;
        LemmyApiClient.Factory factory = (LemmyApiClient.Factory) component.lemmyApiClientFactoryProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AccountAwareLemmyClient.Factory accountAwareFactory = new AccountAwareLemmyClient.Factory(context, factory, accountManager, executors);
        return accountAwareFactory;
      }
      // The LemmyApiClient factory combines the API config from apiConfigProvider with metadata,
      // listeners, link handling and preferences. Each argument comes from its own provider.
      case 39: {
        ApiListenerManager apiListenerManager = (ApiListenerManager) component.apiListenerManagerProvider.get();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        ApiConfig apiConfig = (ApiConfig) component.apiConfigProvider.get();
        LinkHandler linkHandler = (LinkHandler) component.linkHandlerProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        ApiMetadata apiMetadata = (ApiMetadata) component.apiMetadataProvider.get();
        LemmyApiClient.Factory factory = new LemmyApiClient.Factory(executors, apiMetadata, apiConfig, apiListenerManager, linkHandler, appPreferences);
        return factory;
      }
      // Builds AccountSwitcher from nine dependencies, among them the ColorHolder and
      // SettingsStore that PreferencesManager also uses.
      case 40: {
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        ActionRepository actionRepository = (ActionRepository) component.actionRepositoryProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        ActionHandler actionHandler = (ActionHandler) component.actionHandlerProvider.get();
        SettingsStore settingsStore = (SettingsStore) component.settingsStoreProvider.get();
        ApiListenerManager apiListenerManager = (ApiListenerManager) component.apiListenerManagerProvider.get();
        ColorHolder colorHolder = (ColorHolder) component.colorHolderProvider.get();
        ActionTracker actionTracker = (ActionTracker) component.actionTrackerProvider.get();
        LinkResolver linkResolver = (LinkResolver) component.linkResolverProvider.get();
        AccountSwitcher accountSwitcher = new AccountSwitcher(accountManager, actionRepository, executors, actionHandler, settingsStore, apiListenerManager, colorHolder, actionTracker, linkResolver);
        return accountSwitcher;
      }
      // ActionTracker uses the same actions DAO accessor as ActionRepository.
      case 41: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        ActionsDao actionsDao = mainDatabase.actionsDao();
        Checks.requireNonNull(actionsDao);
        ActionTracker actionTracker = new ActionTracker(executors, actionsDao);
        return actionTracker;
      }
      // LinkResolver depends only on LinkHandler.
      case 42: {
        LinkHandler linkHandler = (LinkHandler) component.linkHandlerProvider.get();
        LinkResolver linkResolver = new LinkResolver(linkHandler);
        return linkResolver;
      }
      // HidePostsManager takes the hide-posts DAO and the DuplicatePostsDetector, so resolving it
      // also builds the detector.
      case 43: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        HidePostsDao hidePostsDao = mainDatabase.hidePostsDao();
        Checks.requireNonNull(hidePostsDao);
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        DuplicatePostsDetector duplicatePostsDetector = (DuplicatePostsDetector) component.duplicatePostsDetectorProvider.get();
        HidePostsManager hidePostsManager = new HidePostsManager(executors, hidePostsDao, appPreferences, duplicatePostsDetector);
        return hidePostsManager;
      }
      // DuplicatePostsDetector needs preferences, the account manager, the DuplicatePostsFactory
      // and the executors.
      case 44: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        DuplicatePostsFactory factory = (DuplicatePostsFactory) component.duplicatePostsFactoryProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        DuplicatePostsDetector duplicatePostsDetector = new DuplicatePostsDetector(appPreferences, accountManager, factory, executors);
        return duplicatePostsDetector;
      }
      // DuplicatePostsFactory receives this factory itself.
      case 45: {
        DuplicatePostsFactory duplicatePostsFactory = new DuplicatePostsFactory(this);
        return duplicatePostsFactory;
      }
      // MediaHelper takes no arguments.
      case 46: {
        MediaHelper mediaHelper = new MediaHelper();
        return mediaHelper;
      }
      // VideoManager is built from the context, UrlConfig and the executors.
      case 47: {
        Context context = component.appModule.context;
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        VideoManager videoManager = new VideoManager(context, urlConfig, executors);
        return videoManager;
      }
      // ResourceProvider uses the browser-like ApiConfig, the same one ApiConfigurator wraps.
      case 48: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        ApiConfig apiConfig = (ApiConfig) component.browserLikeConfigProvider.get();
        ResourceProvider resourceProvider = new ResourceProvider(appPreferences, apiConfig);
        return resourceProvider;
      }
      // OfflineManager gets a LemmyApiClient from component.lemmyApiClient() and the browser-like
      // ApiConfig.
      case 49: {
        Context context = component.appModule.context;
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        LemmyApiClient lemmyApiClient = component.lemmyApiClient();
        ApiConfig apiConfig = (ApiConfig) component.browserLikeConfigProvider.get();
        OfflineManager offlineManager = new OfflineManager(context, urlConfig, lemmyApiClient, apiConfig);
        return offlineManager;
      }
      // MediaRepository takes no arguments.
      case 50: {
        MediaRepository mediaRepository = new MediaRepository();
        return mediaRepository;
      }
      // UserCommunitiesManager reads the user-communities DAO from the main database. TabsManager
      // below depends on it.
      case 51: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        UserCommunitiesDao userCommunitiesDao = mainDatabase.userCommunitiesDao();
        Checks.requireNonNull(userCommunitiesDao);
        UserCommunitiesManager userCommunitiesManager = new UserCommunitiesManager(appPreferences, executors, userCommunitiesDao);
        return userCommunitiesManager;
      }
      // LinkFetcher combines LinkHandler, the account-aware client and the executors.
      // LinkRepository depends on it.
      case 52: {
        LinkHandler linkHandler = (LinkHandler) component.linkHandlerProvider.get();
        AccountAwareLemmyClient accountAwareLemmyClient = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        LinkFetcher linkFetcher = new LinkFetcher(linkHandler, accountAwareLemmyClient, executors);
        return linkFetcher;
      }
      // ColorHelper needs only AppPreferences and the executors.
      case 53: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        ColorHelper colorHelper = new ColorHelper(appPreferences, executors);
        return colorHelper;
      }
      // AvatarFetcher loads through the same AvatarLoader that AccountInfoManager receives.
      case 54: {
        Context context = component.appModule.context;
        AvatarLoader avatarLoader = (AvatarLoader) component.avatarLoaderProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AvatarFetcher avatarFetcher = new AvatarFetcher(context, avatarLoader, executors);
        return avatarFetcher;
      }
      // ThemeManager reads both UserPreferences (through the lazy holder) and AppPreferences, plus
      // UrlConfig.
      case 55: {
        Context context = component.appModule.context;
        UserPreferences userPreferences = (UserPreferences) component.userPreferencesProvider.get();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        ThemeManager themeManager = new ThemeManager(context, userPreferences, appPreferences, urlConfig);
        return themeManager;
      }
      // LinkPreviewManager depends on UrlHelper, so resolving it also resolves LinkHandler through
      // the UrlHelper case.
      case 56: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        UrlHelper urlHelper = (UrlHelper) component.urlHelperProvider.get();
        LinkPreviewManager linkPreviewManager = new LinkPreviewManager(appPreferences, urlHelper);
        return linkPreviewManager;
      }
      // ReadStateStore takes no arguments.
      case 57: {
        ReadStateStore readStateStore = new ReadStateStore();
        return readStateStore;
      }
      // AccountManagerFactory receives the existing AccountManager together with the context,
      // preferences and executors.
      case 58: {
        Context context = component.appModule.context;
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AccountManagerFactory accountManagerFactory = new AccountManagerFactory(context, accountManager, appPreferences, executors);
        return accountManagerFactory;
      }
      // TextFormatToolbarFactory depends on ToolbarOptions, which is itself built from this
      // factory in the next case.
      case 59: {
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        ToolbarOptions toolbarOptions = (ToolbarOptions) component.toolbarOptionsProvider.get();
        UserPreferences userPreferences = (UserPreferences) component.userPreferencesProvider.get();
        TextFormatToolbarFactory textFormatToolbarFactory = new TextFormatToolbarFactory(appPreferences, toolbarOptions, userPreferences);
        return textFormatToolbarFactory;
      }
      // ToolbarOptions receives this factory itself.
      case 60: {
        ToolbarOptions toolbarOptions = new ToolbarOptions(this);
        return toolbarOptions;
      }
      // EmojiRepository is built from the main database's emojiEntryDao, whose result is typed
      // here as EmojiEntryInserter, and from the executors.
      case 61: {
        Object obj = EmojiRepository.lock;
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        EmojiEntryInserter emojiEntryInserter = mainDatabase.emojiEntryDao();
        Checks.requireNonNull(emojiEntryInserter);
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        EmojiRepository emojiRepository = new EmojiRepository(emojiEntryInserter, executors);
        return emojiRepository;
      }
      // EmojiLoader fetches through the account-aware client for the current account manager.
      case 62: {
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        AccountAwareLemmyClient accountAwareLemmyClient = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        EmojiLoader emojiLoader = new EmojiLoader(accountManager, accountAwareLemmyClient, executors);
        return emojiLoader;
      }
      // HistoryManager combines the history DAO, the account-aware client, preferences and the
      // application scope.
      case 63: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        AccountManager accountManager = (AccountManager) component.accountManagerProvider.get();
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        HistoryDao historyDao = mainDatabase.historyDao();
        Checks.requireNonNull(historyDao);
        AccountAwareLemmyClient accountAwareLemmyClient = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        HistoryManager historyManager = new HistoryManager(executors, accountManager, historyDao, accountAwareLemmyClient, appPreferences, appScope);
        return historyManager;
      }
      // UserTagManager needs only the user-tag DAO and the executors.
      case 64: {
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        UserTagDao userTagDao = mainDatabase.userTagDao();
        Checks.requireNonNull(userTagDao);
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        UserTagManager userTagManager = new UserTagManager(userTagDao, executors);
        return userTagManager;
      }
      // Wraps the ImageCache from its provider in an ImageCacheWrapper, so the wrapper and its
      // cache are resolved separately.
      case 65: {
        ImageCache assets = (ImageCache) component.imageCacheProvider.get();
        ImageCacheWrapper wrapper = new ImageCacheWrapper(assets);
        return wrapper;
      }
      // ImageCache receives this factory itself.
      case 66: {
        ImageCache imageCache = new ImageCache(this);
        return imageCache;
      }
      // SessionStore receives this factory itself.
      case 67: {
        SessionStore sessionStore = new SessionStore(this);
        return sessionStore;
      }
      // LocaleHelper is built from the context and the application scope.
      case 68: {
        Context context = component.appModule.context;
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        LocaleHelper localeHelper = new LocaleHelper(context, appScope);
        return localeHelper;
      }
      // LemmyApiHelper keeps its state in a separate "global_state@" preferences file, opened with
      // mode 0 through the holder's context, not in the account-id file.
      case 69: {
        ApiRoot apiRoot = component.apiRoot;
        SharedPrefsHolder sharedPrefsHolder = (SharedPrefsHolder) component.sharedPrefsHolderProvider.get();
        sharedPrefsHolder.getClass();
        SharedPreferences prefs = sharedPrefsHolder.context.getSharedPreferences("global_state@", 0);
        // Null check on the opened SharedPreferences before it is passed to LemmyApiHelper.
        prefs.getClass();
        AppPreferences appPreferences = (AppPreferences) component.appPreferencesProvider.get();
        LemmyApiClient.Factory factory = (LemmyApiClient.Factory) component.lemmyApiClientFactoryProvider.get();
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        LocalTrackingManager localTrackingManager = (LocalTrackingManager) component.localTrackingManagerProvider.get();
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        LemmyApiHelper lemmyApiHelper = new LemmyApiHelper(prefs, appPreferences, factory, executors, localTrackingManager, appScope);
        return lemmyApiHelper;
      }
      // TabsManager is built on UserCommunitiesManager and the executors.
      case 70: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        UserCommunitiesManager userCommunitiesManager = (UserCommunitiesManager) component.userCommunitiesManagerProvider.get();
        TabsManager tabsManager = new TabsManager(executors, userCommunitiesManager);
        return tabsManager;
      }
      // ResourceCache is built from UrlConfig alone.
      case 71: {
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        ResourceCache resourceCache = new ResourceCache(urlConfig);
        return resourceCache;
      }
      // TemplateManager needs the context, the template DAO and the executors.
      case 72: {
        Context context = component.appModule.context;
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        TemplateDao templateDao = mainDatabase.templateDao();
        Checks.requireNonNull(templateDao);
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        TemplateManager templateManager = new TemplateManager(context, templateDao, executors);
        return templateManager;
      }
      // FilterListManager combines the filter DAO with the static FilterDefaults.instance. That
      // instance is checked with Checks.requireNonNull before it is used.
      case 73: {
        DataComponent dataComponent = component.dataComponent;
        MainDatabase mainDatabase = (MainDatabase) component.mainDatabaseProvider.get();
        mainDatabase.getClass();
        FilterDao filterDao = mainDatabase.filterDao();
        Checks.requireNonNull(filterDao);
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        Dispatcher dispatcher = Dispatchers.defaultDispatcher;
        FilterDefaults filterDefaults = FilterDefaults.instance;
        Checks.requireNonNull(filterDefaults);
        FilterListManager filterListManager = new FilterListManager(filterDao, executors, filterDefaults);
        return filterListManager;
      }
      // LinkRepository combines the account-aware client, LinkFetcher, ApiConfigurator and
      // UrlHelper. Resolving it therefore builds most of the link stack.
      case 74: {
        AccountAwareLemmyClient accountAwareLemmyClient = (AccountAwareLemmyClient) component.accountAwareLemmyClientProvider.get();
        LinkFetcher linkFetcher = (LinkFetcher) component.linkFetcherProvider.get();
        ApiConfigurator apiConfigurator = (ApiConfigurator) component.apiConfiguratorProvider.get();
        UrlHelper urlHelper = (UrlHelper) component.urlHelperProvider.get();
        LinkRepository linkRepository = new LinkRepository(accountAwareLemmyClient, linkFetcher, apiConfigurator, urlHelper);
        return linkRepository;
      }
      // SummitServerClient wraps the SummitServerApi from its provider.
      case 75: {
        SummitServerApi summitServerApi = (SummitServerApi) component.summitServerApiProvider.get();
        SummitServerClient summitServerClient = new SummitServerClient(summitServerApi);
        return summitServerClient;
      }
      // The SummitServerApi comes from a static factory method on the API module, fed by the
      // summit-specific ApiConfig and the application scope.
      case 76: {
        DaggerAppComponent appComponent = component;
        ApiConfig apiConfig = (ApiConfig) appComponent.summitApiConfigProvider.get();
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        return ApiModule_ProvideSummitServerApiFactory.provideSummitServerApi(appComponent.apiModule, apiConfig, appScope);
      }
      // Starts from the ApiConfig that ApiClientBuilder creates for "SummitApi" at
      // urlConfig.apiUrl. Every field is then copied into a new builder so that one more
      // interceptor can be added, and a new ApiConfig is built from that builder.
      case 77: {
        DatabaseFactory databaseFactory = component.databaseFactory;
        ApiClientBuilder apiClientBuilder = (ApiClientBuilder) component.apiClientBuilderProvider.get();
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        apiClientBuilder.getClass();
        urlConfig.getClass();
        ApiConfig apiConfig = apiClientBuilder.create("SummitApi", urlConfig.apiUrl, ClientFactory.Purpose.SummitApiClient);
        // Copy the base configuration so an extra interceptor can be appended.
        ApiConfigBuilder apiConfigBuilder = new ApiConfigBuilder();
        apiConfigBuilder.baseUrl = apiConfig.baseUrl;
        apiConfigBuilder.timeoutMillis = apiConfig.timeoutMillis;
        // Headers and interceptors are added into the builder's own lists, so later appends go to
        // the builder and not to apiConfig's lists.
        CollectionUtils.addAll(apiConfigBuilder.headers, apiConfig.headers);
        ArrayList interceptors = apiConfigBuilder.interceptors;
        CollectionUtils.addAll(interceptors, apiConfig.interceptors);
        apiConfigBuilder.cookies = apiConfig.cookies;
        apiConfigBuilder.connectTimeout = apiConfig.connectTimeout;
        apiConfigBuilder.readTimeout = apiConfig.readTimeout;
        apiConfigBuilder.writeTimeout = apiConfig.writeTimeout;
        apiConfigBuilder.retryOnFailure = apiConfig.retryOnFailure;
        apiConfigBuilder.followRedirects = apiConfig.followRedirects;
        apiConfigBuilder.followSslRedirects = apiConfig.followSslRedirects;
        apiConfigBuilder.maxRequests = apiConfig.maxRequests;
        apiConfigBuilder.maxRequestsPerHost = apiConfig.maxRequestsPerHost;
        apiConfigBuilder.connectionPoolSize = apiConfig.connectionPoolSize;
        apiConfigBuilder.cacheDirectory = apiConfig.cacheDirectory;
        apiConfigBuilder.cacheSize = apiConfig.cacheSize;
        apiConfigBuilder.proxy = apiConfig.proxy;
        apiConfigBuilder.proxySelector = apiConfig.proxySelector;
        apiConfigBuilder.authenticator = apiConfig.authenticator;
        apiConfigBuilder.socketFactory = apiConfig.socketFactory;
        apiConfigBuilder.sslSocketFactory = apiConfig.sslSocketFactory;
        apiConfigBuilder.hostnameVerifier = apiConfig.hostnameVerifier;
        apiConfigBuilder.certificatePinner = apiConfig.certificatePinner;
        apiConfigBuilder.protocols = apiConfig.protocols;
        apiConfigBuilder.connectionSpecs = apiConfig.connectionSpecs;
        apiConfigBuilder.dns = apiConfig.dns;
        apiConfigBuilder.eventListener = apiConfig.eventListener;
        apiConfigBuilder.pingIntervalMillis = apiConfig.pingIntervalMillis;
        apiConfigBuilder.userAgent = apiConfig.userAgent;
        apiConfigBuilder.logLevel = apiConfig.logLevel;
        // The header interceptor is appended last, after every interceptor copied from the base
        // config, so it sits at the end of the new config's interceptor list.
        interceptors.add(new HeaderInterceptor((byte) 4));
        // The result is a separate ApiConfig built from the builder; this case returns it instead
        // of the config from create.
        ApiConfig summitApiConfig = new ApiConfig(apiConfigBuilder);
        return summitApiConfig;
      }
      // The OpenAI-facing API object comes from a static factory method on the API module, fed by
      // the generic ApiConfig and the application scope.
      case 78: {
        DaggerAppComponent appComponent = component;
        ApiConfig apiConfig = (ApiConfig) appComponent.genericApiConfigProvider.get();
        ApplicationScope appScope = (ApplicationScope) component.appScopeProvider.get();
        return ApiModule_ProvideOpenAiApiFactory.provideOpenAiApi(appComponent.apiModule, apiConfig, appScope);
      }
      // Unlike the other ApiConfig cases, this one points at urlConfig.genericApiUrl instead of
      // apiUrl, under the name "GenericApi" with the GenericApiClient purpose.
      case 79: {
        DatabaseFactory databaseFactory = component.databaseFactory;
        ApiClientBuilder apiClientBuilder = (ApiClientBuilder) component.apiClientBuilderProvider.get();
        UrlConfig urlConfig = (UrlConfig) component.urlConfigProvider.get();
        apiClientBuilder.getClass();
        urlConfig.getClass();
        return apiClientBuilder.create("GenericApi", urlConfig.genericApiUrl, ClientFactory.Purpose.GenericApiClient);
      }
      // PrivacyHelper needs only the executors.
      case 80: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        PrivacyHelper privacyHelper = new PrivacyHelper(executors);
        return privacyHelper;
      }
      // Prefetcher takes no constructor arguments. The executors are still resolved and
      // null-checked before it is built.
      case 81: {
        AppExecutors executors = (AppExecutors) component.executorsProvider.get();
        executors.getClass();
        Prefetcher prefetcher = new Prefetcher();
        ((LocalCache) executors).create();
        return prefetcher;
      }
      // Any index without a case ends here, including values that wrapped when narrowed to a byte.
      // The AssertionError carries the stored byte, so a wrapped index shows up as its negative
      // value.
      default:
        throw new AssertionError(caseIndex);
    }
  }
}
