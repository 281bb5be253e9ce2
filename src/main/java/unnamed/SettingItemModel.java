package unnamed;

import com.quarerix.summit.settings.SettingItem;

/**
 * One row of a settings list as a page builds it: the setting, the text shown, its icon (0 for
 * none), whether the row reacts to taps, where the row reads its current value from and what it
 * calls when the user changes it. The callback is a Transform for taps, switches and text, and a
 * Function2 (adapter, chosen option id) for radio groups.
 */
public final class SettingItemModel {
    public final SettingItem settingItem;
    public final String title;
    public final String description;
    public final int icon;
    public final boolean isEnabled;
    public final ValueSupplier valueSupplier;
    public final Object onValueChanged;
    public final Object payload;

    public SettingItemModel(SettingItem settingItem, String title, String description, int icon, boolean isEnabled, ValueSupplier valueSupplier, Object onValueChanged, Object payload) {
        this.settingItem = settingItem;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.isEnabled = isEnabled;
        this.valueSupplier = valueSupplier;
        this.onValueChanged = onValueChanged;
        this.payload = payload;
    }

    /** The row's current value, read fresh on every call; null for rows without one. */
    public final Object currentValue() {
        return valueSupplier == null ? null : valueSupplier.get();
    }
}
