package unnamed;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.util.BaseActivity;

import java.util.List;
import java.util.Objects;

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
        // Only the title is passed through requireNonNull; the other arguments are forwarded as
        // given.
        this.viewHistoryItem = new BasicSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.view_history)),
                null,
                null,
                0,
                24);
        this.trackBrowsingItem = new OnOffSettingItem(
                null,
                Objects.requireNonNull(activity.getString(R.string.record_browsing_history)),
                activity.getString(R.string.record_browsing_history_desc),
                CollectionUtils.listOf("KEY_TRACK_BROWSING_HISTORY"),
                16,
                0);
        // items holds only the SettingsRoot class reference, not viewHistoryItem or
        // trackBrowsingItem, so neither field is listed through getItems().
        this.items = CollectionUtils.listOf(
                Reflection.factory.getOrCreateKotlinClass(SettingsRoot.class));
    }
}
