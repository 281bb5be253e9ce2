/*
 * Builds nine BasicSettingItem rows at construction, each from a drawable resource plus a title
 * and a description string read from the given Context. The strings are resolved once, so the rows
 * keep the text of the Context's configuration at that moment. getItems does not return these
 * rows: it returns items, a one-element list holding the class object obtained for
 * SettingsTopPage.
 */
package unnamed;

import android.content.Context;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings screen's rows for the pages the main list does not lead to: notifications, inbox,
 * haptics, downloads, default apps, blocked people and communities, user tags, presets and local
 * statistics.
 */
public final class GeneralSettingsSection implements SettingsPage {
    public final BasicSettingItem notificationsSetting;
    public final BasicSettingItem inboxSetting;
    public final BasicSettingItem hapticsSetting;
    public final BasicSettingItem downloadsSetting;
    public final BasicSettingItem defaultAppsSetting;
    public final BasicSettingItem blockListSetting;
    public final BasicSettingItem userTagsSetting;
    public final BasicSettingItem presetsSetting;
    public final BasicSettingItem localTrackingSetting;
    public final List items;

    public GeneralSettingsSection(Context context) {
        // Each row uses the three-argument BasicSettingItem constructor, drawable first, then
        // title, then description; the hidden-posts and local-statistics sections instead pass a
        // null icon and an empty list as a fourth argument.
        this.notificationsSetting = new BasicSettingItem(R.drawable.baseline_notifications_24, context.getString(R.string.notifications), context.getString(R.string.notifications_desc));
        this.inboxSetting = new BasicSettingItem(R.drawable.baseline_inbox_24, context.getString(R.string.inbox), context.getString(R.string.inbox_settings_desc));
        this.hapticsSetting = new BasicSettingItem(R.drawable.baseline_vibration_24, context.getString(R.string.haptics), context.getString(R.string.haptics_desc));
        this.downloadsSetting = new BasicSettingItem(R.drawable.baseline_download_24, context.getString(R.string.downloads), context.getString(R.string.downloads_desc));
        this.defaultAppsSetting = new BasicSettingItem(R.drawable.baseline_apps_24, context.getString(R.string.default_apps), context.getString(R.string.default_apps_desc));
        this.blockListSetting = new BasicSettingItem(R.drawable.baseline_block_24, context.getString(R.string.block_list), context.getString(R.string.block_list_desc));
        this.userTagsSetting = new BasicSettingItem(R.drawable.baseline_label_24, context.getString(R.string.user_tags), context.getString(R.string.user_tags_desc));
        this.presetsSetting = new BasicSettingItem(R.drawable.baseline_tune_24, context.getString(R.string.presets), context.getString(R.string.presets_desc));
        this.localTrackingSetting = new BasicSettingItem(R.drawable.outline_analytics_24, context.getString(R.string.local_tracking_events), context.getString(R.string.local_tracking_events_desc));
        // items holds a single entry, the class object obtained for SettingsTopPage through
        // Reflection.factory, and none of the nine rows above.
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsTopPage.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
