/*
 * Builds and holds Hilt's activity-retained component. The Builder takes the app component and,
 * once a SavedStateHandleHolder has been set, creates a ScopeHandle. Each ScopeHandle owns its own
 * RetainedLifecycleImpl, which getActivityRetainedLifecycle returns. Each activityComponentBuilder
 * call returns a new ActivityComponent.Builder that shares the same app component and uses this
 * handle as its parent.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.Preconditions;

/**
 * The activity-retained component: one per activity across configuration changes. It holds the
 * retained lifecycle that Hilt clears when the activity finishes for good, and builds the
 * per-instance activity components.
 */
public final class ScopeHandle implements ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public final DaggerAppComponent singletonComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created together with the handle, so each retained component keeps one lifecycle object, and
     * every getActivityRetainedLifecycle call returns that same object.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public ScopeHandle(DaggerAppComponent singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder is made on each call, and the activity components it builds reach
        // retained-scope state through this handle.
        return new ActivityComponent.Builder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final DaggerAppComponent singletonComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        Builder(DaggerAppComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // A null holder is rejected here, at once, rather than later at build.
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // build requires savedStateHandleHolder to have been set first; if it was not,
            // Preconditions.checkNotNull throws.
            Preconditions.checkNotNull(savedStateHandleHolder);
            return new ScopeHandle(singletonComponent, savedStateHandleHolder);
        }
    }
}
