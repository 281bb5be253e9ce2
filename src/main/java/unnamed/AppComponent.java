/*
 * Builds and holds the app's object graph. The constructor stores the passed-in modules, then
 * creates one provider per integer index from 0 through 80, each index used once. Most providers
 * come from CommunityRefUtils.createFlow; a few come from ProviderCache.wrap around an
 * IndexedProvider. Every provider receives this component, so it can reach the component's fields.
 * The three create methods pull typed objects from chosen providers and assemble an
 * ActionDispatcher, a LemmyApiClient or a PostDao. Each call to the first two builds a new
 * dispatcher or client.
 */
package unnamed;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.actions.ActionDispatcher;
import com.quarerix.summit.api.ApiListenerManager;
import com.quarerix.summit.api.ApiModule;
import com.quarerix.summit.api.LemmyApiClient;
import com.quarerix.summit.db.MainDatabase;
import com.quarerix.summit.links.LinkHandler;
import com.quarerix.summit.preferences.AppPreferences;

/**
 * All state lives in public final fields assigned once in the constructor; only the holder's
 * delegate is filled in after its field is set, and that also happens during construction.
 */
public final class AppComponent extends ComponentBase {
    /**
     * Holds a reference to this same instance, set at construction.
     */
    public final AppComponent self = this;
    public final AppCacheModule appCache;
    public final MediaComponentFactory providerM;
    public final DatabaseBinding providerU;
    public final MediaComponentFactory providerV0;
    public final LoadErrorHandler providerD;
    public final ApiModule apiModule;
    /**
     * Field names do not show what each provider yields. The casts in the create methods do: for
     * example, callbackInterface yields AppPreferences, dav1dDecoder yields a ClientContext and
     * providerM2 yields a RequestHandler. Check those casts before renaming a field or changing
     * its index.
     */
    public final Provider serverUrl;
    public final Provider dav1dDecoder;
    public final Provider preferences;
    public final Provider callbackInterface;
    public final Provider providerG3;
    public final Provider accountStore;
    public final Provider backend;
    public final Provider providerG2;
    public final Provider providerL;
    public final Provider apiListenerManager;
    public final Provider accountStorage;
    public final Provider providerQ2;
    public final Provider requestCode;
    public final Provider serverStore;
    public final Provider apiClientConfig;
    public final Provider providerW;
    public final Provider filterValue;
    public final Provider linkHandler;
    public final Provider providerM2;
    /**
     * Holds a delegate provider, which the constructor assigns once from index 9.
     */
    public final CachedHolder holder;
    public final Provider lemmyEndpoint;
    public final Provider providerW0;
    public final Provider providerC2;
    public final Provider providerD2;
    public final Provider dav1dFrameCallback;
    public final Provider baseProxy;
    public final Provider providerE2;
    public final Provider providerI;
    public final Provider providerJ;
    public final Provider providerR2;
    public final Provider providerF3;
    public final Provider providerS2;
    public final Provider punctured;
    public final Provider providerK;
    public final Provider providerH;
    public final Provider providerY1;
    public final Provider implementSetter;
    public final Provider providerQ;
    public final Provider providerB2;
    public final Provider providerA2;
    public final Provider providerO0;
    public final Provider providerE3;
    public final Provider providerT2;
    public final Provider providerM0;
    public final Provider providerU2;
    public final Provider providerV2;
    public final Provider providerW2;
    public final Provider providerX2;
    public final Provider providerN0;
    public final Provider providerI3;
    public final Provider providerY0;
    public final Provider providerK3;
    public final Provider providerO3;
    public final Provider providerX0;
    public final Provider providerS;
    public final Provider providerR;
    public final Provider themeHolder;
    public final Provider companion;
    public final Provider linkParser;
    public final Provider providerO1;
    public final Provider providerP1;
    public final Provider providerQ1;
    public final Provider providerK1;
    public final Provider providerL1;
    public final Provider providerJ1;
    public final Provider providerH1;
    public final Provider providerI1;
    public final Provider providerN1;
    public final Provider providerM1;
    public final Provider providerH2;
    public final Provider providerI2;
    public final Provider providerJ2;
    public final Provider providerK2;
    public final Provider providerO2;
    public final Provider providerL2;
    public final Provider providerP2;
    public final Provider providerN2;
    public final Provider providerT3;
    public final Provider providerS3;
    public final Provider langParser;
    public final Provider providerV3;

    public AppComponent(
            ApiModule apiModule,
            AppCacheModule appCache,
            DatabaseBinding providerU,
            DatabaseBinding extraBinding,
            LoadErrorHandler providerD,
            MediaComponentFactory providerV0,
            MediaComponentFactory providerM) {
        // The module arguments are stored before any provider is created, so providers built below
        // find these fields already set if they read them.
        this.appCache = appCache;
        this.providerM = providerM;
        this.providerU = providerU;
        this.providerV0 = providerV0;
        this.providerD = providerD;
        this.apiModule = apiModule;
        // Every call passes this component and differs only in the index, so the index is what
        // tells the providers apart. Swapping two numbers changes what each field's consumers
        // receive. The component hands itself out here before all of its own fields are assigned.
        this.serverUrl = CommunityRefUtils.createFlow(this, 3);
        this.dav1dDecoder = CommunityRefUtils.createFlow(this, 4);
        this.preferences = CommunityRefUtils.createFlow(this, 5);
        this.callbackInterface = CommunityRefUtils.createFlow(this, 2);
        this.providerG3 = CommunityRefUtils.createFlow(this, 1);
        this.accountStore = CommunityRefUtils.createFlow(this, 7);
        this.backend = CommunityRefUtils.createFlow(this, 6);
        this.providerG2 = CommunityRefUtils.createFlow(this, 8);
        this.providerL = CommunityRefUtils.createFlow(this, 0);
        this.apiListenerManager = CommunityRefUtils.createFlow(this, 11);
        this.accountStorage = CommunityRefUtils.createFlow(this, 14);
        this.providerQ2 = CommunityRefUtils.createFlow(this, 13);
        this.requestCode = CommunityRefUtils.createFlow(this, 15);
        this.serverStore = CommunityRefUtils.createFlow(this, 12);
        this.apiClientConfig = CommunityRefUtils.createFlow(this, 18);
        this.providerW = CommunityRefUtils.createFlow(this, 17);
        this.filterValue = CommunityRefUtils.createFlow(this, 19);
        this.linkHandler = CommunityRefUtils.createFlow(this, 16);
        this.providerM2 = CommunityRefUtils.createFlow(this, 20);
        // The holder starts empty, and its delegate is filled in a few lines below, after
        // lemmyEndpoint has been built.
        this.holder = new CachedHolder();
        // Index 10 goes through IndexedProvider and ProviderCache.wrap rather than createFlow, as
        // do indices 29, 31, 44, 60, 65 and 66.
        this.lemmyEndpoint = ProviderCache.wrap(new IndexedProvider(this, 10));
        CachedHolder cachedHolder = this.holder;
        Provider delegate = CommunityRefUtils.createFlow(this, 9);
        // the delegate may only be set once
        if ((Provider) cachedHolder.delegate != null) {
            // This is reached only if a delegate is already present; the holder was created just
            // above, so here it always finds null. If illegalState returns instead of throwing,
            // the throw null still aborts construction with a NullPointerException.
            Errors.illegalState();
            throw null;
        }
        cachedHolder.delegate = delegate;
        this.providerW0 = CommunityRefUtils.createFlow(this, 22);
        this.providerC2 = CommunityRefUtils.createFlow(this, 23);
        this.providerD2 = CommunityRefUtils.createFlow(this, 24);
        this.dav1dFrameCallback = CommunityRefUtils.createFlow(this, 21);
        this.baseProxy = CommunityRefUtils.createFlow(this, 26);
        this.providerE2 = CommunityRefUtils.createFlow(this, 25);
        this.providerI = ProviderCache.wrap(new IndexedProvider(this, 29));
        this.providerJ = ProviderCache.wrap(new IndexedProvider(this, 31));
        this.providerR2 = CommunityRefUtils.createFlow(this, 30);
        this.providerF3 = CommunityRefUtils.createFlow(this, 28);
        this.providerS2 = CommunityRefUtils.createFlow(this, 32);
        this.punctured = CommunityRefUtils.createFlow(this, 27);
        this.providerK = CommunityRefUtils.createFlow(this, 33);
        this.providerH = CommunityRefUtils.createFlow(this, 36);
        this.providerY1 = CommunityRefUtils.createFlow(this, 38);
        this.implementSetter = CommunityRefUtils.createFlow(this, 37);
        this.providerQ = CommunityRefUtils.createFlow(this, 40);
        this.providerB2 = CommunityRefUtils.createFlow(this, 41);
        this.providerA2 = CommunityRefUtils.createFlow(this, 39);
        this.providerO0 = ProviderCache.wrap(new IndexedProvider(this, 44));
        this.providerE3 = CommunityRefUtils.createFlow(this, 43);
        this.providerT2 = CommunityRefUtils.createFlow(this, 42);
        this.providerM0 = CommunityRefUtils.createFlow(this, 45);
        this.providerU2 = CommunityRefUtils.createFlow(this, 46);
        this.providerV2 = CommunityRefUtils.createFlow(this, 47);
        this.providerW2 = CommunityRefUtils.createFlow(this, 48);
        this.providerX2 = CommunityRefUtils.createFlow(this, 49);
        this.providerN0 = CommunityRefUtils.createFlow(this, 35);
        this.providerI3 = CommunityRefUtils.createFlow(this, 34);
        this.providerY0 = CommunityRefUtils.createFlow(this, 50);
        this.providerK3 = CommunityRefUtils.createFlow(this, 51);
        this.providerO3 = CommunityRefUtils.createFlow(this, 52);
        this.providerX0 = CommunityRefUtils.createFlow(this, 53);
        this.providerS = CommunityRefUtils.createFlow(this, 54);
        this.providerR = CommunityRefUtils.createFlow(this, 55);
        this.themeHolder = CommunityRefUtils.createFlow(this, 56);
        this.companion = CommunityRefUtils.createFlow(this, 57);
        this.linkParser = CommunityRefUtils.createFlow(this, 58);
        this.providerO1 = CommunityRefUtils.createFlow(this, 61);
        this.providerP1 = ProviderCache.wrap(new IndexedProvider(this, 60));
        this.providerQ1 = CommunityRefUtils.createFlow(this, 59);
        this.providerK1 = CommunityRefUtils.createFlow(this, 62);
        this.providerL1 = CommunityRefUtils.createFlow(this, 63);
        this.providerJ1 = ProviderCache.wrap(new IndexedProvider(this, 66));
        this.providerH1 = ProviderCache.wrap(new IndexedProvider(this, 65));
        this.providerI1 = CommunityRefUtils.createFlow(this, 64);
        this.providerN1 = CommunityRefUtils.createFlow(this, 67);
        this.providerM1 = CommunityRefUtils.createFlow(this, 68);
        this.providerH2 = CommunityRefUtils.createFlow(this, 69);
        this.providerI2 = CommunityRefUtils.createFlow(this, 70);
        this.providerJ2 = CommunityRefUtils.createFlow(this, 71);
        this.providerK2 = CommunityRefUtils.createFlow(this, 72);
        this.providerO2 = CommunityRefUtils.createFlow(this, 73);
        this.providerL2 = CommunityRefUtils.createFlow(this, 76);
        this.providerP2 = CommunityRefUtils.createFlow(this, 75);
        this.providerN2 = CommunityRefUtils.createFlow(this, 74);
        this.providerT3 = CommunityRefUtils.createFlow(this, 78);
        this.providerS3 = CommunityRefUtils.createFlow(this, 77);
        this.langParser = CommunityRefUtils.createFlow(this, 79);
        this.providerV3 = CommunityRefUtils.createFlow(this, 80);
    }

    /**
     * Each call builds a new dispatcher from the account manager supplied by backend and a new
     * client of its own from createLemmyApiClient.
     */
    public final ActionDispatcher createActionDispatcher() {
        return new ActionDispatcher((AccountManager) backend.get(), createLemmyApiClient());
    }

    public final LemmyApiClient createLemmyApiClient() {
        Object apiCompanion = LemmyApiClient.Companion;
        // Six dependencies are fetched and then passed to the constructor in a different order:
        // context, request handler, server store, listener manager, link handler, preferences. A
        // provider that yields the wrong type fails here with ClassCastException.
        ApiListenerManager manager = (ApiListenerManager) apiListenerManager.get();
        AppPreferences appPreferences = (AppPreferences) callbackInterface.get();
        ServerStore store = (ServerStore) serverStore.get();
        LinkHandler handler = (LinkHandler) linkHandler.get();
        RequestHandler requestHandler = (RequestHandler) providerM2.get();
        ClientContext clientContext = (ClientContext) dav1dDecoder.get();
        return new LemmyApiClient(clientContext, requestHandler, store, manager, handler, appPreferences);
    }

    public final PostDao createPostDao() {
        // Despite its name, accountStore supplies the MainDatabase.
        MainDatabase database = (MainDatabase) accountStore.get();
        // Throws NullPointerException if the provider yielded null, before postDao is called.
        database.getClass();
        PostDao postDao = database.postDao();
        Checks.checkProvided(postDao);
        return postDao;
    }
}
