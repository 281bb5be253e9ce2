/*
 * Immutable settings-list entry pairing an image-valued setting with an enabled flag and a string
 * value. equals, hashCode and toString all cover the same three fields, so two entries built from
 * equal parts compare equal and print alike.
 */
package unnamed;

import com.quarerix.summit.settings.ImageValueSettingItem;
import com.quarerix.summit.settings.SettingItem;

public final class ImageValueItem implements SettingListItem {
    public final ImageValueSettingItem setting;
    public final boolean isEnabled;
    public final String value;

    public ImageValueItem(ImageValueSettingItem setting, boolean isEnabled, String value) {
        // Throws NullPointerException on a null setting, which hashCode also relies on; value may
        // be null.
        setting.getClass();
        this.setting = setting;
        this.isEnabled = isEnabled;
        this.value = value;
    }

    @Override
    public final SettingItem getSetting() {
        return this.setting;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageValueItem)) {
            return false;
        }
        ImageValueItem another = (ImageValueItem) other;
        if (!Equality.areEqual(this.setting, another.setting)) {
            return false;
        }
        if (this.isEnabled != another.isEnabled) {
            return false;
        }
        if (!Equality.areEqual(this.value, another.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.setting.hashCode() * 31;
        // The flag hashes to 1231 or 1237, the same values as Boolean.hashCode, and each field is
        // folded in by multiplying by 31; a null value adds 0.
        i += this.isEnabled ? 1231 : 1237;
        i *= 31;
        int i2 = this.value == null ? 0 : this.value.hashCode();
        return i + i2;
    }

    @Override
    public final String toString() {
        StringBuilder localStringBuilder = new StringBuilder("ImageValueItem(setting=");
        localStringBuilder.append(this.setting);
        localStringBuilder.append(", isEnabled=");
        localStringBuilder.append(this.isEnabled);
        localStringBuilder.append(", value=");
        return FieldKeys.concat(localStringBuilder, this.value, ")");
    }
}
