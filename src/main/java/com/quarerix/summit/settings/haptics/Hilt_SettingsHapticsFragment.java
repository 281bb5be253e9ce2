package com.quarerix.summit.settings.haptics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;

import unnamed.AndroidContext;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.ElapsedClock;
import unnamed.EmojiTextViewBase;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentOwner;
import unnamed.HapticsSettingsSection;
import unnamed.LinkOpener;
import unnamed.Content;
import unnamed.SettingsHapticsComponent;
import unnamed.ThemeController;

/**
 * Base class for SettingsHapticsFragment. On attach it wraps the host context once and fills the
 * subclass's fields from the app component once per instance.
 */
public abstract class Hilt_SettingsHapticsFragment extends BaseSettingsFragment implements GeneratedComponentOwner {

    public volatile FragmentComponentManager generatedComponentManager;

    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public AndroidContext componentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        AndroidContext providedContext = this.componentManager;
        // The wrapper is built once and kept, so a later attach to another activity would leave it
        // pointing at the old one. Only a first attach or the same activity passes.
        LinkOpener.check(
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

    public final void initializeComponentContext() {
        // Runs at most once. Later calls, including from getContext, reuse the first wrapper and
        // flag.
        if (componentManager == null) {
            this.componentManager = new AndroidContext(super.getContext(), this);
            this.disableGetContextFix = ElapsedClock.isDisabled(super.getContext());
        }
    }

    public final void inject() {
        // super.onAttach(Context) can call onAttach(Activity) for the same attach, so without this
        // flag the fields would be set twice.
        if (!injected) {
            // Set before resolving, so a cast failure below is not retried on the next attach.
            injected = true;
            SettingsHapticsComponent injector = (SettingsHapticsComponent) this.generatedComponent();
            SettingsHapticsFragment arg0 = (SettingsHapticsFragment) this;
            AppComponentImpl componentImpl = (AppComponentImpl) injector;
            AppComponent appComponent = componentImpl.appComponent;
            arg0.preferences = (AppPreferences) appComponent.provideAppPreferencesProvider.get();
            arg0.themeController = (ThemeController) appComponent.provideThemeControllerProvider.get();
            // settings is a new object built from the activity, not taken from an app-level
            // provider.
            arg0.settings = new HapticsSettingsSection(componentImpl.activityComponent.activity);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new AndroidContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // manager, and the lock keeps concurrent first calls to one instance.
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
    public final Content getDefaultViewModelProviderFactory() {
        return EmojiTextViewBase.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Without an attached host context, only fall through when the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Before the first attach the flag is still false, so getContext returns null. Once built,
        // the wrapper is returned even after the host is gone.
        initializeComponentContext();
        return componentManager;
    }
}
