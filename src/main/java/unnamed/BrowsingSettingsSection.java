/*
 * Builds the browsing-history settings page from an activity's string resources. It holds a plain
 * item for viewing history and an on/off item tied to the key KEY_TRACK_BROWSING_HISTORY.
 */
package unnamed;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.util.BaseActivity;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class BrowsingSettingsSection
        implements SettingsPage {

    public final BasicSettingItem viewHistoryItem;
    public final OnOffSettingItem trackBrowsingItem;
    public final List items;

    @Override
    public final List getItems() {
        return this.items;
    }

    public BrowsingSettingsSection(BaseActivity activity) {
        super();
        // The title is required: requireNonNull throws if getString returns null. The first and
        // last arguments are passed as null.
        this.viewHistoryItem = new BasicSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.view_history)),
                null);
        // Unlike the title, the description string is passed without a null check, and the key
        // goes in as a one-element list.
        this.trackBrowsingItem = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.record_browsing_history)),
                activity.getString(R.string.record_browsing_history_desc),
                CollectionsKt.listOf("KEY_TRACK_BROWSING_HISTORY"));
        // items holds the page this page is reached from (the top of the settings), not
        // viewHistoryItem or trackBrowsingItem; those are found through the page's fields.
        this.items = CollectionsKt.listOf(
                Reflection.factory.getOrCreateKotlinClass(SettingsTopPage.class));
    }
}
