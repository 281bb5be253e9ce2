/*
 * Handles a boolean toggle on the misc settings screen. It stores the choice as a number in the
 * app preferences, notifies the main activity if there is one, and then rebuilds the settings data
 * asynchronously.
 */
package com.quarerix.summit.settings.misc;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleKt;

import java.util.Objects;

import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.preferences.AppPreferences;

import unnamed.Equality;
import unnamed.Function1;
import kotlin.Unit;
public final class BooleanToggleHandler implements Function1 {
    public final SettingsMiscFragment fragment;

    public BooleanToggleHandler(SettingsMiscFragment settingsMiscFragment) {
        this.fragment = settingsMiscFragment;
    }

    // Stores 0 when the toggle is on and 1 when it is off, then rebuilds the settings.
    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            AppPreferences preferences = this.fragment.getAppPreferences();
            // The index into delegatedProperties picks which delegated preference is written; the
            // same index is used in both branches.
            preferences.toggleSettingDelegate.setValue(preferences, AppPreferences.delegatedProperties[94], 0);
        } else {
            AppPreferences preferences = this.fragment.getAppPreferences();
            preferences.toggleSettingDelegate.setValue(preferences, AppPreferences.delegatedProperties[94], 1);
        }
        // The preference is already written at this point, so the activity is notified after the
        // stored value has changed; when the fragment has no main activity, that step is skipped.
        MainActivity mainActivity = this.fragment.getMainActivity();
        if (mainActivity != null) {
            mainActivity.onPreferencesChanged();
        }
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Objects.requireNonNull(viewLifecycleOwner);
        // The rebuild runs asynchronously on a scope derived from the fragment's view lifecycle
        // owner, so it can finish after invoke has returned.
        Equality.launch(LifecycleKt.getCoroutineScope(viewLifecycleOwner.getLifecycle()), null, null, new SettingsMiscFragment$generateData$24$1(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
