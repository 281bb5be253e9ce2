/*
 * Builds a search index for settings. The constructor gathers the injected settings pages into one
 * list in a fixed order, and buildIndex walks every item on each page and groups the items by
 * keyword. The result maps each keyword to the items that declare it, in first-seen order, so
 * callers can find matching settings by keyword. buildIndex makes a new map on each call and
 * shares no state between calls.
 */
package unnamed;

import com.quarerix.summit.settings.SettingItem;
import com.quarerix.summit.settings.SettingsPageUtils;
import com.quarerix.summit.util.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class SettingsIndex {

    /**
     * This order decides both the insertion order of keys in the index and the order of items
     * within each keyword's list.
     */
    public final List<SettingsPage> items;

    public SettingsIndex(
            BaseActivity activity,
            SettingsTopPage settingsTopPage,
            GeneralSettingsSection generalSettings,
            com.quarerix.summit.settings.GestureSettingsHelper gestureSettings,
            com.quarerix.summit.settings.ThemeSettingsSection themeSettings,
            com.quarerix.summit.settings.PostListSettingsSection postListSettings,
            LookAndFeelSettingsSection lookAndFeelSettings,
            CacheSettingsSection cacheSettings,
            HiddenPostsSettingsSection hiddenPostsSettings,
            com.quarerix.summit.settings.PostSettingsSection postSettings,
            com.quarerix.summit.settings.ViewTypeSettingsSection viewTypeSettings,
            com.quarerix.summit.settings.CommentSettingsSection commentSettings,
            com.quarerix.summit.settings.AccountSettingsSection accountSettings,
            NavigationSettingsSection navigationSettings,
            BrowsingSettingsSection browsingSettings,
            com.quarerix.summit.settings.DataSettingsSection dataSettings,
            AboutSettingsSection aboutSettings,
            ImportExportSettingsSection importExportSettings,
            SettingsItemList settingsItems,
            FontSettingsSection fontSettings,
            NotificationSettingsSection notificationSettings,
            com.quarerix.summit.settings.MiscSettingsSection miscSettings,
            SearchSettingsSection searchSettings,
            HistorySettingsSection historySettings,
            WebSettingsSection webSettings,
            DownloadSettingsSection downloadSettings,
            com.quarerix.summit.settings.ActionsSettingsSection actionsSettings,
            PersonSettingsSection personSettings,
            MediaSettingsSection mediaSettings,
            com.quarerix.summit.settings.BackupSettingsSection backupSettings
    ) {
        // Each section argument takes a fixed slot here, so a new section needs both a parameter
        // and an entry in this array to be searchable.
        items = CollectionUtils.listOf(new SettingsPage[]{settingsTopPage, generalSettings, gestureSettings, themeSettings, postListSettings, lookAndFeelSettings, cacheSettings, hiddenPostsSettings, postSettings, viewTypeSettings, commentSettings, accountSettings, navigationSettings, browsingSettings, dataSettings, aboutSettings, importExportSettings, settingsItems, fontSettings, notificationSettings, miscSettings, searchSettings, historySettings, webSettings, downloadSettings, actionsSettings, personSettings, mediaSettings, backupSettings});
    }

    public final LinkedHashMap buildIndex() {
        // LinkedHashMap keeps keywords in first-seen order: if the top page lists theme before
        // font, iterating the result yields theme first.
        LinkedHashMap settingLookup = new LinkedHashMap();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            SettingsPage page = (SettingsPage) iterator.next();
            Iterator iterator1 = SettingsPageUtils.getItems(page).iterator();

            while (iterator1.hasNext()) {
                SettingItem item = (SettingItem) iterator1.next();
                Iterator iterator2 = item.getKeywords().iterator();

                while (iterator2.hasNext()) {
                    String keyword = (String) iterator2.next();
                    // A keyword that is not yet present gets a new list, stored before the add, so
                    // later items with the same keyword append to that list.
                    Object items = settingLookup.get(keyword);
                    List list;
                    if (items == null) {
                        items = new ArrayList();
                        settingLookup.put(keyword, items);
                    }

                    list = (List) items;
                    // Duplicates are kept: an item that repeats a keyword, or appears on two
                    // pages, is added once for each occurrence.
                    list.add(item);
                }
            }
        }

        return settingLookup;
    }
}
