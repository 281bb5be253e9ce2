/*
 * An entry in a settings list that pairs an on/off setting with a supplier of its current value
 * and a transform run when the value changes. equals and hashCode compare all three fields as a
 * value.
 */
package unnamed;

import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.settings.SettingItem;

public final class MasterSwitchItem implements SettingEntry {
    public final OnOffSettingItem setting;
    public final ValueSupplier currentValueGetter;
    public final Transform valueChangedListener;

    public MasterSwitchItem(OnOffSettingItem onOffSettingItem, ValueSupplier valueSupplier, Transform transform) {
        this.setting = onOffSettingItem;
        this.currentValueGetter = valueSupplier;
        this.valueChangedListener = transform;
    }

    @Override
    public final SettingItem getSetting() {
        return this.setting;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MasterSwitchItem)) {
            return false;
        }
        MasterSwitchItem masterSwitchItem = (MasterSwitchItem) obj;
        // The setting is compared through Equality.areEqual. The other two fields call equals
        // directly, so they must be non-null.
        return Equality.areEqual(this.setting, masterSwitchItem.setting) && this.currentValueGetter.equals(masterSwitchItem.currentValueGetter) && this.valueChangedListener.equals(masterSwitchItem.valueChangedListener);
    }

    public final int hashCode() {
        // Computes (setting * 31 + getter) * 31 + listener, and all three fields must be non-null.
        // Example: with hashes 1, 2 and 3 the result is (31 + 2) * 31 + 3 = 1026.
        return this.valueChangedListener.hashCode() + ((this.currentValueGetter.hashCode() + (this.setting.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MasterSwitchItem(setting=");
        sb.append(this.setting);
        sb.append(", getCurrentValue=");
        sb.append(this.currentValueGetter);
        sb.append(", onValueChanged=");
        sb.append(this.valueChangedListener);
        sb.append(")");
        return sb.toString();
    }
}
