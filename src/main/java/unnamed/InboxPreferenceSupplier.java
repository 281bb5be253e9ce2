/*
 * Supplies one of three inbox settings from a settings fragment's preferences, chosen by a variant
 * fixed at construction.
 */
package unnamed;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.inbox.SettingsInboxFragment;

public final class InboxPreferenceSupplier implements ValueSupplier {
    public final int variant;
    public final SettingsInboxFragment fragment;

    public InboxPreferenceSupplier(SettingsInboxFragment settingsInboxFragment, int variant) {
        this.variant = variant;
        this.fragment = settingsInboxFragment;
    }

    /**
     * Asks the fragment for its preferences on every call instead of caching them, so each call
     * reads through whatever preferences object the fragment returns then. Variant 0 yields
     * getInboxSetting149 and variant 1 the inbox item style.
     */
    @Override
    public final Object get() {
        BaseSettingsFragment baseSettingsFragment = this.fragment;
        // Any variant other than 0 or 1 reads the primary inbox setting.
        switch (this.variant) {
            case 0: {
                AppPreferences preferences = baseSettingsFragment.getPreferences();
                return preferences.getInboxSetting149();
            }
            case 1: {
                AppPreferences preferences = baseSettingsFragment.getPreferences();
                return preferences.getInboxItemStyle();
            }
            default: {
                AppPreferences preferences = baseSettingsFragment.getPreferences();
                return preferences.getInboxPrimarySetting();
            }
        }
    }
}
