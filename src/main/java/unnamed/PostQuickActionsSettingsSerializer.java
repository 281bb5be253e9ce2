/*
 * Kotlin serialization serializer for PostQuickActionsSettings, whose single element "actions"
 * sits at index 0. Serializing writes the actions only when they differ from the list 1001, 1002,
 * 1003 or when the encoder asks for defaults. Deserializing reads elements until the decoder
 * signals the end and records whether actions appeared. Both sides take the list serializer lazily
 * from PostQuickActionsSettings.childSerializers.
 */
package unnamed;

import kotlin.Lazy;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import java.util.List;

public final class PostQuickActionsSettingsSerializer implements KSerializer {
    public static final PostQuickActionsSettingsSerializer INSTANCE = new PostQuickActionsSettingsSerializer();

    private static final SerialDescriptor descriptor;

    static {
        GeneratedDescriptor serialDescriptor = new GeneratedDescriptor("com.quarerix.summit.preferences.PostQuickActionsSettings", INSTANCE, 1);
        serialDescriptor.addElement("actions", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(CollectionUtils encoder, Object value) {
        PostQuickActionsSettings settings = (PostQuickActionsSettings) value;
        List actions = settings.actions;
        SerialDescriptor serialDesc = descriptor;
        CollectionUtils output = encoder.beginStructure(serialDesc);
        Lazy[] serializers = PostQuickActionsSettings.childSerializers;
        // The actions are skipped when they equal the default list, unless defaults are encoded.
        if (output.shouldEncodeElementDefault(serialDesc)
                || !Equality.areEqual(actions, ListUtils.listOf(new Integer[]{1001, 1002, 1003}))) {
            output.encodeSerializableElement(serialDesc, 0, (KSerializer) serializers[0].getValue(), actions);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(SerialDecoder decoder) {
        SerialDescriptor serialDesc = descriptor;
        CompositeReader dec = decoder.beginStructure(serialDesc);
        Lazy[] serializers = PostQuickActionsSettings.childSerializers;
        List list = null;
        boolean reading = true;
        boolean actionsRead = false;
        while (reading) {
            int index = dec.decodeElementIndex(serialDesc);
            // -1 marks the end of the structure in kotlinx.serialization decoding.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // Any index other than 0 is reported as an unknown field.
                Logger2.throwUnknownField(index);
                return null;
            } else {
                // The list read so far is passed as the previous value to the element decoder.
                list = (List) dec.decodeSerializableElement(serialDesc, 0, (KSerializer) serializers[0].getValue(), list);
                actionsRead = true;
            }
        }
        dec.endStructure(serialDesc);
        // The first argument is 1 when actions was read and 0 when it was absent, in which case
        // list is still null.
        return new PostQuickActionsSettings(actionsRead ? 1 : 0, list);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Reports the same lazily created list serializer that serialize and deserialize use for
        // element 0.
        return new KSerializer[]{(KSerializer) PostQuickActionsSettings.childSerializers[0].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
