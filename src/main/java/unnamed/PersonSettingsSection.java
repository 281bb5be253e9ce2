/*
 * Builds the person-display settings page from an activity: five on/off items, each with a
 * required title, an unchecked description and a single key string. The items are created in the
 * constructor and kept in public fields, while getItems returns a separate list built once.
 */
package unnamed;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.util.BaseActivity;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class PersonSettingsSection
        implements SettingsPage {

    /**
     * Key strings don't always follow field names: this one uses KEY_PREFER_USER_DISPLAY_NAME and
     * showNewPersonTag uses KEY_WARN_NEW_PERSON, so search by key when tracing a setting.
     */
    public final OnOffSettingItem preferUserDisplayNames;
    public final OnOffSettingItem showNewPersonTag;
    public final OnOffSettingItem showPerUserScores;
    public final OnOffSettingItem showBotLabel;
    public final OnOffSettingItem showPronounsIfAvailable;
    public final List items;

    @Override
    public final List getItems() {
        return this.items;
    }

    /**
     * Each getString call reads the activity's resources at construction time, and the resulting
     * strings are stored in final items that are not refreshed later.
     */
    public PersonSettingsSection(BaseActivity activity) {
        super();
        // requireNonNull throws a NullPointerException if the title string comes back null. The
        // description goes in unchecked, and the first argument is always null.
        this.preferUserDisplayNames = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.prefer_user_display_names)),
                activity.getString(R.string.prefer_user_display_names_desc),
                CollectionsKt.listOf("KEY_PREFER_USER_DISPLAY_NAME"));
        this.showNewPersonTag = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_new_person_tag)),
                activity.getString(R.string.show_new_person_tag_desc),
                CollectionsKt.listOf("KEY_WARN_NEW_PERSON"));
        this.showPerUserScores = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_per_user_scores)),
                activity.getString(R.string.show_per_user_scores_desc),
                CollectionsKt.listOf("KEY_SHOW_PER_USER_SCORES"));
        this.showBotLabel = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_bot_label)),
                activity.getString(R.string.show_bot_label_desc),
                CollectionsKt.listOf("KEY_SHOW_BOT_LABEL"));
        this.showPronounsIfAvailable = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_pronouns_if_available)),
                activity.getString(R.string.show_pronouns_if_available_desc),
                CollectionsKt.listOf("KEY_SHOW_PRONOUNS_IF_AVAILABLE"));
        // items holds the page this page is reached from (the top of the settings), none of the
        // five fields above; those are found through the page's fields.
        this.items = CollectionsKt.listOf(
                Reflection.factory.getOrCreateKotlinClass(SettingsTopPage.class));
    }
}
