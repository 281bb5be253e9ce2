package unnamed;

import com.quarerix.summit.settings.BasicSettingItem;

/**
 * Tap handler of a plain settings row: whatever the row passes, the page's callback receives the
 * row's setting. Mode 0 is a row with the setting's own icon, mode 1 one with an icon the page
 * chose.
 */
public final class BasicItemCallback implements Transform {
    public final Transform callback;
    public final BasicSettingItem item;
    public final byte mode;

    public BasicItemCallback(Transform callback, BasicSettingItem item, byte mode) {
        this.callback = callback;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final Object apply2(Object ignored) {
        return callback.apply2(item);
    }
}
