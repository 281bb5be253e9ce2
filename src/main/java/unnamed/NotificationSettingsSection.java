package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.OnOffSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the notifications screen.
 */
public final class NotificationSettingsSection implements SettingsPage {
    public final OnOffSettingItem notificationsEnabled;
    public final BasicSettingItem checkInterval;
    public final List items;

    public NotificationSettingsSection(Context context) {
        this.notificationsEnabled = new OnOffSettingItem(null, context.getString(R.string.enable_notifications), context.getString(R.string.enable_notifications_desc), CollectionsKt.listOf("isNotificationsEnabled"));
        this.checkInterval = new BasicSettingItem(null, context.getString(R.string.check_interval), context.getString(R.string.check_interval_desc), CollectionsKt.listOf("notificationsCheckIntervalMs"));
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(GeneralSettingsSection.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
