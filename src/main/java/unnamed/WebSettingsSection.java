package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The account settings kept on the server: none on this device, so none are listed for search.
 */
public final class WebSettingsSection implements SettingsPage {
    public final List items;

    public WebSettingsSection(Context context) {
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
