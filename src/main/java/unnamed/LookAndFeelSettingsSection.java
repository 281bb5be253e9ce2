package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the post and comment appearance screen.
 */
public final class LookAndFeelSettingsSection implements SettingsPage {
    public final BasicSettingItem resetAppearance;
    public final List items;

    public LookAndFeelSettingsSection(Context context) {
        this.resetAppearance = new BasicSettingItem(null, context.getString(R.string.reset_post_and_comments_appearance), context.getString(R.string.reset_post_and_comments_appearance_desc), CollectionsKt.emptyList());
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
