/*
 * Settings page that builds its entries from an activity's resources. The constructor creates one
 * BasicSettingItem per settings area from an icon drawable id, a title string and a description
 * string, and also one DescriptionSettingItem. All text is resolved once, during construction,
 * using the activity's configuration at that moment. getItems returns items, a one-element list
 * holding the Kotlin class reference of SettingsTopPage.
 */
package unnamed;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.DescriptionSettingItem;
import com.quarerix.summit.settings.SettingItem;
import com.quarerix.summit.util.BaseActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SettingsItemList implements SettingsPage {
    /**
     * An immutable single-element list set in the constructor; since the field is final, it stays
     * the same object for the page's lifetime.
     */
    public final List items;
    /**
     * Each setting field is public and final, so other code reads these items directly; none of
     * them is placed in items.
     */
    public final BasicSettingItem manageSettingsItem;
    public final DescriptionSettingItem perAccountSetting;
    public final BasicSettingItem postListSetting;
    public final BasicSettingItem themeSetting;
    public final BasicSettingItem postAppearanceSetting;
    public final BasicSettingItem postAndCommentsSetting;
    public final BasicSettingItem accountSettings;
    public final BasicSettingItem gesturesSetting;
    public final BasicSettingItem cacheSetting;
    public final BasicSettingItem hiddenPostsSetting;
    public final BasicSettingItem aboutSetting;
    public final BasicSettingItem summitCommunitySetting;
    public final BasicSettingItem commentListSetting;
    public final BasicSettingItem miscSetting;
    public final BasicSettingItem loggingSetting;
    public final BasicSettingItem historySetting;
    public final BasicSettingItem navigationSetting;
    public final BasicSettingItem userActionsSetting;
    public final BasicSettingItem backupAndRestoreSetting;

    /**
     * Needs an activity whose resources are ready, because every title and description is read
     * here with getString. After a locale change, only a new instance picks up the new text.
     */
    public SettingsItemList(BaseActivity baseActivity) {
        Integer valueOf2 = Integer.valueOf(R.drawable.baseline_palette_24);
        String string2 = baseActivity.getString(R.string.theme);
        this.themeSetting = new BasicSettingItem(valueOf2, string2, baseActivity.getString(R.string.theme_settings_desc));
        this.postAppearanceSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_view_agenda_24), baseActivity.getString(R.string.post_appearance), baseActivity.getString(R.string.view_type_settings_desc));
        this.postAndCommentsSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_mode_comment_24), baseActivity.getString(R.string.post_and_comments_appearance), baseActivity.getString(R.string.post_and_comments_settings_desc));
        Integer valueOf3 = Integer.valueOf(R.drawable.outline_account_circle_24);
        String string3 = baseActivity.getString(R.string.summit_account_settings);
        this.accountSettings = new BasicSettingItem(valueOf3, string3, baseActivity.getString(R.string.summit_account_settings_desc));
        this.gesturesSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_gesture_24), baseActivity.getString(R.string.gestures), baseActivity.getString(R.string.gestures_desc));
        this.cacheSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_cached_24), baseActivity.getString(R.string.cache), baseActivity.getString(R.string.cache_info_and_preferences));
        this.hiddenPostsSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_hide_24), baseActivity.getString(R.string.hidden_posts), baseActivity.getString(R.string.hidden_posts_desc));
        Integer valueOf4 = Integer.valueOf(R.drawable.baseline_pages_24);
        String string4 = baseActivity.getString(R.string.post_list);
        this.postListSetting = new BasicSettingItem(valueOf4, string4, baseActivity.getString(R.string.setting_post_list_desc));
        Integer valueOf5 = Integer.valueOf(R.drawable.outline_info_24);
        String string5 = baseActivity.getString(R.string.about_summit);
        this.aboutSetting = new BasicSettingItem(valueOf5, string5, baseActivity.getString(R.string.about_summit_desc));
        Integer valueOf6 = Integer.valueOf(R.drawable.ic_logo_mono_24);
        String string6 = baseActivity.getString(R.string.c_summit);
        this.summitCommunitySetting = new BasicSettingItem(valueOf6, string6, baseActivity.getString(R.string.summit_community_desc));
        this.commentListSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_comment_24), baseActivity.getString(R.string.comment_list), baseActivity.getString(R.string.comment_list_desc));
        this.miscSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_miscellaneous_services_24), baseActivity.getString(R.string.misc), baseActivity.getString(R.string.misc_desc));
        this.loggingSetting = new BasicSettingItem(Integer.valueOf(R.drawable.outline_analytics_24), baseActivity.getString(R.string.logging), baseActivity.getString(R.string.logging_desc));
        this.historySetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_history_24), baseActivity.getString(R.string.history), baseActivity.getString(R.string.history_desc));
        this.navigationSetting = new BasicSettingItem(Integer.valueOf(R.drawable.outline_navigation_24), baseActivity.getString(R.string.navigation), baseActivity.getString(R.string.navigation_desc));
        this.userActionsSetting = new BasicSettingItem(Integer.valueOf(R.drawable.outline_play_arrow_24), baseActivity.getString(R.string.user_actions), baseActivity.getString(R.string.user_actions_desc));
        this.backupAndRestoreSetting = new BasicSettingItem(Integer.valueOf(R.drawable.baseline_import_export_24), baseActivity.getString(R.string.backup_and_restore_settings), baseActivity.getString(R.string.backup_and_restore_settings_desc));
        Integer valueOf7 = Integer.valueOf(R.drawable.outline_settings_applications_24);
        String string7 = baseActivity.getString(R.string.manage_settings);
        this.manageSettingsItem = new BasicSettingItem(valueOf7, string7, baseActivity.getString(R.string.manage_settings_desc));
        // Read before the item is built because it becomes that item's description.
        String string = baseActivity.getString(R.string.per_account_settings_desc);
        // Each construction takes the next id, so every instance gets a different id. The title
        // is empty and only the description string is shown.
        this.perAccountSetting = new DescriptionSettingItem(SettingItem.nextId(), "", string, EmptyList.INSTANCE);
        // The page's parent: the top of the settings.
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsTopPage.class));
        Arrays.asList(new SettingItem[]{this.perAccountSetting, this.themeSetting, this.postListSetting, this.manageSettingsItem});
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
