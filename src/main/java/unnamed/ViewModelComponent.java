/*
 * Supplies Hilt's view model factory with a map from view model classes to providers that build
 * them. KEYS lists the classes known here, and getHiltViewModelMap builds the matching providers.
 * SwitchingProvider builds MainViewModel or CommunityViewModel from services of the app-wide
 * component when asked. The Builder collects a SavedStateHandle and a ViewModelLifecycle, both
 * required, before build creates the component.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import com.quarerix.summit.lemmy.community.CommunityViewModel;
import com.quarerix.summit.main.MainViewModel;
import com.quarerix.summit.util.GraphViewModelsKt;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.Preconditions;

/**
 * The component of one view model: Hilt's view model factory builds one per view model it creates,
 * with that view model's SavedStateHandle, and takes the view model from {@link #getHiltViewModelMap}.
 */
public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /** The view models this component builds. */
    static final Map<Class<?>, Boolean> KEYS;

    static {
        // Each class maps to true. SettingsViewModels and ModViewModels receive the same map
        // before it is wrapped, so whatever they put in becomes part of KEYS.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        keys.put(MainViewModel.class, true);
        keys.put(CommunityViewModel.class, true);
        SettingsViewModels.addKeys(keys);
        ModViewModels.addKeys(keys);
        // Wrapping makes KEYS read-only, so a later put throws UnsupportedOperationException.
        KEYS = Collections.unmodifiableMap(keys);
    }

    public final DaggerAppComponent singletonComponent;
    public final ScopeHandle scopeHandle;
    public final SavedStateHandle handle;
    public final ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponent(DaggerAppComponent singletonComponent, ScopeHandle scopeHandle,
            SavedStateHandle handle, ViewModelLifecycle viewModelLifecycle) {
        this.singletonComponent = singletonComponent;
        this.scopeHandle = scopeHandle;
        this.handle = handle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built on each call. The ids 0 and 1 given here must match the cases in
        // SwitchingProvider.get.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        map.put(MainViewModel.class, new SwitchingProvider(this, 0));
        map.put(CommunityViewModel.class, new SwitchingProvider(this, 1));
        SettingsViewModels.addProviders(map, this);
        ModViewModels.addProviders(map, this);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** Builds the view model with the given id from this component's graph. */
    private static final class SwitchingProvider implements Provider<ViewModel> {
        private final ViewModelComponent component;
        private final int id;

        SwitchingProvider(ViewModelComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public ViewModel get() {
            DaggerAppComponent singleton = component.singletonComponent;
            // Each call constructs a new view model and fetches its dependencies from the app-wide
            // component's providers at that moment. For example, id 1 calls postsComponent twice,
            // once for community actions and once for account settings.
            switch (id) {
                case 0:
                    return new MainViewModel(singleton.accountManagerProvider.get());
                case 1:
                    return new CommunityViewModel(singleton.accountAwareLemmyClientFactoryProvider.get(),
                            singleton.accountManagerProvider.get(),
                            GraphViewModelsKt.postsComponent(singleton).getCommunityActions(),
                            singleton.hidePostsManagerProvider.get(),
                            GraphViewModelsKt.postsComponent(singleton).getAccountSettings());
                // Only ids 0 and 1 are created in this class, so any other id means the map and
                // these cases disagree; it throws AssertionError carrying the id.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Collects the two inputs that belong to one view model. The app-wide component and the scope
     * handle are fixed when the builder is made.
     */
    public static final class Builder implements ViewModelComponentBuilder {
        private final DaggerAppComponent singletonComponent;
        private final ScopeHandle scopeHandle;
        private SavedStateHandle handle;
        private ViewModelLifecycle viewModelLifecycle;

        Builder(DaggerAppComponent singletonComponent, ScopeHandle scopeHandle) {
            this.singletonComponent = singletonComponent;
            this.scopeHandle = scopeHandle;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Each setter rejects null at once through checkNotNull, which throws
            // NullPointerException.
            this.handle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            // build repeats the checks, so a setter that was never called fails here rather than
            // leaving the component with a null field.
            Preconditions.checkNotNull(handle);
            Preconditions.checkNotNull(viewModelLifecycle);
            return new ViewModelComponent(singletonComponent, scopeHandle, handle, viewModelLifecycle);
        }
    }
}
