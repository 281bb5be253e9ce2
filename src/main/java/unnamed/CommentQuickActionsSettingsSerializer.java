/*
 * Reads and writes CommentQuickActionsSettings as a structure with a single optional element named
 * actions. Deserialization walks the element indices the decoder reports, decodes index 0 as the
 * actions list and records its presence in a bit mask, then passes the mask and the list to the
 * settings constructor. Serialization omits the element when it equals the list [1, 2, 3] unless
 * the encoder asks for defaults. Both directions take the list serializer from the settings
 * class's lazily filled childSerializers holder, which must expose it at index 0.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import java.util.List;

public final class CommentQuickActionsSettingsSerializer implements KSerializer {
    public static final CommentQuickActionsSettingsSerializer INSTANCE = new CommentQuickActionsSettingsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.quarerix.summit.preferences.CommentQuickActionsSettings", INSTANCE, 1);
        // The true flag marks actions as optional, so input without it still decodes, with the
        // mask left at 0.
        generatedDescriptor.addElement("actions", true);
        descriptor = generatedDescriptor;
    }

    // Reads elements until the decoder reports the end; the mask records which fields were read.
    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor fieldNamer = descriptor;
        CompositeDecoder structureDecoder = decoder.beginStructure(fieldNamer);
        ValueHolder[] serializers = CommentQuickActionsSettings.childSerializers;
        boolean reading = true;
        int mask = 0;
        List actions = null;
        while (reading) {
            // An index of -1 is the decoder's end-of-structure signal and ends the loop; index 0
            // is the only known element.
            int index = structureDecoder.decodeElementIndex(fieldNamer);
            if (index != -1) {
                if (index != 0) {
                    // Any other index means an element this descriptor does not define, and
                    // decoding stops there.
                    Logger2.throwUnknownField(index);
                    return null;
                }
                // The previously decoded value is passed back in, so a repeated actions element is
                // decoded with the earlier list available to the serializer.
                actions = (List) structureDecoder.decodeSerializableElement(fieldNamer, 0, (KSerializer) serializers[0].getValue(), actions);
                mask = 1;
            } else {
                reading = false;
            }
        }
        structureDecoder.endStructure(fieldNamer);
        return new CommentQuickActionsSettings(mask, actions);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) CommentQuickActionsSettings.childSerializers[0].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // The actions element is written only when it differs from the default or defaults are forced.
    @Override
    public final void serialize(CollectionUtils encoder, Object value) {
        CommentQuickActionsSettings settings = (CommentQuickActionsSettings) value;
        List actions = settings.actions;
        SerialDescriptor fieldNamer = descriptor;
        CollectionUtils structureEncoder = encoder.beginStructure(fieldNamer);
        ValueHolder[] serializers = CommentQuickActionsSettings.childSerializers;
        boolean encodeDefaults = structureEncoder.shouldEncodeElementDefault(fieldNamer);
        // For example, with defaults not forced, actions [1, 2, 3] is left out of the output while
        // [1, 2] is written.
        if (encodeDefaults || !Equality.areEqual(actions, CollectionUtils.listOf(new Integer[]{1, 2, 3}))) {
            structureEncoder.encodeSerializableElement(fieldNamer, 0, (KSerializer) serializers[0].getValue(), actions);
        }
        structureEncoder.endStructure(fieldNamer);
    }
}
