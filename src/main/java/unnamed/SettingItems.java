/*
 * Static factories that turn setting definitions into SettingItemModel rows. Each supplies the
 * item, its title and subtitle, an int value, a boolean flag, a value supplier and an optional
 * callback. Radio groups wrap the caller's supplier and function in RadioGroupSupplier and
 * RadioGroupCallback. The mapping variant first wraps its function in RadioGroupMappingCallback,
 * then goes through radioGroupItem. Basic items read their value from the item and use 0 when it
 * is null.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.RadioGroupSettingItem;
import com.quarerix.summit.settings.TextValueSettingItem;

import kotlin.jvm.functions.Function2;

public abstract class SettingItems {

    public static final SettingItemModel radioGroupItem(final ValueSupplier valueSupplier, final RadioGroupSettingItem radioGroupSettingItem, final Function2 function2) {
        SettingItemModel settingItemModel = null;

        // A null radio group item throws NullPointerException before any model is built.
        if (radioGroupSettingItem == null) {
            throw new NullPointerException();
        } else {
            // Value 0 and flag true. The supplier reads through the item and valueSupplier, and
            // the callback wraps function2 with the item.
            settingItemModel = new SettingItemModel(radioGroupSettingItem,
                radioGroupSettingItem.title,
                radioGroupSettingItem.description,
                0,
                true,
                new RadioGroupSupplier(radioGroupSettingItem, valueSupplier, (byte) 20),
                new RadioGroupCallback(function2, radioGroupSettingItem, (byte) 23),
                null);

            return settingItemModel;
        }
    }

    public static final SettingItemModel basicItem(BasicSettingItem settingItem) {
        int value;
        // A missing value becomes 0; a boxed 7 becomes 7.
        Integer boxedValue = settingItem.icon;
        if (boxedValue != null) {
            value = boxedValue.intValue();
        } else {
            value = 0;
        }

        // The only factory here with flag false and no callback; an ItemNoOp stands in as the
        // supplier.
        SettingItemModel model = new SettingItemModel(settingItem, settingItem.title, settingItem.description, value, false, new ItemNoOp((byte) 15), null, null);
        return model;
    }

    /**
     * Uses the caller's value instead of the item's, and BasicItemCallback mode 1 wraps the
     * function.
     */
    public static final SettingItemModel basicItemWithValue(BasicSettingItem settingItem, int value, Transform selectedEntitiesFlow) {
        SettingItemModel settingItemModel = new
            SettingItemModel(settingItem, settingItem.title, settingItem.description, value, true,
            new ItemNoOp((byte) 14), new BasicItemCallback(selectedEntitiesFlow, settingItem, (byte) 1), null);

        return settingItemModel;
    }

    /**
     * Like basicItem, but with flag true and a BasicItemCallback in mode 0, and a null item is
     * rejected explicitly.
     */
    public static final SettingItemModel basicItemWithAction(BasicSettingItem settingItem, Transform selectedEntitiesFlow) {
        int value;
        if (settingItem == null) {
            throw new NullPointerException();
        } else {
            Integer boxedValue = settingItem.icon;
            if (boxedValue != null) {
                value = boxedValue.intValue();
            } else {
                value = 0;
            }

            SettingItemModel model = new SettingItemModel(settingItem, settingItem.title, settingItem.description, value, true, new ItemNoOp((byte) 13), new BasicItemCallback(selectedEntitiesFlow, settingItem, (byte) 0), null);
            return model;
        }
    }

    public static final SettingItemModel textValueItem(TextValueSettingItem settingItem, ValueSupplier value, Transform callback) {
        // The caller's supplier and callback go into the model unchanged.
        SettingItemModel settingItemModel = new SettingItemModel(settingItem, settingItem.title, settingItem.description, 0, true, value, callback, null);

        return settingItemModel;
    }

    public static SettingItemModel textValueItemWithFragment(TextValueSettingItem settingItem, ValueSupplier valueSupplier, FragmentActivity activity, int i) {
        // The flag is true when bit 4 of i is clear: i = 0 gives true, and i = 4 or i = 5 gives
        // false.
        boolean z = (4 & i) == 0;
        return new SettingItemModel(settingItem, settingItem.title, settingItem.description, 0, true, valueSupplier, new TextFragmentCallback(settingItem, valueSupplier, z, activity), null);
    }

    /**
     * A null radio group item throws NullPointerException here, before the mapping callback is
     * built.
     */
    public static final SettingItemModel radioGroupItemWithMapping(final ValueSupplier valueSupplier, final RadioGroupSettingItem radioGroupSettingItem, final Function2 value) {
        SettingItemModel settingItemModel = null;

        if (radioGroupSettingItem == null) {
            throw new NullPointerException();
        } else {
            // The mapping callback combines the supplier, the item and value. radioGroupItem then
            // wraps it once more in RadioGroupCallback.
            settingItemModel = radioGroupItem(valueSupplier, radioGroupSettingItem,
                new RadioGroupMappingCallback(valueSupplier, radioGroupSettingItem, value));

            return settingItemModel;
        }
    }
}
