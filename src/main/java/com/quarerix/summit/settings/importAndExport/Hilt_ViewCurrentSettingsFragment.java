/*
 * Gives ViewCurrentSettingsFragment a Hilt context wrapper, fills its preferences field from the
 * app component and supplies Hilt's view model factory. Both onAttach overloads build the wrapper
 * first and then inject. The component manager is created lazily under a lock. The injected flag
 * keeps injection to once per instance. getContext and the layout inflater hand out the wrapper
 * instead of the bare host context.
 */
package com.quarerix.summit.settings.importAndExport;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.util.BaseFragment;

import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
/**
 * Base class for ViewCurrentSettingsFragment, generic over its view binding. It wraps the host context
 * once and injects the app's preferences once per instance.
 */
public abstract class Hilt_ViewCurrentSettingsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked first null check in generatedComponent sees a manager another
     * thread has fully built.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    /**
     * Read once from the host context. When true, getContext returns the wrapper even while no
     * host context is attached.
     */
    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the field is filled, so a second onAttach call does not inject again.
     */
    public boolean injected = false;

    public ContextWrapper componentManager;

    public final void initializeComponentContext() {
        // The wrapper is built only at the first attach; later attaches keep it.
        if (componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // Casts to the generated component type to reach the app component's AppPreferences
            // provider.
            FragmentComponentImpl injector = (FragmentComponentImpl) this.generatedComponent();
            ((ViewCurrentSettingsFragment) this).preferences =
                    (AppPreferences) injector.appComponent.appPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper providedContext = this.componentManager;
        // A re-attach is accepted only when it is to the activity the existing wrapper was built
        // for; any other activity fails this check.
        Preconditions.checkState(
                providedContext == null
                        || FragmentComponentManager.findActivity(providedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapped context, so views this fragment inflates see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each building one.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Without an attached host context, only fall through when the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }
}
