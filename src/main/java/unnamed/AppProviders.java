/*
 * Holds the wiring for a block of numbered providers, plus two factory methods that build app
 * objects from dependencies pulled out of an AppComponent. The constructor creates one
 * ProviderSlot for each id from 0 to 111, and each slot carries the component, this holder and its
 * id. Some of those slots are wrapped through LazyUtils.provider or LazyFactory.provider and kept
 * as InstanceProvider fields instead. Both create methods read shared dependencies through the
 * component's provider fields on every call and return a new object each time, so a caller that
 * needs one shared instance must keep it itself.
 */
package unnamed;

import android.app.Application;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.account.info.AccountInfoManager;
import com.quarerix.summit.api.LemmyApiClient;
import com.quarerix.summit.lemmy.LemmyRepository;
import com.quarerix.summit.login.LoginHelper;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.imgur.ImgurRepository;

import java.util.ArrayList;

import kotlin.text.Regex;

public final class AppProviders extends ComponentBase {
    /**
     * The same component object goes to every ProviderSlot and is read by both create methods, so
     * all slots and factories resolve against one component.
     */
    public final AppComponent component;
    public final AppContextHolder appContext;
    
    /**
     * Plain slots are kept unwrapped as ProviderSlot. The number in each field name matches the id
     * the constructor passes, so the field a caller reads decides which id it gets.
     */
    public final ProviderSlot slot0;
    public final ProviderSlot slot1;
    public final ProviderSlot slot2;
    public final ProviderSlot slot3;
    public final ProviderSlot slot4;
    public final ProviderSlot slot5;
    public final ProviderSlot slot6;
    public final ProviderSlot slot7;
    public final ProviderSlot slot8;
    public final ProviderSlot slot9;
    public final ProviderSlot slot10;
    public final ProviderSlot slot11;
    public final ProviderSlot slot12;
    /**
     * Fields typed InstanceProvider hold a slot passed through LazyUtils.provider or, for ids 24
     * and 59, LazyFactory.provider. The bare slot is not stored anywhere, so callers can only
     * reach it through that wrapper.
     */
    public final InstanceProvider provider14;
    public final ProviderSlot slot13;
    public final ProviderSlot slot15;
    public final ProviderSlot slot16;
    public final ProviderSlot slot17;
    public final InstanceProvider provider20;
    public final InstanceProvider provider21;
    public final InstanceProvider provider19;
    public final InstanceProvider provider22;
    public final ProviderSlot slot18;
    public final InstanceProvider provider24;
    public final ProviderSlot slot23;
    public final ProviderSlot slot25;
    public final ProviderSlot slot26;
    public final ProviderSlot slot27;
    public final ProviderSlot slot28;
    public final ProviderSlot slot29;
    public final ProviderSlot slot30;
    public final ProviderSlot slot31;
    public final ProviderSlot slot32;
    public final ProviderSlot slot33;
    public final InstanceProvider provider35;
    public final ProviderSlot slot34;
    public final ProviderSlot slot36;
    public final ProviderSlot slot37;
    public final ProviderSlot slot38;
    public final ProviderSlot slot39;
    public final ProviderSlot slot40;
    public final ProviderSlot slot41;
    public final ProviderSlot slot42;
    public final ProviderSlot slot43;
    public final ProviderSlot slot44;
    public final InstanceProvider provider46;
    public final ProviderSlot slot45;
    public final InstanceProvider provider48;
    public final ProviderSlot slot47;
    public final ProviderSlot slot49;
    public final ProviderSlot slot50;
    public final ProviderSlot slot51;
    public final InstanceProvider provider53;
    public final ProviderSlot slot52;
    public final ProviderSlot slot54;
    public final ProviderSlot slot55;
    public final ProviderSlot slot56;
    public final ProviderSlot slot57;
    public final InstanceProvider provider59;
    public final ProviderSlot slot58;
    public final ProviderSlot slot60;
    public final ProviderSlot slot61;
    public final ProviderSlot slot62;
    public final ProviderSlot slot63;
    public final ProviderSlot slot64;
    public final ProviderSlot slot65;
    public final ProviderSlot slot66;
    public final ProviderSlot slot67;
    public final ProviderSlot slot68;
    public final ProviderSlot slot69;
    public final InstanceProvider provider71;
    public final ProviderSlot slot70;
    public final ProviderSlot slot72;
    public final ProviderSlot slot73;
    public final ProviderSlot slot74;
    public final ProviderSlot slot75;
    public final ProviderSlot slot76;
    public final ProviderSlot slot77;
    public final ProviderSlot slot78;
    public final ProviderSlot slot79;
    public final ProviderSlot slot80;
    public final InstanceProvider provider82;
    public final ProviderSlot slot81;
    public final InstanceProvider provider84;
    public final ProviderSlot slot83;
    public final ProviderSlot slot85;
    public final ProviderSlot slot86;
    public final ProviderSlot slot87;
    public final ProviderSlot slot88;
    public final ProviderSlot slot89;
    public final ProviderSlot slot90;
    public final ProviderSlot slot91;
    public final ProviderSlot slot92;
    public final ProviderSlot slot93;
    public final ProviderSlot slot94;
    public final ProviderSlot slot95;
    public final ProviderSlot slot96;
    public final ProviderSlot slot97;
    public final ProviderSlot slot98;
    public final ProviderSlot slot99;
    public final ProviderSlot slot100;
    public final ProviderSlot slot101;
    public final ProviderSlot slot102;
    public final ProviderSlot slot103;
    public final ProviderSlot slot104;
    public final ProviderSlot slot105;
    public final ProviderSlot slot106;
    public final ProviderSlot slot107;
    public final InstanceProvider provider109;
    public final ProviderSlot slot108;
    public final ProviderSlot slot110;
    public final InstanceProvider provider111;

    /**
     * Assigns every final field exactly once. The constructor hands this to each ProviderSlot
     * before it has finished, so nothing may read a field of this holder through a slot until
     * construction returns, because fields assigned later in the sequence are still null until
     * then.
     */
    public AppProviders(AppComponent appComponent, ScopeHandle scopeHandle, AppContextHolder contextHolder) {
        this.component = appComponent;
        this.appContext = contextHolder;
        // The component and holder arguments are the same for every slot, so the id is the only
        // thing that tells slots apart. Each id from 0 to 111 appears exactly once, and a new slot
        // needs an id no other line uses.
        this.slot0 = new ProviderSlot(appComponent, this, 0);
        this.slot1 = new ProviderSlot(appComponent, this, 1);
        this.slot2 = new ProviderSlot(appComponent, this, 2);
        this.slot3 = new ProviderSlot(appComponent, this, 3);
        this.slot4 = new ProviderSlot(appComponent, this, 4);
        this.slot5 = new ProviderSlot(appComponent, this, 5);
        this.slot6 = new ProviderSlot(appComponent, this, 6);
        this.slot7 = new ProviderSlot(appComponent, this, 7);
        this.slot8 = new ProviderSlot(appComponent, this, 8);
        this.slot9 = new ProviderSlot(appComponent, this, 9);
        this.slot10 = new ProviderSlot(appComponent, this, 10);
        this.slot11 = new ProviderSlot(appComponent, this, 11);
        this.slot12 = new ProviderSlot(appComponent, this, 12);
        // Slot 14 is wrapped as it is created and is assigned before slot 13, so the order of
        // these lines does not follow the ids.
        this.provider14 = LazyUtils.provider(new ProviderSlot(appComponent, this, 14));
        this.slot13 = new ProviderSlot(appComponent, this, 13);
        this.slot15 = new ProviderSlot(appComponent, this, 15);
        this.slot16 = new ProviderSlot(appComponent, this, 16);
        this.slot17 = new ProviderSlot(appComponent, this, 17);
        this.provider20 = LazyUtils.provider(new ProviderSlot(appComponent, this, 20));
        this.provider21 = LazyUtils.provider(new ProviderSlot(appComponent, this, 21));
        this.provider19 = LazyUtils.provider(new ProviderSlot(appComponent, this, 19));
        this.provider22 = LazyUtils.provider(new ProviderSlot(appComponent, this, 22));
        this.slot18 = new ProviderSlot(appComponent, this, 18);
        // This is one of only two ids, with 59, wrapped by LazyFactory.provider; every other
        // wrapped id goes through LazyUtils.provider, so keep the wrapper as it is when editing
        // these lines.
        this.provider24 = LazyFactory.provider(new ProviderSlot(appComponent, this, 24));
        this.slot23 = new ProviderSlot(appComponent, this, 23);
        this.slot25 = new ProviderSlot(appComponent, this, 25);
        this.slot26 = new ProviderSlot(appComponent, this, 26);
        this.slot27 = new ProviderSlot(appComponent, this, 27);
        this.slot28 = new ProviderSlot(appComponent, this, 28);
        this.slot29 = new ProviderSlot(appComponent, this, 29);
        this.slot30 = new ProviderSlot(appComponent, this, 30);
        this.slot31 = new ProviderSlot(appComponent, this, 31);
        this.slot32 = new ProviderSlot(appComponent, this, 32);
        this.slot33 = new ProviderSlot(appComponent, this, 33);
        this.provider35 = LazyUtils.provider(new ProviderSlot(appComponent, this, 35));
        this.slot34 = new ProviderSlot(appComponent, this, 34);
        this.slot36 = new ProviderSlot(appComponent, this, 36);
        this.slot37 = new ProviderSlot(appComponent, this, 37);
        this.slot38 = new ProviderSlot(appComponent, this, 38);
        this.slot39 = new ProviderSlot(appComponent, this, 39);
        this.slot40 = new ProviderSlot(appComponent, this, 40);
        this.slot41 = new ProviderSlot(appComponent, this, 41);
        this.slot42 = new ProviderSlot(appComponent, this, 42);
        this.slot43 = new ProviderSlot(appComponent, this, 43);
        this.slot44 = new ProviderSlot(appComponent, this, 44);
        this.provider46 = LazyUtils.provider(new ProviderSlot(appComponent, this, 46));
        this.slot45 = new ProviderSlot(appComponent, this, 45);
        this.provider48 = LazyUtils.provider(new ProviderSlot(appComponent, this, 48));
        this.slot47 = new ProviderSlot(appComponent, this, 47);
        this.slot49 = new ProviderSlot(appComponent, this, 49);
        this.slot50 = new ProviderSlot(appComponent, this, 50);
        this.slot51 = new ProviderSlot(appComponent, this, 51);
        this.provider53 = LazyUtils.provider(new ProviderSlot(appComponent, this, 53));
        this.slot52 = new ProviderSlot(appComponent, this, 52);
        this.slot54 = new ProviderSlot(appComponent, this, 54);
        this.slot55 = new ProviderSlot(appComponent, this, 55);
        this.slot56 = new ProviderSlot(appComponent, this, 56);
        this.slot57 = new ProviderSlot(appComponent, this, 57);
        this.provider59 = LazyFactory.provider(new ProviderSlot(appComponent, this, 59));
        this.slot58 = new ProviderSlot(appComponent, this, 58);
        this.slot60 = new ProviderSlot(appComponent, this, 60);
        this.slot61 = new ProviderSlot(appComponent, this, 61);
        this.slot62 = new ProviderSlot(appComponent, this, 62);
        this.slot63 = new ProviderSlot(appComponent, this, 63);
        this.slot64 = new ProviderSlot(appComponent, this, 64);
        this.slot65 = new ProviderSlot(appComponent, this, 65);
        this.slot66 = new ProviderSlot(appComponent, this, 66);
        this.slot67 = new ProviderSlot(appComponent, this, 67);
        this.slot68 = new ProviderSlot(appComponent, this, 68);
        this.slot69 = new ProviderSlot(appComponent, this, 69);
        this.provider71 = LazyUtils.provider(new ProviderSlot(appComponent, this, 71));
        this.slot70 = new ProviderSlot(appComponent, this, 70);
        this.slot72 = new ProviderSlot(appComponent, this, 72);
        this.slot73 = new ProviderSlot(appComponent, this, 73);
        this.slot74 = new ProviderSlot(appComponent, this, 74);
        this.slot75 = new ProviderSlot(appComponent, this, 75);
        this.slot76 = new ProviderSlot(appComponent, this, 76);
        this.slot77 = new ProviderSlot(appComponent, this, 77);
        this.slot78 = new ProviderSlot(appComponent, this, 78);
        this.slot79 = new ProviderSlot(appComponent, this, 79);
        this.slot80 = new ProviderSlot(appComponent, this, 80);
        this.provider82 = LazyUtils.provider(new ProviderSlot(appComponent, this, 82));
        this.slot81 = new ProviderSlot(appComponent, this, 81);
        this.provider84 = LazyUtils.provider(new ProviderSlot(appComponent, this, 84));
        this.slot83 = new ProviderSlot(appComponent, this, 83);
        this.slot85 = new ProviderSlot(appComponent, this, 85);
        this.slot86 = new ProviderSlot(appComponent, this, 86);
        this.slot87 = new ProviderSlot(appComponent, this, 87);
        this.slot88 = new ProviderSlot(appComponent, this, 88);
        this.slot89 = new ProviderSlot(appComponent, this, 89);
        this.slot90 = new ProviderSlot(appComponent, this, 90);
        this.slot91 = new ProviderSlot(appComponent, this, 91);
        this.slot92 = new ProviderSlot(appComponent, this, 92);
        this.slot93 = new ProviderSlot(appComponent, this, 93);
        this.slot94 = new ProviderSlot(appComponent, this, 94);
        this.slot95 = new ProviderSlot(appComponent, this, 95);
        this.slot96 = new ProviderSlot(appComponent, this, 96);
        this.slot97 = new ProviderSlot(appComponent, this, 97);
        this.slot98 = new ProviderSlot(appComponent, this, 98);
        this.slot99 = new ProviderSlot(appComponent, this, 99);
        this.slot100 = new ProviderSlot(appComponent, this, 100);
        this.slot101 = new ProviderSlot(appComponent, this, 101);
        this.slot102 = new ProviderSlot(appComponent, this, 102);
        this.slot103 = new ProviderSlot(appComponent, this, 103);
        this.slot104 = new ProviderSlot(appComponent, this, 104);
        this.slot105 = new ProviderSlot(appComponent, this, 105);
        this.slot106 = new ProviderSlot(appComponent, this, 106);
        this.slot107 = new ProviderSlot(appComponent, this, 107);
        // Ids 109 and 111 are wrapped while 110 between them stays a plain slot. Whether an id is
        // wrapped follows no numeric pattern and has to be checked field by field.
        this.provider109 = LazyUtils.provider(new ProviderSlot(appComponent, this, 109));
        this.slot108 = new ProviderSlot(appComponent, this, 108);
        this.slot110 = new ProviderSlot(appComponent, this, 110);
        this.provider111 = LazyUtils.provider(new ProviderSlot(appComponent, this, 111));
    }

    /**
     * Builds a new LoginHelper on each call from three dependencies fetched from the component's
     * providers at call time. The casts assume those providers hold a LemmyApiClient.Factory, an
     * AccountManager and an AccountInfoManager; any other type makes this throw
     * ClassCastException.
     */
    public final LoginHelper createLoginHelper() {
        AppComponent appComponent = this.component;
        return new LoginHelper((LemmyApiClient.Factory) appComponent.lemmyApiClientFactoryProvider.get(),
                (AccountManager) appComponent.accountManagerProvider.get(),
                (AccountInfoManager) appComponent.accountInfoManagerProvider.get());
    }

    /**
     * Builds a new LemmyRepository on each call. Most dependencies come straight from the
     * component's providers, but the Imgur upload client is built here from scratch. A service
     * builder pointed at the Imgur API is given the network client and a JSON converter, yields an
     * ImageUploadApi, and that is wrapped in an ImgurRepository. Each call therefore creates its
     * own upload service and repository.
     */
    public final LemmyRepository createLemmyRepository() {
        AppComponent appComponent = this.component;
        // The Application comes from the context held by the component's context module, not from
        // the appContext field.
        Application application = ContextHelper.getApplication(appComponent.contextModule.context);
        AccountManager accountManager = (AccountManager) appComponent.accountManagerProvider.get();
        AppPreferences appPreferences = (AppPreferences) appComponent.preferencesProvider.get();
        AccountDao accountDao = (AccountDao) appComponent.accountDaoProvider.get();
        JsonParser jsonParser = (JsonParser) appComponent.jsonParserProvider.get();
        NetworkClient networkClient = (NetworkClient) appComponent.networkClientProvider.get();
        ServiceBuilder serviceBuilder = new ServiceBuilder((byte) 0);
        serviceBuilder.baseUrl("https://api.imgur.com");
        serviceBuilder.client = networkClient;
        Regex regex = MediaTypePatterns.pattern;
        // Ties the converter factory added next to the JsonParser taken from the component, paired
        // with the media type parsed from the string.
        ConverterFactory converterFactory =
                ConverterFactories.create(jsonParser, MediaTypeParser.parse("application/json; charset=UTF8"));
        ((ArrayList) serviceBuilder.converterFactories).add(converterFactory);
        // build() must run only after the base address, client and converter are set, because the
        // service is created from the built result. The returned Object is then cast to
        // ImageUploadApi.
        Object service = serviceBuilder.build().create(ImageUploadApi.class);
        ImageUploadApi imageUploadApi = (ImageUploadApi) service;
        ImgurRepository imgurRepo = new ImgurRepository(imageUploadApi);
        LemmyApiClient.Factory lemmyApiClientFactory =
                (LemmyApiClient.Factory) appComponent.lemmyApiClientFactoryProvider.get();
        // Only the ImgurRepository is local to this call; every other argument comes from the
        // component's providers or its context.
        return new LemmyRepository(application, accountManager, appPreferences, accountDao, imgurRepo, lemmyApiClientFactory);
    }
}
