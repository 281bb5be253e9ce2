package unnamed;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.postsFeed.SettingsPostsFeedFragment;

/**
 * The mode picks the source: mode 0 reads postsFeedPreferenceDelegate, and any other mode calls
 * getPostsFeedValue.
 */
public final class SettingsPostsFeedCallback implements Supplier {
    public final SettingsPostsFeedFragment fragment;
    public final int mode;

    public SettingsPostsFeedCallback(SettingsPostsFeedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AppPreferences prefs = this.fragment.getPreferences();
                // Index 38 must stay paired with postsFeedPreferenceDelegate.
                return prefs.postsFeedPreferenceDelegate.getValue(prefs, AppPreferences.delegatedProperties[38]);
            default:
                return this.fragment.getPreferences().getPostsFeedValue();
        }
    }
}
