/*
 * Handles two actions from the current-settings screen, chosen by mode. Mode 0 shows a reset
 * confirmation alert through the fragment's reset AlertLauncher, carrying the setting key in the
 * alert extras under "key". Any other mode looks up the key's stored value and type in a
 * SettingsDataPreview and opens ImportSettingItemPreviewDialogFragment with them as arguments.
 * Both return Unit.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;

import com.quarerix.summit.alert.AlertLauncher;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.importAndExport.CurrentSettingItem;
import com.quarerix.summit.settings.importAndExport.ImportSettingItemPreviewDialogFragment;
import com.quarerix.summit.settings.importAndExport.SettingsDataPreview;
import com.quarerix.summit.settings.importAndExport.ViewCurrentSettingsFragment;

import kotlin.jvm.functions.Function2;

public final class ViewCurrentSettingsHandler implements Function2 {
    public final int mode;
    public final ViewCurrentSettingsFragment owner;

    public ViewCurrentSettingsHandler(ViewCurrentSettingsFragment viewCurrentSettingsFragment, int i) {
        this.mode = i;
        this.owner = viewCurrentSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ViewCurrentSettingsFragment viewCurrentSettingsFragment = this.owner;
        switch (i) {
            case 0: {
                CurrentSettingItem state = (CurrentSettingItem) first;
                String settingKey = (String) second;
                // getClass() throws NullPointerException for a null argument before any dialog is
                // built.
                state.getClass();
                settingKey.getClass();
                AlertLauncher alertLauncher = viewCurrentSettingsFragment.resetAlertLauncher;
                AlertBuilder builder = FieldKeys.alertBuilder(alertLauncher);
                // Message, reset and cancel labels are string resource ids, resolved when the
                // alert shows.
                builder.messageRes = R.string.warn_reset_setting;
                builder.positiveButtonRes = R.string.reset;
                builder.negativeButtonRes = R.string.cancel;
                // The reset target travels only in the alert's extras, so whoever handles the
                // result must read "key" from them.
                builder.extras.putString("key", settingKey);
                // The launcher's own request key and tag tie the result back to this launcher; the
                // fragment manager comes from its provider at show time.
                builder.setRequestKey(alertLauncher.requestKey);
                builder.show((androidx.fragment.app.FragmentManager) alertLauncher.fragmentManagerProvider.get(), alertLauncher.tag);
                return unit;
            }
            default: {
                String settingKey = (String) first;
                SettingsDataPreview settingsDataPreview = (SettingsDataPreview) second;
                settingKey.getClass();
                settingsDataPreview.getClass();
                // Uses the child fragment manager, so the preview dialog belongs to this fragment.
                androidx.fragment.app.FragmentManager fragmentManager = viewCurrentSettingsFragment.getChildFragmentManager();
                fragmentManager.getClass();
                String str = (String) settingsDataPreview.keyToValue.get(settingKey);
                // A key missing from the preview shows an empty value; a missing type shows "?".
                // Example: key absent from both maps gives value "" and type "?".
                if (str == null) {
                    str = "";
                }
                String str2 = (String) settingsDataPreview.keyToType.get(settingKey);
                if (str2 == null) {
                    str2 = "?";
                }
                ImportSettingItemPreviewDialogFragment fragment = new ImportSettingItemPreviewDialogFragment();
                new ImportSettingItemPreviewArgs(settingKey, str, str2);
                Bundle bundle = new Bundle();
                // Arguments go in as three strings under "settingKey", "stringValue" and "type".
                bundle.putString("settingKey", settingKey);
                bundle.putString("stringValue", str);
                bundle.putString("type", str2);
                fragment.setArguments(bundle);
                fragment.show(fragmentManager, "ImportSettingItemPreviewDialogFragment");
                return unit;
            }
        }
    }
}
