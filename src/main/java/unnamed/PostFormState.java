/*
 * Settings for a text field toolbar: whether a custom toolbar is used, the ordered options it
 * shows, the options hidden from it, and whether labels are shown. The childSerializers array is
 * aligned with the field order and lazily supplies serializers for the two lists only. The mask
 * constructor fills absent fields with the same defaults the no-argument constructor uses, so
 * decoded and freshly built defaults compare equal.
 */
package unnamed;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;

@KotlinSerializable
public final class PostFormState {
    /**
     * Slots 0 and 3 are null because the boolean fields need no child serializer; in PUBLICATION
     * mode a serializer may be built more than once under contention, but only one value is kept.
     */
    public static final ValueHolder[] childSerializers = {null, kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(10)), kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(11)), null};
    public static final TextFieldToolbarSettingsCompanion Companion = new TextFieldToolbarSettingsCompanion();

    public final boolean useCustomToolbar;

    public final List toolbarOptions;

    public final List hiddenOptions;
    public final boolean showLabels;

    // Deserialization constructor: each bit of the mask marks a field that was present in the input.
    public PostFormState(int mask, boolean useCustomToolbar, List toolbarOptions, List hiddenOptions, boolean showLabels) {
        // Bit 1 is useCustomToolbar, 2 toolbarOptions, 4 hiddenOptions and 8 showLabels; for
        // example, mask 6 keeps both given lists and sets both booleans to false.
        this.useCustomToolbar = (mask & 1) == 0 ? false : useCustomToolbar;
        // When absent, this default list of 14 options must stay in the same order as the
        // no-argument constructor's, or equality between the two defaults breaks.
        this.toolbarOptions = (mask & 2) == 0 ? CollectionUtils.listOf(new TextFieldToolbarOption[]{TextFieldToolbarOption.Preview, TextFieldToolbarOption.Drafts, TextFieldToolbarOption.TextEmojisField, TextFieldToolbarOption.Spoiler, TextFieldToolbarOption.Bold, TextFieldToolbarOption.Italic, TextFieldToolbarOption.Strikethrough, TextFieldToolbarOption.Quote, TextFieldToolbarOption.Link, TextFieldToolbarOption.BulletedList, TextFieldToolbarOption.NumberedList, TextFieldToolbarOption.Sarcasm, TextFieldToolbarOption.Image, TextFieldToolbarOption.LinkApp}) : toolbarOptions;
        // A missing hidden list becomes the shared empty list, so nothing is hidden by default.
        this.hiddenOptions = (mask & 4) == 0 ? EmptyList.INSTANCE : hiddenOptions;
        this.showLabels = (mask & 8) == 0 ? false : showLabels;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostFormState)) {
            return false;
        }
        PostFormState postFormState = (PostFormState) obj;
        return this.useCustomToolbar == postFormState.useCustomToolbar && Equality.areEqual(this.toolbarOptions, postFormState.toolbarOptions) && Equality.areEqual(this.hiddenOptions, postFormState.hiddenOptions) && this.showLabels == postFormState.showLabels;
    }

    public final int hashCode() {
        // The hash is chained as useCustomToolbar, then the two lists, then showLabels, matching
        // the fields equals compares.
        return MiscUtils.hashWithList(MiscUtils.hashWithList((this.useCustomToolbar ? 1231 : 1237) * 31, 31, this.toolbarOptions), 31, this.hiddenOptions) + (this.showLabels ? 1231 : 1237);
    }

    public final String toString() {
        return "TextFieldToolbarSettings(useCustomToolbar=" + this.useCustomToolbar + ", toolbarOptions=" + this.toolbarOptions + ", hiddenOptions=" + this.hiddenOptions
                + ", showLabels=" + this.showLabels + ")";
    }

    /**
     * Stores both lists as given, with no defaults applied.
     */
    public PostFormState(boolean useCustomToolbar, List toolbarOptions, List hiddenOptions, boolean showLabels) {
        this.useCustomToolbar = useCustomToolbar;
        this.toolbarOptions = toolbarOptions;
        this.hiddenOptions = hiddenOptions;
        this.showLabels = showLabels;
    }

    public PostFormState() {
        // The defaults are: custom toolbar off, the full 14-option list, no hidden options, and
        // labels off.
        this(false, CollectionUtils.listOf(new TextFieldToolbarOption[]{TextFieldToolbarOption.Preview, TextFieldToolbarOption.Drafts, TextFieldToolbarOption.TextEmojisField, TextFieldToolbarOption.Spoiler, TextFieldToolbarOption.Bold, TextFieldToolbarOption.Italic, TextFieldToolbarOption.Strikethrough, TextFieldToolbarOption.Quote, TextFieldToolbarOption.Link, TextFieldToolbarOption.BulletedList, TextFieldToolbarOption.NumberedList, TextFieldToolbarOption.Sarcasm, TextFieldToolbarOption.Image, TextFieldToolbarOption.LinkApp}), EmptyList.INSTANCE, false);
    }
}
