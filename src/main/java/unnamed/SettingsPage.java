package unnamed;

import java.util.List;

/**
 * A page of settings that the settings search indexes. getItems returns what the page lists for
 * the search: the pages it sits under (as Kotlin classes) or its entries.
 */
public interface SettingsPage {
    List getItems();
}
