package unnamed;

import java.util.List;

/**
 * A settings screen's set of settings. Its settings are the SettingItem fields of the class
 * (SettingsPageUtils.getItems reads them); getItems gives the classes of the pages this page is
 * reached from, which settings search shows as the way to a found setting.
 */
public interface SettingsPage {
    List getItems();
}
