package unnamed;

import kotlin.Unit;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.locale.LocalePickerBottomSheetFragment;
import com.quarerix.summit.settings.misc.SettingsMiscFragment;

/**
 * Dispatches one settings callback chosen by kind at construction. Most kinds store a Boolean
 * toggle in AppPreferences; the others restart the app, open the locale picker or navigate.
 */
public final class SettingsMiscCallback implements Transform {
    public final int kind;
    public final SettingsMiscFragment fragment;

    public SettingsMiscCallback(SettingsMiscFragment settingsMiscFragment, int i) {
        this.kind = i;
        this.fragment = settingsMiscFragment;
    }

    /**
     * Returns unit for every kind. For toggle kinds obj must be a Boolean or the cast throws
     * ClassCastException. Kind 0 expects an AlertDialogFragment.Result, kind 10 a SettingItem and
     * kind 27 a BasicSettingItem. Any kind outside 0 to 28 falls to the default branch.
     */
    @Override // unnamed.Transform
    public final Object apply(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SettingsMiscFragment settingsMiscFragment = this.fragment;
        switch (i) {
            case 0: {
                AlertDialogFragment.Result result = (AlertDialogFragment.Result) obj;
                // A null result throws NullPointerException here rather than counting as a cancel.
                result.getClass();
                // The restart runs only for a confirming result; any other result leaves the app
                // running.
                if (result.isOk()) {
                    AppUtils.restartApp(settingsMiscFragment.B0());
                }
                return unit;
            }
            case 1: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                // Each setValue gets the delegatedProperties entry paired with that preference, so
                // the index must stay in step with the property being written.
                preferences.miscToggle80.setValue(preferences, AppPreferences.delegatedProperties[80], Boolean.valueOf(value));
                return unit;
            }
            case 2: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                // The new value is stored first so that the read below sees it.
                preferences.densityPreference.setValue(preferences, AppPreferences.delegatedProperties[50], Boolean.valueOf(value));
                // reads the static field, initializing DensityUtils
                char[] chars = DensityUtils.chars;
                // DensityUtils gets the value read back from preferences rather than the raw
                // argument, so the cached flag matches what was stored.
                AppPreferences updated = settingsMiscFragment.getPreferences();
                DensityUtils.preferenceEnabled = updated.densityPreference.getValue(updated, AppPreferences.delegatedProperties[50]);
                return unit;
            }
            case 3: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle81.setValue(preferences, AppPreferences.delegatedProperties[81], Boolean.valueOf(value));
                return unit;
            }
            case 4: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle102.setValue(preferences, AppPreferences.delegatedProperties[102], Boolean.valueOf(value));
                return unit;
            }
            case 5: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle103.setValue(preferences, AppPreferences.delegatedProperties[103], Boolean.valueOf(value));
                return unit;
            }
            case 6: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle108.setValue(preferences, AppPreferences.delegatedProperties[108], Boolean.valueOf(value));
                return unit;
            }
            case 7: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle121.setValue(preferences, AppPreferences.delegatedProperties[121], Boolean.valueOf(value));
                return unit;
            }
            case 8: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle122.setValue(preferences, AppPreferences.delegatedProperties[122], Boolean.valueOf(value));
                return unit;
            }
            case 9: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle126.setValue(preferences, AppPreferences.delegatedProperties[126], Boolean.valueOf(value));
                return unit;
            }
            case 10: {
                ((com.quarerix.summit.settings.SettingItem) obj).getClass();
                androidx.fragment.app.FragmentManager manager = settingsMiscFragment.getChildFragmentManager();
                // A null fragment manager throws here, before the sheet is created.
                manager.getClass();
                // The tag names the sheet inside the manager.
                new LocalePickerBottomSheetFragment().Z0(manager, "LocalePickerBottomSheetFragment");
                return unit;
            }
            case 11: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle132.setValue(preferences, AppPreferences.delegatedProperties[132], Boolean.valueOf(value));
                return unit;
            }
            case 12: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle134.setValue(preferences, AppPreferences.delegatedProperties[134], Boolean.valueOf(value));
                return unit;
            }
            case 13: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle140.setValue(preferences, AppPreferences.delegatedProperties[140], Boolean.valueOf(value));
                return unit;
            }
            case 14: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle142.setValue(preferences, AppPreferences.delegatedProperties[142], Boolean.valueOf(value));
                return unit;
            }
            case 15: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle145.setValue(preferences, AppPreferences.delegatedProperties[145], Boolean.valueOf(value));
                return unit;
            }
            case 16: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle57.setValue(preferences, AppPreferences.delegatedProperties[57], Boolean.valueOf(value));
                return unit;
            }
            case 17: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle150.setValue(preferences, AppPreferences.delegatedProperties[150], Boolean.valueOf(value));
                return unit;
            }
            case 18: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                // Turning tracking off also wipes the stored recents. Turning it on keeps whatever
                // is already there.
                preferences.trackRecentCommunities.setValue(preferences, AppPreferences.delegatedProperties[155], Boolean.valueOf(value));
                AppPreferences updated = settingsMiscFragment.getPreferences();
                if (!updated.trackRecentCommunities.getValue(updated, AppPreferences.delegatedProperties[155])) {
                    // A null manager is reported through throwUninitialized before anything is
                    // cleared.
                    com.quarerix.summit.lemmy.RecentCommunityManager manager = settingsMiscFragment.recentCommunityManager;
                    if (manager == null) {
                        Equality.throwUninitialized("recentCommunityManager");
                        throw null;
                    }
                    DelegatingAdapter delegatingAdapter = manager.adapter;
                    // Clearing the list alone would not be written back. Persist stores the
                    // emptied list through the same adapter.
                    manager.getRecents(delegatingAdapter).clear();
                    manager.persist(delegatingAdapter);
                }
                return unit;
            }
            case 19: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle157.setValue(preferences, AppPreferences.delegatedProperties[157], Boolean.valueOf(value));
                return unit;
            }
            case 20: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle162.setValue(preferences, AppPreferences.delegatedProperties[162], Boolean.valueOf(value));
                return unit;
            }
            case 21: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle163.setValue(preferences, AppPreferences.delegatedProperties[163], Boolean.valueOf(value));
                return unit;
            }
            case 22: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle164.setValue(preferences, AppPreferences.delegatedProperties[164], Boolean.valueOf(value));
                return unit;
            }
            case 23: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle167.setValue(preferences, AppPreferences.delegatedProperties[167], Boolean.valueOf(value));
                return unit;
            }
            case 24: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle168.setValue(preferences, AppPreferences.delegatedProperties[168], Boolean.valueOf(value));
                return unit;
            }
            case 25: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle172.setValue(preferences, AppPreferences.delegatedProperties[172], Boolean.valueOf(value));
                return unit;
            }
            case 26: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle173.setValue(preferences, AppPreferences.delegatedProperties[173], Boolean.valueOf(value));
                return unit;
            }
            case 27: {
                // The item becomes an action-only direction, which carries no arguments.
                ActionOnlyNavDirections actionOnly = MiscUtils.actionOnly((BasicSettingItem) obj, R.id.action_settingMiscFragment_to_settingPerCommunityFragment);
                IdGenerator2.navigate(FragmentKt.findNavController(settingsMiscFragment), actionOnly, null);
                return unit;
            }
            case 28: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle56.setValue(preferences, AppPreferences.delegatedProperties[56], Boolean.valueOf(value));
                return unit;
            }
            default: {
                // Handles kind 29 and any other unlisted value by writing miscToggle72.
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.miscToggle72.setValue(preferences, AppPreferences.delegatedProperties[72], Boolean.valueOf(value));
                return unit;
            }
        }
    }
}
