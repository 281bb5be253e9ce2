/*
 * Creates two BasicSettingItem rows, one to view and one to reset hidden posts, each with a null
 * icon, a title and description from the Context, and an empty list as last argument. getItems
 * returns items, which holds only the class object obtained for SettingsItemList through
 * Reflection.factory, not these rows.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the hidden posts screen.
 */
public final class HiddenPostsSettingsSection implements SettingsPage {
    public final BasicSettingItem viewHiddenPosts;
    public final BasicSettingItem resetHiddenPosts;
    public final List items;

    public HiddenPostsSettingsSection(Context context) {
        this.viewHiddenPosts = new BasicSettingItem(null, context.getString(R.string.view_hidden_posts), context.getString(R.string.view_hidden_posts_desc), CollectionsKt.emptyList());
        this.resetHiddenPosts = new BasicSettingItem(null, context.getString(R.string.reset_hidden_posts), context.getString(R.string.reset_hidden_posts_desc), CollectionsKt.emptyList());
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
