/*
 * Callback for the miscellaneous settings screen, one instance per setting, whose kind selects
 * what apply2 does with the incoming value. Most kinds unbox a Boolean from a toggle and write it
 * through one AppPreferences setter. Kind 0 restarts the process after a positive dialog result,
 * kind 2 also refreshes DensityUtils, kind 10 opens the locale picker, kind 18 clears recent
 * communities when tracking is turned off, and kind 27 navigates to per-community settings. Each
 * branch that completes returns Unit.INSTANCE, as a Kotlin function returning Unit expects.
 */
package unnamed;

import kotlin.Unit;

import java.util.Objects;

import com.jakewharton.processphoenix.ProcessPhoenix;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.locale.LocalePickerBottomSheetFragment;
import com.quarerix.summit.settings.misc.SettingsMiscFragment;

public final class SettingsMiscCallback implements Transform {
    public final int kind;
    public final SettingsMiscFragment fragment;

    public SettingsMiscCallback(SettingsMiscFragment settingsMiscFragment, int i) {
        this.kind = i;
        this.fragment = settingsMiscFragment;
    }

    @Override // unnamed.Transform
    public final Object apply2(Object obj) {
        // The kind is fixed at construction, so one instance serves exactly one setting for its
        // whole life.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SettingsMiscFragment settingsMiscFragment = this.fragment;
        switch (i) {
            case 0: {
                // Kind 0 expects an AlertDialogFragment.Result; getClass rejects null with a
                // NullPointerException before isPositive is read.
                AlertDialogFragment.Result result = (AlertDialogFragment.Result) obj;
                result.getClass();
                if (result.isPositive()) {
                    // ProcessPhoenix relaunches the app with the fragment's context;
                    // requireContext throws if the fragment is no longer attached.
                    ProcessPhoenix.triggerRebirth(settingsMiscFragment.requireContext());
                }
                return unit;
            }
            case 1: {
                // The cast and unboxing throw on a null or non-Boolean value, so every toggle kind
                // relies on the caller passing a Boolean.
                boolean value = ((Boolean) obj).booleanValue();
                // getPreferences is called inside the branch, so the write goes to whatever
                // preferences object the fragment holds at the moment of the change.
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                // Each kind writes the one preference paired with it.
                preferences.setMiscToggle80(value);
                return unit;
            }
            case 2: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setUseCustomDensity(value);
                // The setting is read back after the write instead of reusing value, so
                // DensityUtils.preferenceEnabled mirrors what the preferences object reports after
                // the setter.
                AppPreferences updated = settingsMiscFragment.getPreferences();
                DensityUtils.preferenceEnabled = updated.getUseCustomDensity();
                return unit;
            }
            case 3: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle81(value);
                return unit;
            }
            case 4: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle102(value);
                return unit;
            }
            case 5: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle103(value);
                return unit;
            }
            case 6: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle108(value);
                return unit;
            }
            case 7: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setShowHelpAndFeedbackHint(value);
                return unit;
            }
            case 8: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle122(value);
                return unit;
            }
            case 9: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle126(value);
                return unit;
            }
            case 10: {
                ((com.quarerix.summit.settings.SettingItem) obj).getClass();
                // Kind 10 uses the clicked SettingItem only for the type check. The picker is
                // shown through the child fragment manager under a fixed tag, so it is attached as
                // a child of this fragment.
                androidx.fragment.app.FragmentManager manager = settingsMiscFragment.getChildFragmentManager();
                manager.getClass();
                new LocalePickerBottomSheetFragment().show(manager, "LocalePickerBottomSheetFragment");
                return unit;
            }
            case 11: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle132(value);
                return unit;
            }
            case 12: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle134(value);
                return unit;
            }
            case 13: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle140(value);
                return unit;
            }
            case 14: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle142(value);
                return unit;
            }
            case 15: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle145(value);
                return unit;
            }
            case 16: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle57(value);
                return unit;
            }
            case 17: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle150(value);
                return unit;
            }
            case 18: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setTrackRecentCommunities(value);
                AppPreferences updated = settingsMiscFragment.getPreferences();
                // The check reads the stored value back; only a disabled result clears data, so
                // enabling tracking leaves the saved list untouched.
                if (!updated.getTrackRecentCommunities()) {
                    com.quarerix.summit.lemmy.RecentCommunityManager manager = settingsMiscFragment.recentCommunityManager;
                    // An unset recentCommunityManager is reported by name through
                    // throwUninitialized; the throw null after it ends the branch with a
                    // NullPointerException if that call returns.
                    if (manager == null) {
                        Equality.throwUninitialized("recentCommunityManager");
                        throw null;
                    }
                    // The key is read once and used for both the clear and the save, so both act
                    // on the same stored list.
                    String key = manager.getCurrentKey();
                    // Clearing the list alone would not be written back. Save stores the
                    // emptied list under the same key.
                    manager.getRecentCommunities(key).clear();
                    manager.save(key);
                }
                return unit;
            }
            case 19: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle157(value);
                return unit;
            }
            case 20: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle162(value);
                return unit;
            }
            case 21: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle163(value);
                return unit;
            }
            case 22: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle164(value);
                return unit;
            }
            case 23: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle167(value);
                return unit;
            }
            case 24: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle168(value);
                return unit;
            }
            case 25: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle172(value);
                return unit;
            }
            case 26: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle173(value);
                return unit;
            }
            case 27: {
                // Kind 27 only checks that a BasicSettingItem arrived: requireNonNull throws on
                // null and the cast throws on any other type, and the item itself is not used
                // afterwards.
                Objects.requireNonNull((BasicSettingItem) obj);
                // The action id comes from the generated R class and takes no arguments, so an
                // ActionOnlyNavDirections is enough.
                ActionOnlyNavDirections actionOnly = new ActionOnlyNavDirections(R.id.action_settingMiscFragment_to_settingPerCommunityFragment);
                // findNavController throws if the fragment is not hosted inside a navigation host.
                IdGenerator2.navigate(FragmentKt.findNavController(settingsMiscFragment), actionOnly, null);
                return unit;
            }
            case 28: {
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle56(value);
                return unit;
            }
            default: {
                // The default branch handles kind 29 and also any kind outside 0 to 28, including
                // negative values, all of which write MiscToggle72.
                boolean value = ((Boolean) obj).booleanValue();
                AppPreferences preferences = settingsMiscFragment.getPreferences();
                preferences.setMiscToggle72(value);
                return unit;
            }
        }
    }
}
