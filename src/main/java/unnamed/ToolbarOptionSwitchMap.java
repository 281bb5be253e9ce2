/*
 * Builds a static table that maps each TextFieldToolbarOption ordinal to a fixed number from 1 to
 * 14, giving each option a number that does not depend on its ordinal. The array is sized to the
 * enum's constant count, so every ordinal can index it, and any constant not listed keeps 0. For
 * example, Bold maps to 5 and LinkApp maps to 14.
 */
package unnamed;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;

public abstract class ToolbarOptionSwitchMap {
    public static final int[] $SwitchMap$com$quarerix$summit$editTextToolbar$TextFieldToolbarOption;

    static {
        int[] map = new int[TextFieldToolbarOption.values().length];
        // Each entry is guarded separately: if a constant is absent at runtime, NoSuchFieldError
        // leaves its slot at 0 while the other entries and class initialization still succeed.
        try {
            map[TextFieldToolbarOption.Preview.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Drafts.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.TextEmojisField.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Spoiler.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Bold.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Italic.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Strikethrough.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Quote.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Link.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.BulletedList.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.NumberedList.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Sarcasm.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.Image.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFieldToolbarOption.LinkApp.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$editTextToolbar$TextFieldToolbarOption = map;
    }
}
