/*
 * Immutable adapter row that pairs a SettingItem with a view type, an enabled flag and an optional
 * payload, compared and hashed by value across all four fields.
 */
package unnamed;

import com.quarerix.summit.settings.SettingItem;

public final class CustomViewItem implements SettingRow, AdapterItem {
    public final int typeId;
    public final SettingItem setting;
    public final boolean isEnabled;
    public final Object payload;

    public CustomViewItem(int viewType, SettingItem settingItem, boolean isEnabled, Object payload) {
        this.typeId = viewType;
        this.setting = settingItem;
        this.isEnabled = isEnabled;
        this.payload = payload;
    }

    @Override
    public final SettingItem getSetting() {
        return this.setting;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomViewItem)) {
            return false;
        }
        CustomViewItem customViewItem = (CustomViewItem) obj;
        return this.typeId == customViewItem.typeId && Equality.areEqual(this.setting, customViewItem.setting) && this.isEnabled == customViewItem.isEnabled && Equality.areEqual(this.payload, customViewItem.payload);
    }

    /**
     * setting must be non-null here, while a null payload adds 0. The values 1231 and 1237 match
     * Boolean.hashCode. With typeId 2, setting hash 5, enabled and no payload, the result is ((5 +
     * 62) * 31 + 1231) * 31 = 102548.
     */
    public final int hashCode() {
        int iHashCode = (((this.setting.hashCode() + (this.typeId * 31)) * 31) + (this.isEnabled ? 1231 : 1237)) * 31;
        Object obj = this.payload;
        return iHashCode + (obj == null ? 0 : obj.hashCode());
    }

    public final String toString() {
        return "CustomViewItem(typeId=" + this.typeId + ", setting=" + this.setting + ", isEnabled=" + this.isEnabled + ", payload=" + this.payload + ")";
    }
}
