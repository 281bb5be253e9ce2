/*
 * Builds the appearance settings once from a Context. There are three sliders, for post title,
 * post text and comment text sizes, and a reset item with a title and a description. The labels
 * are read from string resources in the constructor, so they stay in the language that was current
 * when the section was made.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.SliderSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the post and comment appearance screen: text sizes (sp) and a reset.
 */
public final class LookAndFeelSettingsSection implements SettingsPage {
    public final SliderSettingItem postTitleTextSize;
    public final SliderSettingItem postTextSize;
    public final SliderSettingItem commentTextSize;
    public final BasicSettingItem resetAppearance;
    public final List items;

    public LookAndFeelSettingsSection(Context context) {
        this.postTitleTextSize = new SliderSettingItem(context.getString(R.string.title_text_size), 8f, 40f, 1f);
        this.postTextSize = new SliderSettingItem(context.getString(R.string.content_text_size), 8f, 32f, 1f);
        this.commentTextSize = new SliderSettingItem(context.getString(R.string.comment_text_size), 8f, 32f, 1f);
        this.resetAppearance = new BasicSettingItem(null, context.getString(R.string.reset_post_and_comments_appearance), context.getString(R.string.reset_post_and_comments_appearance_desc), CollectionsKt.emptyList());
        // items holds a single entry, the Kotlin class of SettingsItemList from
        // Reflection.factory, and getItems returns this same list on each call.
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
