/*
 * Registers four moderation view models, ModCommentViewModel, ModLogsLayoutViewModel,
 * ViewVotesViewModel and ReportListViewModel, for a component that builds view models by class.
 * addKeys marks each class as present, and addProviders maps the same classes to factories that
 * draw their dependencies from the app-wide component when called. The two methods must list the
 * same classes, so a class added to one belongs in the other.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.quarerix.summit.lemmy.mod.ModCommentViewModel;
import com.quarerix.summit.lemmy.mod.viewVotes.ViewVotesViewModel;
import com.quarerix.summit.lemmy.modlogs.ModLogsLayoutViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view models of the moderation screens, built from the app's graph: ViewModelComponent lists
 * their keys and takes their providers from here.
 */
public final class ModViewModels {
    /**
     * Holds only static registration methods and is never instantiated.
     */
    private ModViewModels() {
    }

    /**
     * Keys go into a map by class, so registering a class twice leaves one entry with the value
     * true.
     */
    static void addKeys(Map<Class<?>, Boolean> keys) {
        keys.put(ModCommentViewModel.class, true);
        keys.put(ModLogsLayoutViewModel.class, true);
        keys.put(ViewVotesViewModel.class, true);
        keys.put(ReportListViewModel.class, true);
    }

    /**
     * Each factory reads its dependencies inside the lambda, so nothing is fetched until a view
     * model is requested, and each get() builds a new instance.
     */
    static void addProviders(Map<Class<?>, Provider<ViewModel>> map, ViewModelComponent component) {
        DaggerAppComponent app = component.singletonComponent;
        map.put(ModCommentViewModel.class, () -> new ModCommentViewModel(app.accountAwareLemmyClientProvider.get()));
        // Besides the shared account-aware client, this view model gets a client newly created by
        // the factory on each call, the account manager, and the component's handle, which every
        // instance built from this component shares.
        map.put(ModLogsLayoutViewModel.class, () -> new ModLogsLayoutViewModel(app.accountAwareLemmyClientProvider.get(),
                app.lemmyApiClientFactoryProvider.get().create(), app.accountManagerProvider.get(), component.handle));
        map.put(ViewVotesViewModel.class, () -> new ViewVotesViewModel(app.accountAwareLemmyClientProvider.get()));
        map.put(ReportListViewModel.class, () -> new ReportListViewModel(app.accountAwareLemmyClientProvider.get()));
    }
}
