/*
 * Hand-written kotlinx.serialization serializer for UserTagConfig with three elements in fixed
 * order: a string tag name at index 0 and int fill and border colors at 1 and 2. The descriptor
 * built once in the static block is shared by serialize, deserialize and getDescriptor. The
 * element order must stay in step with the indices those methods use and with childSerializers.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.encoding.CompositeDecoder;

import com.quarerix.summit.lemmy.userTags.UserTagConfig;

public final class UserTagConfigSerializer implements TypeSerializer {
    public static final UserTagConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        UserTagConfigSerializer userTagConfigSerializer = new UserTagConfigSerializer();
        INSTANCE = userTagConfigSerializer;
        // Elements are registered in index order, so their positions become the indices 0, 1 and 2
        // used below.
        PluginDescriptor pluginDescriptor = new PluginDescriptor("com.quarerix.summit.lemmy.userTags.UserTagConfig", userTagConfigSerializer, 3);
        pluginDescriptor.addElement("tagName", false);
        pluginDescriptor.addElement("fillColor", false);
        pluginDescriptor.addElement("borderColor", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(CollectionUtils encoder, Object value) {
        UserTagConfig userTagConfig = (UserTagConfig) value;
        // Throws NullPointerException on a null value before anything is written.
        userTagConfig.getClass();
        SerialDescriptor fieldNamer = descriptor;
        encoder = encoder.beginStructure(fieldNamer);
        encoder.encodeStringElement(fieldNamer, 0, userTagConfig.tagName);
        encoder.encodeIntElement(fieldNamer, 1, userTagConfig.fillColor);
        encoder.encodeIntElement(fieldNamer, 2, userTagConfig.borderColor);
        encoder.endStructure(fieldNamer);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        SerialDescriptor fieldNamer = descriptor;
        CompositeDecoder composite = decoder.beginStructure(fieldNamer);

        int i2 = 1;
        // bit mask of the elements that were read
        int n = 0;
        String string = null;
        int n2 = 0;
        int n3 = 0;

        // Reads elements in whatever order the decoder reports them, until it returns -1. Each
        // read sets one bit in the mask; for example, reading only tagName and borderColor leaves
        // 1 | 4 = 5.
        while (i2 != 0) {
            i = composite.decodeElementIndex(fieldNamer);
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            n3 = composite.decodeIntElement(fieldNamer, 2);
                            n |= 4;
                        } else {
                            // An index outside 0 to 2 goes to Logger2.unknownIndex, and
                            // deserialize returns null.
                            Logger2.unknownIndex(i);
                            return null;
                        }
                    } else {
                        n2 = composite.decodeIntElement(fieldNamer, 1);
                        n |= 2;
                    }
                } else {
                    string = composite.decodeStringElement(fieldNamer, 0);
                    n |= 1;
                }
            } else {
                i2 = 0;
            }
        }

        composite.endStructure(fieldNamer);
        // The seen-mask is passed along with the three values; elements the input lacked arrive as
        // null or 0.
        return new UserTagConfig(string, n, n2, n3);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order matches the descriptor's elements: one string serializer, then two int
        // serializers.
        KSerializer[] serializers = new KSerializer[3];
        serializers[0] = StringValueSerializer.INSTANCE;
        serializers[1] = IntValueSerializer.INSTANCE;
        serializers[2] = IntValueSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
