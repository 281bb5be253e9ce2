/*
 * Holds the text-field toolbar preferences: whether a custom toolbar is used, the ordered list of
 * shown options, the list of hidden options and whether labels are shown. An instance comes from
 * one of three constructors. The full constructor takes every value. The no-argument constructor
 * applies defaults. The masked constructor fills only the fields whose mask bit is set and
 * defaults the rest. The two default paths must stay in agreement. The static serializer table
 * lines up with the four fields in declaration order, and equals, hashCode and toString cover the
 * same four fields.
 */
package unnamed;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;

@kotlinx.serialization.Serializable
public final class TextFieldToolbarSettings {
    public static final TextFieldToolbarSettingsCompanion Companion = new TextFieldToolbarSettingsCompanion();
    /**
     * One slot per field in declaration order. The two boolean slots are null, and the two list
     * slots hold LazyHolder entries built with LazyThreadSafetyMode.PUBLICATION and a
     * LazySerializerFactory code of 4 or 5. Reordering the fields means reordering this array.
     */
    public static final kotlin.Lazy[] childSerializers = new kotlin.Lazy[]{null, kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerFactory((byte) 4)), kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerFactory((byte) 5)), null};
    public final boolean useCustomToolbar;
    public final List toolbarOptions;
    public final List hiddenOptions;
    public final boolean showLabels;

    public TextFieldToolbarSettings(boolean useCustomToolbar, List toolbarOptions, List hiddenOptions, boolean showLabels) {
        // Calling getClass on a null list throws NullPointerException, so both lists are required;
        // the booleans need no check.
        toolbarOptions.getClass();
        hiddenOptions.getClass();
        this.useCustomToolbar = useCustomToolbar;
        this.toolbarOptions = toolbarOptions;
        this.hiddenOptions = hiddenOptions;
        this.showLabels = showLabels;
    }

    // Bits of the mask mark which values were present; missing ones take their defaults.
    public TextFieldToolbarSettings(int mask, boolean useCustomToolbar, List toolbarOptions, List hiddenOptions, boolean showLabels) {
        // Bit 1 is useCustomToolbar, 2 is toolbarOptions, 4 is hiddenOptions and 8 is showLabels.
        // For mask 5 only useCustomToolbar and hiddenOptions come from the arguments;
        // toolbarOptions gets the fourteen-option default list and showLabels is false.
        if ((mask & 1) == 0) {
            this.useCustomToolbar = false;
        } else {
            this.useCustomToolbar = useCustomToolbar;
        }
        if ((mask & 2) == 0) {
            // This default list must match the one in the no-argument constructor, or an object
            // built with this field absent would differ from a freshly built default.
            this.toolbarOptions = kotlin.collections.CollectionsKt.listOf(new TextFieldToolbarOption[]{
                    TextFieldToolbarOption.Preview,
                    TextFieldToolbarOption.Drafts,
                    TextFieldToolbarOption.TextEmojisField,
                    TextFieldToolbarOption.Spoiler,
                    TextFieldToolbarOption.Bold,
                    TextFieldToolbarOption.Italic,
                    TextFieldToolbarOption.Strikethrough,
                    TextFieldToolbarOption.Quote,
                    TextFieldToolbarOption.Link,
                    TextFieldToolbarOption.BulletedList,
                    TextFieldToolbarOption.NumberedList,
                    TextFieldToolbarOption.Sarcasm,
                    TextFieldToolbarOption.Image,
                    TextFieldToolbarOption.LinkApp
            });
        } else {
            this.toolbarOptions = toolbarOptions;
        }
        if ((mask & 4) == 0) {
            this.hiddenOptions = EmptyList.INSTANCE;
        } else {
            this.hiddenOptions = hiddenOptions;
        }
        if ((mask & 8) == 0) {
            this.showLabels = false;
        } else {
            this.showLabels = showLabels;
        }
    }

    /**
     * Equivalent to the masked constructor with mask 0: custom toolbar off, all fourteen options
     * shown in this order, nothing hidden and labels off.
     */
    public TextFieldToolbarSettings() {
        this(false, kotlin.collections.CollectionsKt.listOf(new TextFieldToolbarOption[]{
                TextFieldToolbarOption.Preview,
                TextFieldToolbarOption.Drafts,
                TextFieldToolbarOption.TextEmojisField,
                TextFieldToolbarOption.Spoiler,
                TextFieldToolbarOption.Bold,
                TextFieldToolbarOption.Italic,
                TextFieldToolbarOption.Strikethrough,
                TextFieldToolbarOption.Quote,
                TextFieldToolbarOption.Link,
                TextFieldToolbarOption.BulletedList,
                TextFieldToolbarOption.NumberedList,
                TextFieldToolbarOption.Sarcasm,
                TextFieldToolbarOption.Image,
                TextFieldToolbarOption.LinkApp
        }), EmptyList.INSTANCE, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldToolbarSettings)) {
            return false;
        }
        TextFieldToolbarSettings textFieldToolbarSettings = (TextFieldToolbarSettings) obj;
        // Booleans compare with == and lists through ArrayUtils.areEqual; the && chain stops at
        // the first differing field.
        return this.useCustomToolbar == textFieldToolbarSettings.useCustomToolbar && Equality.areEqual(this.toolbarOptions, textFieldToolbarSettings.toolbarOptions) && Equality.areEqual(this.hiddenOptions, textFieldToolbarSettings.hiddenOptions) && this.showLabels == textFieldToolbarSettings.showLabels;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Each field in
        // turn is folded in as hash * 31 + the field's hash.
        return (((this.useCustomToolbar ? 1231 : 1237) * 31 + this.toolbarOptions.hashCode()) * 31 + this.hiddenOptions.hashCode()) * 31 + (this.showLabels ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "TextFieldToolbarSettings(useCustomToolbar=" + this.useCustomToolbar + ", toolbarOptions=" + this.toolbarOptions
                + ", hiddenOptions=" + this.hiddenOptions + ", showLabels=" + this.showLabels + ")";
    }
}
