/*
 * Supplier bound to a SettingsPostsFeedFragment that reads a posts-feed preference on demand: mode
 * 0 returns getPostsFeedPreference and any other mode returns getPostsFeedValue. Preferences are
 * fetched from the fragment on each get, so the result follows the current settings.
 */
package unnamed;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.postsFeed.SettingsPostsFeedFragment;

public final class SettingsPostsFeedCallback implements ValueSupplier {
    public final SettingsPostsFeedFragment fragment;
    public final int mode;

    public SettingsPostsFeedCallback(SettingsPostsFeedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                AppPreferences prefs = this.fragment.getPreferences();
                return prefs.getPostsFeedPreference();
            default:
                return this.fragment.getPreferences().getPostsFeedValue();
        }
    }
}
