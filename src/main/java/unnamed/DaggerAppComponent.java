/*
 * Builds and holds the app-wide objects: preferences, the database, account handling, the server
 * API clients, the stores of drafts, templates, history and filters, and the notifications
 * manager. The constructor only wraps one SwitchingProvider per binding in DoubleCheck, so nothing
 * is created until a provider's get is first called. Each SwitchingProvider then constructs its
 * object by number and pulls its dependencies from the component's other providers, and
 * DoubleCheck keeps that first result for every later call. The component also answers Hilt's
 * entry points: it hands out the builder of activity-retained scopes and sets MainApplication's
 * worker factory.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarerix.summit.MainApplication;
import com.quarerix.summit.MainApplication_GeneratedInjector;
import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.actions.ActionsStore;
import com.quarerix.summit.api.AccountAwareLemmyClient;
import com.quarerix.summit.api.ApiListenerManager;
import com.quarerix.summit.api.LemmyApiClient;
import com.quarerix.summit.db.MainDatabase;
import com.quarerix.summit.drafts.DraftsManager;
import com.quarerix.summit.emoji.EmojiManager;
import com.quarerix.summit.hidePosts.HidePostsManager;
import com.quarerix.summit.filterLists.FilterListsManager;
import com.quarerix.summit.history.HistoryManager;
import com.quarerix.summit.lemmy.RecentCommunityManager;
import com.quarerix.summit.lemmy.userTags.UserTagsManager;
import com.quarerix.summit.localTracking.LocalTrackingManager;
import com.quarerix.summit.localTracking.community.CommunityTrackingManager;
import com.quarerix.summit.notifications.NotificationsManager;
import com.quarerix.summit.notifications.NotificationsWorker;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.templates.TemplateManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import coil3.SingletonImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

/**
 * The application's singleton component, built once by Hilt_MainApplication. Each binding is a
 * cached provider (one instance per process) made by {@link SwitchingProvider}; the field names
 * are the ones DependencyProvider reads on AppComponent, the full generated graph, which takes
 * this component's place once every class it builds is in the build.
 */
public final class DaggerAppComponent extends ComponentBase implements
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        MainApplication_GeneratedInjector {

    /**
     * Carries the application Context that the SwitchingProvider cases read; create builds it from
     * the context passed in.
     */
    public final AppCacheModule appModule;
    /**
     * Once built, each provider field below gives the same instance on every get. The id of its
     * SwitchingProvider picks the case that constructs it.
     */
    public final Provider<PreferencesStore> preferencesStoreProvider;
    public final Provider<ICallbackNotifier> callbackNotifierProvider;
    public final Provider<Json> apiConfigProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<PreferencesRepository> preferencesRepositoryProvider;
    public final Provider<MainDatabase> mainDatabaseProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<ApiListenerManager> apiListenerManagerProvider;
    public final Provider<OkHttpClient> apiClientConfigProvider;
    public final Provider<LemmyApiClient.Factory> lemmyApiClientFactoryProvider;
    public final Provider<AccountAwareLemmyClient.Factory> accountAwareLemmyClientFactoryProvider;
    public final Provider<AccountAwareLemmyClient> accountAwareLemmyClientProvider;
    public final Provider<DraftsManager> draftsManagerProvider;
    public final Provider<TemplateManager> templateManagerProvider;
    public final Provider<HidePostsManager> hidePostsManagerProvider;
    public final Provider<HistoryManager> historyManagerProvider;
    public final Provider<FilterListsManager> filterListsManagerProvider;
    public final Provider<UserTagsManager> userTagsStoreProvider;
    public final Provider<EmojiManager> emojiStoreProvider;
    public final Provider<LocalTrackingManager> localTrackingManagerProvider;
    public final Provider<CommunityTrackingManager> communityTrackingManagerProvider;
    public final Provider<ActionsStore> actionsStoreProvider;
    public final Provider<RecentCommunityManager> recentCommunityManagerProvider;
    public final Provider<NotificationsManager> notificationsManagerProvider;
    public final Provider<DrawableRequestLoader> drawableRequestLoaderProvider;

    /**
     * Field order does not matter for dependencies: none of the wrapped providers is called here,
     * and by the time any get runs, every field is assigned. Each id must match a case in
     * SwitchingProvider.get, or the first get throws AssertionError.
     */
    private DaggerAppComponent(AppCacheModule appModule) {
        this.appModule = appModule;
        this.preferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesStore>(this, 0));
        this.callbackNotifierProvider = DoubleCheck.provider(new SwitchingProvider<ICallbackNotifier>(this, 1));
        this.apiConfigProvider = DoubleCheck.provider(new SwitchingProvider<Json>(this, 2));
        this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(this, 3));
        this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesRepository>(this, 4));
        this.mainDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<MainDatabase>(this, 5));
        this.accountManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccountManager>(this, 6));
        this.apiListenerManagerProvider = DoubleCheck.provider(new SwitchingProvider<ApiListenerManager>(this, 7));
        this.apiClientConfigProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 8));
        this.lemmyApiClientFactoryProvider = DoubleCheck.provider(new SwitchingProvider<LemmyApiClient.Factory>(this, 9));
        this.accountAwareLemmyClientFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountAwareLemmyClient.Factory>(this, 10));
        this.accountAwareLemmyClientProvider = DoubleCheck.provider(new SwitchingProvider<AccountAwareLemmyClient>(this, 11));
        this.draftsManagerProvider = DoubleCheck.provider(new SwitchingProvider<DraftsManager>(this, 12));
        this.templateManagerProvider = DoubleCheck.provider(new SwitchingProvider<TemplateManager>(this, 13));
        this.hidePostsManagerProvider = DoubleCheck.provider(new SwitchingProvider<HidePostsManager>(this, 14));
        this.historyManagerProvider = DoubleCheck.provider(new SwitchingProvider<HistoryManager>(this, 15));
        this.filterListsManagerProvider = DoubleCheck.provider(new SwitchingProvider<FilterListsManager>(this, 16));
        this.userTagsStoreProvider = DoubleCheck.provider(new SwitchingProvider<UserTagsManager>(this, 17));
        this.emojiStoreProvider = DoubleCheck.provider(new SwitchingProvider<EmojiManager>(this, 18));
        this.localTrackingManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocalTrackingManager>(this, 19));
        this.communityTrackingManagerProvider = DoubleCheck.provider(new SwitchingProvider<CommunityTrackingManager>(this, 20));
        this.actionsStoreProvider = DoubleCheck.provider(new SwitchingProvider<ActionsStore>(this, 21));
        this.recentCommunityManagerProvider = DoubleCheck.provider(new SwitchingProvider<RecentCommunityManager>(this, 22));
        this.notificationsManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsManager>(this, 23));
        // This provider's id is 38, and the case label in get uses the same number.
        this.drawableRequestLoaderProvider = DoubleCheck.provider(new SwitchingProvider<DrawableRequestLoader>(this, 38));
    }

    /**
     * Each call builds a separate component whose providers cache apart from any other. Two
     * components therefore yield two of each object, except the database, which case 5 shares
     * through MainDatabase.instance.
     */
    public static DaggerAppComponent create(Context context) {
        return new DaggerAppComponent(new AppCacheModule(context));
    }

    /**
     * Hands Hilt a builder for an activity-retained scope, created with this component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ScopeHandle.Builder(this);
    }

    /**
     * An empty set means no value overrides the flag, so Hilt keeps its default handling of
     * Fragment.getContext.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public void injectMainApplication(MainApplication application) {
        // Sets the application's workerFactory field from workerFactories; no other member of
        // MainApplication is set here.
        application.workerFactory = new MapWorkerFactory(workerFactories());
    }

    /** The assisted factories of the app's workers, by worker class name. */
    public Map<String, javax.inject.Provider<androidx.work.WorkerFactory>> workerFactories() {
        // A new map is built on each call, and its one key is NotificationsWorker's fully
        // qualified class name.
        Map<String, javax.inject.Provider<androidx.work.WorkerFactory>> factories = new HashMap<>();
        // The lambda runs on each provider get, so each call makes a new
        // NotificationsWorker.Factory. The notifications manager and the API client factory passed
        // into it are the cached singletons.
        factories.put(NotificationsWorker.class.getName(), () -> new NotificationsWorker.Factory(
                notificationsManagerProvider.get(), lemmyApiClientFactoryProvider.get()));
        return factories;
    }

    /** The view models of the graph, by class. */
    public final Map<Class<?>, Boolean> viewModelKeys() {
        // Returns the map held in ViewModelComponent.KEYS as is; nothing is copied here.
        return ViewModelComponent.KEYS;
    }

    /**
     * Constructs one binding per id. It does no caching of its own: each get builds a new object,
     * and single instances come only from the DoubleCheck wrapper the constructor puts around it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
        private final DaggerAppComponent component;
        private final int id;

        SwitchingProvider(DaggerAppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * The cast to T is unchecked. An id paired with the wrong type argument in the constructor
         * shows up as ClassCastException where the value is used, not here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            DaggerAppComponent c = component;
            Context context = c.appModule.context;
            // Cases call other providers' get, so one request can build a chain. For example, the
            // first accountManagerProvider.get runs case 6, which needs the database (5), the
            // notifier (1) and the repository (4). Case 4 in turn pulls 3, 1, 2 and 0, and case 3
            // itself reads 0. Each of these is built once and reused afterwards.
            switch (id) {
                case 0:
                    return (T) new PreferencesStore(context);
                case 1:
                    return (T) new SettingsFactory();
                case 2:
                    // Reads a Kotlin Lazy, so the Json instance is made on its first use and
                    // shared from then on.
                    return (T) SingletonHolder.lazyApiConfig.getValue();
                case 3:
                    // Reads the preferences of the cached PreferencesStore, so this case and case
                    // 4 work on the same store.
                    return (T) new AppPreferences(c.preferencesStoreProvider.get().preferences);
                case 4:
                    return (T) new PreferencesRepository(context, c.appPreferencesProvider.get(),
                            c.callbackNotifierProvider.get(), c.apiConfigProvider.get(), c.preferencesStoreProvider.get());
                case 5: {
                    // The database is built once per process and shared through MainDatabase.instance.
                    MainDatabase database = MainDatabase.instance;
                    // Once the database exists, this unlocked read returns it without taking the
                    // lock.
                    if (database == null) {
                        synchronized (MainDatabase.companion) {
                            // Re-read under the lock: a thread that waited while another built the
                            // database takes that one instead of building a second.
                            database = MainDatabase.instance;
                            if (database == null) {
                                // The database is stored in MainDatabase.instance before the lock
                                // is released, so later callers find it.
                                database = DatabaseCompanion.buildDatabase(context, "main.db", c.apiConfigProvider.get());
                                MainDatabase.instance = database;
                            }
                        }
                    }
                    return (T) database;
                }
                case 6: {
                    // The account ids go to a file of their own, which the notifications manager reads too.
                    PreferencesStore store = c.preferencesStoreProvider.get();
                    return (T) new AccountManager(c.mainDatabaseProvider.get().accountDao(),
                            c.callbackNotifierProvider.get(), c.preferencesRepositoryProvider.get(),
                            store.context.getSharedPreferences("account_ids@", Context.MODE_PRIVATE),
                            c.appPreferencesProvider.get());
                }
                case 7:
                    return (T) new ApiListenerManager();
                case 8:
                    // The HTTP client of the server API: its disk cache answers as the cache policy allows.
                    return (T) new ClientFactory(context, c.appPreferencesProvider.get(), c.accountManagerProvider.get())
                            .createClient("Api", context.getCacheDir(), ClientFactory.Purpose.LemmyApiClient);
                case 9:
                    return (T) new LemmyApiClient.Factory(c.apiClientConfigProvider.get(), c.apiListenerManagerProvider.get());
                case 10:
                    return (T) new AccountAwareLemmyClient.Factory(c.lemmyApiClientFactoryProvider.get(),
                            c.accountManagerProvider.get(), c.callbackNotifierProvider.get());
                case 11:
                    // The factory is called only once, through the cached provider, so every
                    // injection of AccountAwareLemmyClient shares one client.
                    return (T) c.accountAwareLemmyClientFactoryProvider.get().create();
                case 12:
                    // Cases 12 to 21 each take their DAO from the same cached database object.
                    return (T) new DraftsManager(c.mainDatabaseProvider.get().draftsDao());
                case 13:
                    return (T) new TemplateManager(c.mainDatabaseProvider.get().templateDao(), c.callbackNotifierProvider.get());
                case 14:
                    return (T) new HidePostsManager(c.mainDatabaseProvider.get().hidePostsDao());
                case 15:
                    return (T) new HistoryManager(c.mainDatabaseProvider.get().historyDao(), c.appPreferencesProvider.get());
                case 16:
                    return (T) new FilterListsManager(c.mainDatabaseProvider.get().filterListsDao());
                case 17:
                    return (T) new UserTagsManager(c.mainDatabaseProvider.get().userTagsDao());
                case 18:
                    return (T) new EmojiManager(c.mainDatabaseProvider.get().emojiDao(), c.callbackNotifierProvider.get());
                case 19:
                    return (T) new LocalTrackingManager(c.accountManagerProvider.get(), c.mainDatabaseProvider.get().trackedEventDao());
                case 20:
                    // Receives the same LocalTrackingManager instance that case 19 supplies to
                    // everyone else.
                    return (T) new CommunityTrackingManager(c.accountManagerProvider.get(), c.localTrackingManagerProvider.get());
                case 21:
                    return (T) new ActionsStore(c.mainDatabaseProvider.get().lemmyActionsDao());
                case 22:
                    return (T) new RecentCommunityManager(context, c.accountManagerProvider.get(), c.apiConfigProvider.get());
                case 23: {
                    // Same file as the AccountManager case: the per-account notification flags sit beside the account ids.
                    PreferencesStore store = c.preferencesStoreProvider.get();
                    return (T) new NotificationsManager(context, c.appPreferencesProvider.get(), c.accountManagerProvider.get(),
                            store.context.getSharedPreferences("account_ids@", Context.MODE_PRIVATE));
                }
                case 38:
                    // The images of rendered markdown load through the app's (Coil's) image loader.
                    return (T) new DrawableRequestLoader(context, SingletonImageLoader.get(context), c.appPreferencesProvider.get());
                // Reached only for an id with no case; the AssertionError carries the id as its
                // message.
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
