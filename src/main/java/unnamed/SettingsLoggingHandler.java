/*
 * One callback class that plays three roles, chosen by kind. Kinds 0 and 1 handle the answer from
 * the restart confirmation dialog. A positive answer enables (kind 0) or disables (kind 1) logging
 * and restarts the app process through ProcessPhoenix; any other answer refreshes the settings
 * screen. Any other kind takes a Boolean and shows that confirmation dialog through the enable or
 * disable launcher. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.alert.AlertLauncher;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.logging.SettingsLoggingFragment;
import com.jakewharton.processphoenix.ProcessPhoenix;

public final class SettingsLoggingHandler implements Transform {
    public final int kind;
    public final SettingsLoggingFragment fragment;

    public SettingsLoggingHandler(SettingsLoggingFragment settingsLoggingFragment, int i) {
        this.kind = i;
        this.fragment = settingsLoggingFragment;
    }

    @Override
    public final Object apply2(Object it) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SettingsLoggingFragment settingsLoggingFragment = this.fragment;
        switch (i) {
            case 0: {
                AlertDialogFragment.Result result = (AlertDialogFragment.Result) it;
                // getClass() acts as a null check and throws NullPointerException if no result
                // arrives.
                result.getClass();
                if (result.isPositive()) {
                    AppPreferences preferences = settingsLoggingFragment.getPreferences();
                    // The preference is set before triggerRebirth restarts the process.
                    preferences.setLoggingEnabled(true);
                    ProcessPhoenix.triggerRebirth(settingsLoggingFragment.requireContext());
                } else {
                    // Cancelling leaves logging unchanged and only refreshes the settings screen.
                    settingsLoggingFragment.refreshSettings();
                }
                return unit;
            }
            case 1: {
                AlertDialogFragment.Result result2 = (AlertDialogFragment.Result) it;
                result2.getClass();
                if (result2.isPositive()) {
                    AppPreferences preferences = settingsLoggingFragment.getPreferences();
                    preferences.setLoggingEnabled(false);
                    ProcessPhoenix.triggerRebirth(settingsLoggingFragment.requireContext());
                } else {
                    settingsLoggingFragment.refreshSettings();
                }
                return unit;
            }
            default: {
                // true selects the enable launcher and false the disable one; a null Boolean would
                // throw when unboxed.
                AlertLauncher launcher = ((Boolean) it) ? settingsLoggingFragment.enableLoggingLauncher : settingsLoggingFragment.disableLoggingLauncher;
                AlertBuilder alertBuilder = FieldKeys.newBuilder(launcher);
                alertBuilder.titleRes = R.string.app_restart_required_by_setting;
                alertBuilder.messageRes = R.string.app_restart_required_by_setting_desc;
                alertBuilder.positiveButtonRes = R.string.restart_app;
                alertBuilder.negativeButtonRes = R.string.cancel;
                // The launcher's request key and tag are reused, so the dialog is tied to the
                // launcher that opened it.
                alertBuilder.setRequestKey(launcher.requestKey);
                alertBuilder.show((androidx.fragment.app.FragmentManager) launcher.fragmentManagerProvider.get(), launcher.tag);
                return unit;
            }
        }
    }
}
