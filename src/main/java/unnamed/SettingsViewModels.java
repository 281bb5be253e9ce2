package unnamed;

import androidx.lifecycle.ViewModel;

import com.quarerix.summit.lemmy.userTags.UserTagsSettingsViewModel;
import com.quarerix.summit.lemmy.userTags.UserTagsViewModel;
import com.quarerix.summit.settings.accounts.AccountsSettingsViewModel;
import com.quarerix.summit.settings.hiddenPosts.HiddenPostsViewModel;
import com.quarerix.summit.settings.importAndExport.ExportSettingsViewModel;
import com.quarerix.summit.settings.importAndExport.ImportSettingsViewModel;
import com.quarerix.summit.settings.perAccount.SettingsPerAccountViewModel;
import com.quarerix.summit.settings.postAndCommentsAppearance.PostAndCommentsAppearanceViewModel;
import com.quarerix.summit.settings.postAppearance.SettingsViewTypeViewModel;
import com.quarerix.summit.settings.webSettings.blockList.BlockListViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view models of the settings screens, built from the app's graph: ViewModelComponent lists
 * their keys and takes their providers from here.
 */
public final class SettingsViewModels {
    private SettingsViewModels() {
    }

    static void addKeys(Map<Class<?>, Boolean> keys) {
        keys.put(ExportSettingsViewModel.class, true);
        keys.put(ImportSettingsViewModel.class, true);
        keys.put(BlockListViewModel.class, true);
        keys.put(HiddenPostsViewModel.class, true);
        keys.put(UserTagsSettingsViewModel.class, true);
        keys.put(UserTagsViewModel.class, true);
        keys.put(AccountsSettingsViewModel.class, true);
        keys.put(SettingsPerAccountViewModel.class, true);
        keys.put(SettingsViewTypeViewModel.class, true);
        keys.put(PostAndCommentsAppearanceViewModel.class, true);
    }

    static void addProviders(Map<Class<?>, Provider<ViewModel>> map, ViewModelComponent component) {
        DaggerAppComponent app = component.singletonComponent;
        map.put(ExportSettingsViewModel.class, () -> new ExportSettingsViewModel(app.appModule.context, app.appPreferencesProvider.get()));
        map.put(BlockListViewModel.class, () -> new BlockListViewModel(app.accountAwareLemmyClientFactoryProvider.get().create(), app.accountManagerProvider.get()));
        map.put(HiddenPostsViewModel.class, () -> new HiddenPostsViewModel(app.hidePostsManagerProvider.get()));
        map.put(UserTagsSettingsViewModel.class, () -> new UserTagsSettingsViewModel(app.userTagsStoreProvider.get()));
        map.put(UserTagsViewModel.class, () -> new UserTagsViewModel(app.userTagsStoreProvider.get(), component.handle));
        map.put(AccountsSettingsViewModel.class, () -> new AccountsSettingsViewModel(app.accountManagerProvider.get()));
        map.put(SettingsPerAccountViewModel.class, () -> new SettingsPerAccountViewModel(app.accountManagerProvider.get(), app.preferencesRepositoryProvider.get()));
        // The app's own settings, which the settings pages write.
        map.put(SettingsViewTypeViewModel.class, () -> new SettingsViewTypeViewModel(app.preferencesRepositoryProvider.get().getForAccount(null)));
        map.put(PostAndCommentsAppearanceViewModel.class, () -> new PostAndCommentsAppearanceViewModel(app.preferencesRepositoryProvider.get().getForAccount(null)));
        // The app's own settings, which the settings pages write: the backup made before an import
        // holds no account's values over them, which a restore would make the app's.
        map.put(ImportSettingsViewModel.class, () -> new ImportSettingsViewModel(app.appModule.context,
                app.preferencesRepositoryProvider.get().getForAccount(null), component.handle));
    }
}
