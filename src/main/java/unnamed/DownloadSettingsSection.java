/*
 * Builds the setting items of the download screen from string resources in the constructor and
 * exposes a list through getItems() for the SettingsPage interface.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.OnOffSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the downloads screen.
 */
public final class DownloadSettingsSection implements SettingsPage {
    public final BasicSettingItem downloadDirectory;
    public final BasicSettingItem resetDownloadDirectory;
    public final OnOffSettingItem downloadOption;
    public final List items;

    public DownloadSettingsSection(Context context) {
        this.downloadDirectory = new BasicSettingItem(null, context.getString(R.string.download_location), context.getString(R.string.download_location_desc), CollectionsKt.listOf("downloadDirectory"));
        // Uses the same one-element key list, "downloadDirectory", as the location item above, and
        // has no description.
        this.resetDownloadDirectory = new BasicSettingItem(null, context.getString(R.string.reset_download_location), null, CollectionsKt.listOf("downloadDirectory"));
        this.downloadOption = new OnOffSettingItem(null, context.getString(R.string.download_with_app_name), null, CollectionsKt.listOf("downloadOption"));
        // The list returned by getItems() holds one element, the Kotlin class of
        // GeneralSettingsSection obtained from Reflection.factory.
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(GeneralSettingsSection.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
