/*
 * A Hilt component for one activity instance, carrying the app-wide component, a parent scope
 * handle and the activity. The Builder must receive an activity before build. The two entry-point
 * methods hand those same references onward: one pairs the app's view model keys with a view model
 * component builder, the other lets fragment components be built with this component as their
 * parent.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * The component of one activity instance. Hilt's activity and fragment view model factories come
 * from here, and the fragments of the activity get their components from it.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    public final DaggerAppComponent singletonComponent;
    public final ScopeHandle parent;
    public final Activity activity;

    public ActivityComponent(DaggerAppComponent singletonComponent, ScopeHandle parent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new ViewModelComponent.Builder is made on every call; it gets the app component and
        // parent handle but not the activity.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                singletonComponent.viewModelKeys(), new ViewModelComponent.Builder(singletonComponent, parent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing this lets each fragment component reach this activity's component.
        return new FragmentComponentImpl.Builder(singletonComponent, parent, this);
    }

    public static final class Builder implements ActivityComponentBuilder {
        private final DaggerAppComponent singletonComponent;
        private final ScopeHandle parent;
        private Activity activity;

        Builder(DaggerAppComponent singletonComponent, ScopeHandle parent) {
            this.singletonComponent = singletonComponent;
            this.parent = parent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // Null is refused as soon as it is set.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            // Checked again so build without any activity call fails instead of producing a
            // component with a null activity.
            Preconditions.checkNotNull(activity);
            return new ActivityComponent(singletonComponent, parent, activity);
        }
    }
}
