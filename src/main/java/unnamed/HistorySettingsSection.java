/*
 * Creates one BasicSettingItem row for clearing local tracking events, with a null icon, strings
 * from the Context and an empty list. getItems returns items, which holds only the class object
 * obtained for GeneralSettingsSection, not that row.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the local statistics screen.
 */
public final class HistorySettingsSection implements SettingsPage {
    public final BasicSettingItem clearLocalTrackingEvents;
    public final List items;

    public HistorySettingsSection(Context context) {
        this.clearLocalTrackingEvents = new BasicSettingItem(null, context.getString(R.string.clear_local_tracking_events), context.getString(R.string.clear_local_tracking_events_desc), CollectionsKt.emptyList());
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(GeneralSettingsSection.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
