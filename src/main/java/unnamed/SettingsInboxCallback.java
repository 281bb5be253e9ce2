/*
 * Two-argument callback bound to a SettingsInboxFragment that stores an int in the fragment's
 * preferences; mode chooses which inbox preference is written.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.inbox.SettingsInboxFragment;

import kotlin.jvm.functions.Function2;

public final class SettingsInboxCallback implements Function2 {
    public final SettingsInboxFragment fragment;
    public final int mode;

    public SettingsInboxCallback(SettingsInboxFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                int intValue = (Integer) p1;
                AppPreferences prefs = this.fragment.getPreferences();
                // Mode 0 stores the value as the inbox item style.
                prefs.setInboxItemStyle(intValue);
                return Unit.INSTANCE;
            // Any mode other than 0 writes the primary inbox setting.
            default:
                int intValue2 = (Integer) p1;
                AppPreferences prefs2 = this.fragment.getPreferences();
                prefs2.setInboxPrimarySetting(intValue2);
                return Unit.INSTANCE;
        }
    }
}
