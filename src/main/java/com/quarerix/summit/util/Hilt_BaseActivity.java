/*
 * Lazily builds one component manager per activity behind a double-checked lock, and both the
 * generated component and the saved state handle holder are read through it. onCreate runs the
 * superclass first, then gives the holder the default creation extras when it is invalid;
 * onDestroy clears the holder after the superclass. A subclass can override how the manager is
 * made, and Hilt's activity factory replaces the default view model factory.
 */
package com.quarerix.summit.util;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of BaseActivity: gives the activity its component (built on first use) and makes Hilt's
 * factory the default view model factory, so the view models of the activity and of its
 * fragments are built from the app's graph.
 */
public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // Only an application that holds a generated component has a manager to ask; otherwise the
        // holder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets the activity's default creation extras again.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Called at most once per activity, from componentManager under the lock; a subclass may
     * return a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The field is volatile, so a manager built under the lock is seen by other threads, and a
        // caller that waited on the lock finds it set and builds no second one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is handed the superclass's default factory along with the activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
