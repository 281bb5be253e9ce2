/*
 * Value holder for a slider setting: the setting item, a supplier of its current value, a change
 * handler and an optional label formatter. Objects are compared and hashed by all four.
 */
package unnamed;

import com.quarerix.summit.settings.SettingItem;
import com.quarerix.summit.settings.SliderSettingItem;

public final class SliderSettingData implements SettingEntry {
    public final SliderSettingItem setting;
    public final Supplier currentValueGetter;
    public final Transform onValueChanged;
    public final Transform valueToLabel;

    public SliderSettingData(SliderSettingItem sliderSettingItem, Supplier supplier, Transform transform, Transform transform2) {
        this.setting = sliderSettingItem;
        this.currentValueGetter = supplier;
        this.onValueChanged = transform;
        this.valueToLabel = transform2;
    }

    @Override
    public final SettingItem getSetting() {
        return this.setting;
    }

    /**
     * setting and valueToLabel are compared null-tolerantly through Equality.areEqual.
     * currentValueGetter and onValueChanged call equals directly, so those two must be non-null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SliderSettingData) {
            SliderSettingData sliderSettingData = (SliderSettingData) obj;
            if (Equality.areEqual(this.setting, sliderSettingData.setting)) {
                if (this.currentValueGetter.equals(sliderSettingData.currentValueGetter)) {
                    if (this.onValueChanged.equals(sliderSettingData.onValueChanged)) {
                        if (Equality.areEqual(this.valueToLabel, sliderSettingData.valueToLabel)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // setting, currentValueGetter and onValueChanged must be non-null, while a null
        // valueToLabel adds 0. With hashes 1, 2 and 3 for setting, getter and handler and no
        // label, the result is (3 + (2 + 31) * 31) * 31 = 1026 * 31 = 31806.
        int m = (this.onValueChanged.hashCode() + (this.currentValueGetter.hashCode() + (this.setting.hashCode() * 31)) * 31) * 31;
        Transform transform = this.valueToLabel;
        return m + (transform == null ? 0 : transform.hashCode());
    }

    public final String toString() {
        return "SliderSettingItem(setting=" + this.setting + ", getCurrentValue=" + this.currentValueGetter + ", onValueChanged=" + this.onValueChanged + ", valueToLabel=" + this.valueToLabel + ")";
    }
}
