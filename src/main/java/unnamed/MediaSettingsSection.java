/*
 * Builds the misc screen's media settings from a Context: one max image height slider, labelled
 * from a string resource, with 0, 2000 and 100 as its numbers and a one-element list holding
 * "maxImageHeight".
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.MiscSettingsSection;
import com.quarerix.summit.settings.SliderSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The media settings of the misc screen.
 */
public final class MediaSettingsSection implements SettingsPage {
    public final SliderSettingItem maxImageHeight;
    public final List items;

    public MediaSettingsSection(Context context) {
        this.maxImageHeight = new SliderSettingItem(context.getString(R.string.max_image_height), 0f, 2000f, Float.valueOf(100f), CollectionsKt.listOf("maxImageHeight"));
        // items holds only the Kotlin class of MiscSettingsSection from Reflection.factory.
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(MiscSettingsSection.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
