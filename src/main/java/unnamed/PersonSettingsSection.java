package unnamed;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.util.BaseActivity;

import java.util.List;
import java.util.Objects;

/**
 * Settings page of five on/off items, each bound to its own KEY_ preference string wrapped in a
 * one-element list.
 */
public final class PersonSettingsSection
        implements SettingsPage {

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

    public PersonSettingsSection(BaseActivity activity) {
        super();
        // Titles go through requireNonNull; descriptions are passed as returned by getString.
        this.preferUserDisplayNames = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.prefer_user_display_names)),
                activity.getString(R.string.prefer_user_display_names_desc),
                CollectionUtils.listOf("KEY_PREFER_USER_DISPLAY_NAME"),
                16,
                0);
        this.showNewPersonTag = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_new_person_tag)),
                activity.getString(R.string.show_new_person_tag_desc),
                CollectionUtils.listOf("KEY_WARN_NEW_PERSON"),
                16,
                0);
        // showPerUserScores and showBotLabel pass 17 where the other three items pass 16; the
        // value is forwarded unchanged.
        this.showPerUserScores = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_per_user_scores)),
                activity.getString(R.string.show_per_user_scores_desc),
                CollectionUtils.listOf("KEY_SHOW_PER_USER_SCORES"),
                17,
                0);
        this.showBotLabel = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_bot_label)),
                activity.getString(R.string.show_bot_label_desc),
                CollectionUtils.listOf("KEY_SHOW_BOT_LABEL"),
                17,
                0);
        this.showPronounsIfAvailable = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.show_pronouns_if_available)),
                activity.getString(R.string.show_pronouns_if_available_desc),
                CollectionUtils.listOf("KEY_SHOW_PRONOUNS_IF_AVAILABLE"),
                16,
                0);
        // items holds only the SettingsRoot class reference, none of the five fields above, so a
        // new item field is not listed here automatically.
        this.items = CollectionUtils.listOf(
                Reflection.factory.getOrCreateKotlinClass(SettingsRoot.class));
    }
}
