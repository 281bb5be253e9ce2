/*
 * Builds the font setting of the theme screen from string resources and exposes, through getItems,
 * a one-element list holding the Kotlin class of ThemeSettingsSection.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.ThemeSettingsSection;
import com.quarerix.summit.settings.BasicSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The font setting of the theme screen.
 */
public final class FontSettingsSection implements SettingsPage {
    public final BasicSettingItem font;
    public final List items;

    public FontSettingsSection(Context context) {
        // Title and description come from the context's resources, so they follow its locale; the
        // last argument is a one-element list holding "font".
        this.font = new BasicSettingItem(null, context.getString(R.string.font), context.getString(R.string.font_desc), CollectionsKt.listOf("font"));
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(ThemeSettingsSection.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
