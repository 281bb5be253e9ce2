package com.quarerix.summit.settings.hiddenPosts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quarerix.summit.hidePosts.HidePostsRepository;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;

import unnamed.AndroidContext;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.ElapsedClock;
import unnamed.EmojiTextViewBase;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentOwner;
import unnamed.HiddenPostsSettingsSection;
import unnamed.LinkOpener;
import unnamed.Content;
import unnamed.SettingsHiddenPostsComponent;
import unnamed.ThemeController;

/**
 * Base class for SettingsHiddenPostsFragment. On attach it wraps the host context once and injects
 * preferences, theme controller, hide-posts repository and settings once per instance.
 */
public abstract class Hilt_SettingsHiddenPostsFragment extends BaseSettingsFragment implements GeneratedComponentOwner {

    public volatile FragmentComponentManager generatedComponentManager;

    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public AndroidContext componentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        AndroidContext providedContext = this.componentManager;
        // The wrapper is created once, so reattaching to a different activity would keep a stale
        // one. Only a first attach or the same activity is allowed.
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
        // Idempotent. The first caller fixes both the wrapper and the flag for the fragment's
        // lifetime.
        if (componentManager == null) {
            this.componentManager = new AndroidContext(super.getContext(), this);
            this.disableGetContextFix = ElapsedClock.isDisabled(super.getContext());
        }
    }

    public final void inject() {
        // super.onAttach(Context) can reach onAttach(Activity) during one attach, and the flag
        // keeps the fields from being assigned twice.
        if (!injected) {
            // Set first, so an exception in the casts below is not retried on a later attach.
            injected = true;
            SettingsHiddenPostsComponent injector = (SettingsHiddenPostsComponent) this.generatedComponent();
            SettingsHiddenPostsFragment arg0 = (SettingsHiddenPostsFragment) this;
            AppComponentImpl componentImpl = (AppComponentImpl) injector;
            AppComponent appComponent = componentImpl.appComponent;
            arg0.preferences = (AppPreferences) appComponent.provideAppPreferencesProvider.get();
            arg0.themeController = (ThemeController) appComponent.provideThemeControllerProvider.get();
            arg0.hidePostsRepository = (HidePostsRepository) appComponent.provideHidePostsRepositoryProvider.get();
            // Unlike the other fields, settings is built fresh from the activity rather than from
            // a provider.
            arg0.settings = new HiddenPostsSettingsSection(componentImpl.activityComponent.activity);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new AndroidContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked check be trusted, and the lock keeps racing first
        // calls to one manager.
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
        // Before any attach the flag is false and null is returned. After that, the kept wrapper
        // is returned even if the host context is gone.
        initializeComponentContext();
        return componentManager;
    }
}
