/*
 * Value pair of a matched SettingItem and its SettingsPage, with equality, hash and string forms
 * built from both fields.
 */
package unnamed;

import com.quarerix.summit.settings.SettingItem;

public final class SettingSearchResult {
    public final SettingItem settingItem;
    public final SettingsPage page;

    public SettingSearchResult(SettingItem settingItem, SettingsPage settingsPage) {
        // A null settingItem throws NullPointerException here; the page is stored unchecked.
        settingItem.getClass();
        this.settingItem = settingItem;
        this.page = settingsPage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingSearchResult)) {
            return false;
        }
        SettingSearchResult settingSearchResult = (SettingSearchResult) obj;
        return Equality.areEqual(this.settingItem, settingSearchResult.settingItem) && this.page.equals(settingSearchResult.page);
    }

    public final int hashCode() {
        // Computed as 31 times the item's hash plus the page's hash.
        return this.page.hashCode() + (this.settingItem.hashCode() * 31);
    }

    public final String toString() {
        return "SettingSearchResultItem(settingItem=" + this.settingItem + ", page=" + this.page + ")";
    }
}
