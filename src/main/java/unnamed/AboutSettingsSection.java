/*
 * Supplies the about page's rows to the settings screen: a version row is built from the localized
 * version string, and getItems hands back a list made once in the constructor.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The rows of the about screen.
 */
public final class AboutSettingsSection implements SettingsPage {
    public final BasicSettingItem version;
    public final List items;

    public AboutSettingsSection(Context context) {
        this.version = new BasicSettingItem(null, context.getString(R.string.version), null, CollectionsKt.emptyList());
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));
    }

    @Override
    public final List getItems() {
        // Same list instance on every call.
        return this.items;
    }
}
