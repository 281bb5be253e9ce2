package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of settings search itself: none of its own; it is reached from the top of the settings.
 */
public final class SearchSettingsSection implements SettingsPage {
    public final List items;

    public SearchSettingsSection(Context context) {
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsTopPage.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
