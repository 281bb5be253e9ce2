package unnamed;

import com.quarerix.summit.settings.SettingItem;

import java.util.List;

/**
 * One setting an account overrides: its stored key and value, and the settings rows that stand
 * for that key (empty when no row does).
 */
public final class AccountSettingEntry {
    public final String key;
    public final Object value;
    public final List<SettingItem> items;

    public AccountSettingEntry(String key, Object value, List<SettingItem> items) {
        this.key = key;
        this.value = value;
        this.items = items;
    }
}
