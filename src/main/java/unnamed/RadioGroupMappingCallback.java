package unnamed;

import com.quarerix.summit.settings.RadioGroupSettingItem;

import kotlin.jvm.functions.Function2;

/**
 * Passes a pick on to the page only when it changes the group's value: picking the option that
 * is already chosen does nothing.
 */
public final class RadioGroupMappingCallback implements Function2 {
    public final ValueSupplier valueSupplier;
    public final RadioGroupSettingItem item;
    public final Function2 callback;

    public RadioGroupMappingCallback(ValueSupplier valueSupplier, RadioGroupSettingItem item, Function2 callback) {
        this.valueSupplier = valueSupplier;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object adapter, Object optionId) {
        Object current = valueSupplier.get();
        if (current == null) {
            current = Integer.valueOf(item.defaultValue);
        }
        if (current.equals(optionId)) {
            return kotlin.Unit.INSTANCE;
        }
        return callback.invoke(adapter, optionId);
    }
}
