/*
 * Settings row for an on/off setting that pairs it with a provider of its current value and a
 * callback for changes; equality and hashing cover all three, so rows compare as values.
 */
package unnamed;

import com.quarerix.summit.settings.OnOffSettingItem;
import com.quarerix.summit.settings.SettingItem;

public final class OnOffSwitchItem implements SettingRow {
    public final ValueProvider currentValue;
    public final Transform onValueChanged;
    public final OnOffSettingItem setting;

    public OnOffSwitchItem(OnOffSettingItem setting, ValueProvider currentValue, Transform onValueChanged) {
        this.setting = setting;
        this.currentValue = currentValue;
        this.onValueChanged = onValueChanged;
    }

    @Override
    public final SettingItem getSettingItem() {
        return this.setting;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OnOffSwitchItem) {
            OnOffSwitchItem other = (OnOffSwitchItem) obj;
            // setting is compared null-safely, but currentValue and onValueChanged must be
            // non-null.
            return Equality.areEqual(this.setting, other.setting) && this.currentValue.equals(other.currentValue) && this.onValueChanged.equals(other.onValueChanged);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (setting*31 + currentValue)*31 + onValueChanged, so setting must be non-null
        // here even though equals tolerates null.
        return this.onValueChanged.hashCode() + ((this.currentValue.hashCode() + (this.setting.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "OnOffSwitchItem(setting=" + this.setting + ", getCurrentValue=" + this.currentValue + ", onValueChanged=" + this.onValueChanged + ")";
    }
}
