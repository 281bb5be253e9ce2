package com.quarerix.summit;

/**
 * Implemented by the singleton component: fills MainApplication's injected fields.
 */
public interface MainApplication_GeneratedInjector {
    void injectMainApplication(MainApplication application);
}
