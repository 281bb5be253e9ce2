/*
 * Builds the backup and restore screen's four setting items from string resources of the given
 * Context, once at construction, and serves a fixed item list to the settings page.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the backup and restore screen: exporting, importing and the backups kept on the device.
 */
public final class ImportExportSettingsSection implements SettingsPage {
    public final BasicSettingItem exportSettings;
    public final BasicSettingItem importSettings;
    public final BasicSettingItem manageInternalBackups;
    public final BasicSettingItem viewCurrentSettings;
    public final List items;

    public ImportExportSettingsSection(Context context) {
        // Each item gets null as its first argument, a title and a description string, and an
        // empty list as its last.
        this.exportSettings = new BasicSettingItem(null, context.getString(R.string.export_settings), context.getString(R.string.export_settings_desc), CollectionsKt.emptyList());
        this.importSettings = new BasicSettingItem(null, context.getString(R.string.import_settings), context.getString(R.string.import_settings_desc), CollectionsKt.emptyList());
        this.manageInternalBackups = new BasicSettingItem(null, context.getString(R.string.manage_internal_settings_backups), context.getString(R.string.manage_internal_settings_backups_desc), CollectionsKt.emptyList());
        this.viewCurrentSettings = new BasicSettingItem(null, context.getString(R.string.view_current_settings), context.getString(R.string.view_current_settings_desc), CollectionsKt.emptyList());
        // The list holds a single element, the Kotlin class object of SettingsItemList obtained
        // through Reflection.factory.
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));
    }

    /**
     * Returns the same list built in the constructor on every call.
     */
    @Override
    public final List getItems() {
        return this.items;
    }
}
