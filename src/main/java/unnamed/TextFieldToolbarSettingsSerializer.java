/*
 * Converts TextFieldToolbarSettings to and from an encoded form field by field, against one shared
 * descriptor of four elements at indices 0 to 3. Writing opens a structure on the encoder, emits
 * each field only if it differs from its default or the format asks for defaults, then closes it.
 * Reading loops over element indices until -1 and passes a bit mask of the fields seen, with their
 * values, to the TextFieldToolbarSettings constructor.
 */
package unnamed;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TextFieldToolbarSettingsSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it already exists when the descriptor is built around
     * it.
     */
    public static final TextFieldToolbarSettingsSerializer INSTANCE = new TextFieldToolbarSettingsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of the k calls fixes indices 0 to 3, which a, b and c all rely on.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.quarerix.summit.preferences.TextFieldToolbarSettings", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("useCustomToolbar", true);
        pluginGeneratedSerialDescriptor.addElement("toolbarOptions", true);
        pluginGeneratedSerialDescriptor.addElement("hiddenOptions", true);
        pluginGeneratedSerialDescriptor.addElement("showLabels", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TextFieldToolbarSettings settings = (TextFieldToolbarSettings) value;
        boolean showLabels = settings.showLabels;
        List hiddenOptions = settings.hiddenOptions;
        List toolbarOptions = settings.toolbarOptions;
        boolean useCustomToolbar = settings.useCustomToolbar;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder target = encoder.beginStructure(serialDesc);
        kotlin.Lazy[] serializers = TextFieldToolbarSettings.childSerializers;
        // Default values are only written when the encoder asks for them.
        if (target.shouldEncodeElementDefault(serialDesc, 0) || useCustomToolbar) {
            target.encodeBooleanElement(serialDesc, 0, useCustomToolbar);
        }
        // toolbarOptions is skipped when it equals against this fourteen-entry default
        // list.
        if (target.shouldEncodeElementDefault(serialDesc, 1) || !Equality.areEqual(toolbarOptions,
                kotlin.collections.CollectionsKt.listOf(new TextFieldToolbarOption[]{TextFieldToolbarOption.Preview, TextFieldToolbarOption.Drafts,
                TextFieldToolbarOption.TextEmojisField, TextFieldToolbarOption.Spoiler, TextFieldToolbarOption.Bold,
                TextFieldToolbarOption.Italic, TextFieldToolbarOption.Strikethrough, TextFieldToolbarOption.Quote,
                TextFieldToolbarOption.Link, TextFieldToolbarOption.BulletedList, TextFieldToolbarOption.NumberedList,
                TextFieldToolbarOption.Sarcasm, TextFieldToolbarOption.Image, TextFieldToolbarOption.LinkApp}))) {
            target.encodeSerializableElement(serialDesc, 1, (KSerializer) serializers[1].getValue(), toolbarOptions);
        }
        // An empty hiddenOptions matches its default, so it is written only when defaults are asked for.
        if (target.shouldEncodeElementDefault(serialDesc, 2) || !Equality.areEqual(hiddenOptions, EmptyList.INSTANCE)) {
            target.encodeSerializableElement(serialDesc, 2, (KSerializer) serializers[2].getValue(), hiddenOptions);
        }
        if (target.shouldEncodeElementDefault(serialDesc, 3) || showLabels) {
            target.encodeBooleanElement(serialDesc, 3, showLabels);
        }
        // Closes the structure opened by beginStructure, after every element write.
        target.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder source = decoder.beginStructure(serialDesc);
        kotlin.Lazy[] serializers = TextFieldToolbarSettings.childSerializers;
        boolean useCustomToolbar = false;
        List toolbarOptions = null;
        List hiddenOptions = null;
        boolean showLabels = false;
        // Bit n is set when element n arrives; reading only toolbarOptions and showLabels gives 2
        // | 8 = 10.
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            // The loop accepts elements in any order and stops at -1.
            int index = source.decodeElementIndex(serialDesc);
            if (index != -1) {
                if (index == 0) {
                    useCustomToolbar = source.decodeBooleanElement(serialDesc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    toolbarOptions = (List) source.decodeSerializableElement(serialDesc, 1, (KSerializer) serializers[1].getValue(), toolbarOptions);
                    seenMask |= 2;
                } else if (index == 2) {
                    hiddenOptions = (List) source.decodeSerializableElement(serialDesc, 2, (KSerializer) serializers[2].getValue(), hiddenOptions);
                    seenMask |= 4;
                } else if (index == 3) {
                    showLabels = source.decodeBooleanElement(serialDesc, 3);
                    seenMask |= 8;
                } else {
                    // An index outside 0 to 3 is an unknown field.
                    throw new UnknownFieldException(index);
                }
            } else {
                reading = false;
            }
        }
        source.endStructure(serialDesc);
        return new TextFieldToolbarSettings(seenMask, useCustomToolbar, toolbarOptions, hiddenOptions, showLabels);
    }

    @Override
    public final KSerializer[] childSerializers() {
        kotlin.Lazy[] serializers = TextFieldToolbarSettings.childSerializers;
        // Same order as the element indices: BooleanSerializer for the booleans at 0 and 3, the list
        // serializers at 1 and 2.
        return new KSerializer[]{BooleanSerializer.INSTANCE, (KSerializer) serializers[1].getValue(), (KSerializer) serializers[2].getValue(), BooleanSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
