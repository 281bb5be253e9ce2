package unnamed;

import com.quarerix.summit.settings.RadioGroupSettingItem;

import kotlin.jvm.functions.Function2;

/**
 * Called with the adapter and the option id the user picked in a radio group; hands both to the
 * page's callback.
 */
public final class RadioGroupCallback implements Function2 {
    public final Function2 callback;
    public final RadioGroupSettingItem item;
    public final byte kind;

    public RadioGroupCallback(Function2 callback, RadioGroupSettingItem item, byte kind) {
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object adapter, Object optionId) {
        return callback.invoke(adapter, optionId);
    }
}
