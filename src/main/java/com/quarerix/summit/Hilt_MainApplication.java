/*
 * Wires MainApplication to its singleton component. The supplier below creates the component
 * through DaggerAppComponent, and onCreate casts it to MainApplication_GeneratedInjector to fill
 * the application's fields.
 */
package com.quarerix.summit;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.DaggerAppComponent;

/**
 * Base of MainApplication: owns the singleton component, which it builds on first use, and
 * injects the application before its onCreate runs.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set on the first hiltInternalInject call, so later calls do not inject the fields a second
     * time.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.create(Hilt_MainApplication.this);
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so a subclass onCreate that calls super first
        // already finds its injected fields set.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
        }
    }
}
