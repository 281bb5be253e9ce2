/*
 * Supplies the notification settings screen's current state according to kind. Kind 0 returns
 * whether notifications are enabled, and any other kind returns the id of the refresh-interval
 * option matching the stored check interval.
 */
package unnamed;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.notifications.SettingsNotificationsFragment;

public final class NotificationSettingsSupplier implements ValueSupplier {
    public final int kind;
    public final SettingsNotificationsFragment fragment;

    public NotificationSettingsSupplier(SettingsNotificationsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        BaseSettingsFragment fragment = this.fragment;
        if (kind != 0) {

            AppPreferences preferences = fragment.getPreferences();

            long interval = preferences.getNotificationsCheckIntervalMs();
            int viewId;
            // Thresholds are milliseconds (13 h, 12 h, 4 h, 2 h, 60 min, 30 min) checked from
            // largest down, so an interval rounds down to an option. For example, 5400000 ms (90
            // min) selects the 60-minute id, under 30 minutes selects 15 minutes, and 13 hours or
            // more selects R.id.unknown.
            if (interval >= 46800000L) {
                viewId = R.id.unknown;
            } else if (interval >= 43200000L) {
                viewId = R.id.refresh_interval_12_hours;
            } else if (interval >= 14400000L) {
                viewId = R.id.refresh_interval_4_hours;
            } else if (interval >= 7200000L) {
                viewId = R.id.refresh_interval_2_hours;
            } else if (interval >= 3600000L) {
                viewId = R.id.refresh_interval_60_minutes;
            } else if (interval >= 1800000L) {
                viewId = R.id.refresh_interval_30_minutes;
            } else {
                viewId = R.id.refresh_interval_15_minutes;
            }

            return viewId;
        } else {
            return fragment.getPreferences().isNotificationsEnabled();
        }
    }
}
