/*
 * Builds the notification settings page: an on/off item for notifications and a radio group of six
 * check intervals whose default is the 60-minute option. intervalOf turns a chosen option's id
 * back into milliseconds. Both items take their texts from string resources and each is tied to
 * one key, the interval stored under notificationsCheckIntervalMs.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.settings.RadioGroupSettingItem;
import com.quarerix.summit.settings.SettingOptions;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the notifications screen. The check interval's option ids are view ids, as
 * NotificationSettingsSupplier reports the stored interval.
 */
public final class NotificationSettingsSection implements SettingsPage {
    public final OnOffSettingItem notificationsEnabled;
    public final RadioGroupSettingItem checkInterval;
    public final List items;

    public NotificationSettingsSection(Context context) {
        // The on/off item gets a title and a description, both from string resources, and the
        // single key isNotificationsEnabled.
        this.notificationsEnabled = new OnOffSettingItem(null, context.getString(R.string.enable_notifications), context.getString(R.string.enable_notifications_desc), CollectionsKt.listOf("isNotificationsEnabled"));
        // The options run from 15 minutes to 12 hours; the last argument of SettingOptions names
        // the 60-minute option as the default.
        this.checkInterval = new RadioGroupSettingItem(null, context.getString(R.string.check_interval), context.getString(R.string.check_interval_desc),
                new SettingOptions(CollectionsKt.listOf(
                        new RadioGroupSettingItem.RadioGroupOption(R.id.refresh_interval_15_minutes, context.getString(R.string.refresh_interval_15_minutes)),
                        new RadioGroupSettingItem.RadioGroupOption(R.id.refresh_interval_30_minutes, context.getString(R.string.refresh_interval_30_minutes)),
                        new RadioGroupSettingItem.RadioGroupOption(R.id.refresh_interval_60_minutes, context.getString(R.string.refresh_interval_60_minutes)),
                        new RadioGroupSettingItem.RadioGroupOption(R.id.refresh_interval_2_hours, context.getString(R.string.refresh_interval_2_hours)),
                        new RadioGroupSettingItem.RadioGroupOption(R.id.refresh_interval_4_hours, context.getString(R.string.refresh_interval_4_hours)),
                        new RadioGroupSettingItem.RadioGroupOption(R.id.refresh_interval_12_hours, context.getString(R.string.refresh_interval_12_hours))),
                        R.id.refresh_interval_60_minutes),
                CollectionsKt.listOf("notificationsCheckIntervalMs"));
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(GeneralSettingsSection.class));
    }

    /** The interval in milliseconds an option of checkInterval stands for. */
    public static long intervalOf(int optionId) {
        // The 1000L factor makes each product a long; for example 2 hours is 2 * 60 * 60 * 1000 =
        // 7,200,000 ms.
        if (optionId == R.id.refresh_interval_15_minutes) {
            return 15 * 60 * 1000L;
        } else if (optionId == R.id.refresh_interval_30_minutes) {
            return 30 * 60 * 1000L;
        } else if (optionId == R.id.refresh_interval_2_hours) {
            return 2 * 60 * 60 * 1000L;
        } else if (optionId == R.id.refresh_interval_4_hours) {
            return 4 * 60 * 60 * 1000L;
        } else if (optionId == R.id.refresh_interval_12_hours) {
            // 12 hours gives 12 * 60 * 60 * 1000 = 43,200,000 ms, the longest interval.
            return 12 * 60 * 60 * 1000L;
        }
        // The 60-minute option has no branch of its own and lands here with 3,600,000 ms, as does
        // any id that matches none of the options, which also agrees with the group's default.
        return 60 * 60 * 1000L;
    }

    /**
     * Returns the list built in the constructor, the same instance on every call.
     */
    @Override
    public final List getItems() {
        return this.items;
    }
}
