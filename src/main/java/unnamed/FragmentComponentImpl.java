/*
 * Holds what a fragment-level Hilt component needs: the app component, the scope handle, the
 * enclosing activity component and the fragment, all fixed at construction. Builder receives the
 * three parents when it is created and the fragment through fragment(); build() then creates the
 * component from all four. A request for view model factories is not handled here but passed to
 * the activity component, so the fragment gets whatever factory-factory its activity component
 * returns.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * The component of one fragment instance. The Hilt_ base of each fragment casts the component it
 * gets from its FragmentComponentManager to this class and reads the singletons it injects from
 * {@link #appComponent}.
 */
public final class FragmentComponentImpl implements FragmentComponent, dagger.hilt.internal.GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint {

    public final DaggerAppComponent appComponent;
    public final ScopeHandle scopeHandle;
    public final ActivityComponent activityComponent;
    public final Fragment fragment;

    public FragmentComponentImpl(DaggerAppComponent appComponent, ScopeHandle scopeHandle,
            ActivityComponent activityComponent, Fragment fragment) {
        this.appComponent = appComponent;
        this.scopeHandle = scopeHandle;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /**
     * Delegates to the activity component, so fragment view models go through the activity's
     * factory-factory and not one built here.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    public static final class Builder implements FragmentComponentBuilder {
        private final DaggerAppComponent appComponent;
        private final ScopeHandle scopeHandle;
        private final ActivityComponent activityComponent;
        /**
         * The only builder field the constructor leaves unset; it stays null until fragment() is
         * called.
         */
        private Fragment fragment;

        Builder(DaggerAppComponent appComponent, ScopeHandle scopeHandle, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.scopeHandle = scopeHandle;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // Rejects null at once, so a bad argument fails at the call that passed it and not
            // later in build().
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws if fragment() was never called, since the field starts null; only the
            // fragment is checked, and the three parents are passed on as the constructor received
            // them.
            Preconditions.checkNotNull(fragment);
            return new FragmentComponentImpl(appComponent, scopeHandle, activityComponent, fragment);
        }
    }
}
