package unnamed;

import com.quarerix.summit.settings.RadioGroupSettingItem;

/**
 * Supplies the option id a radio group shows as chosen: the page's current value, or the group's
 * default when the page has none.
 */
public final class RadioGroupSupplier implements ValueSupplier {
    public final RadioGroupSettingItem item;
    public final ValueSupplier valueSupplier;
    public final byte kind;

    public RadioGroupSupplier(RadioGroupSettingItem item, ValueSupplier valueSupplier, byte kind) {
        this.item = item;
        this.valueSupplier = valueSupplier;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Object value = valueSupplier.get();
        return value != null ? value : Integer.valueOf(item.defaultValue);
    }
}
