/*
 * Serializes PostHeaderVersion as an inline wrapper around one int. The descriptor is built once
 * in the static block with a single element named value. Both directions pass through the inline
 * encoder or decoder for that descriptor before the int is written or read, so they must stay
 * symmetric.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;

public final class PostHeaderVersionSerializer implements ValueSerializer {
    public static final PostHeaderVersionSerializer INSTANCE = new PostHeaderVersionSerializer();
    private static final SerialDescriptor descriptor;

    static {
        GeneratedDescriptor generatedDescriptor = new InlineDescriptor("com.quarerix.summit.preferences.PostHeaderVersion", INSTANCE);
        generatedDescriptor.addElement("value", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The single child serializer matches the one int element declared in the descriptor.
        return new KSerializer[]{IntValueSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int value = decoder.decodeInline(descriptor).decodeInt();
        return new PostHeaderVersion(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        int iValue = ((PostHeaderVersion) value).value;
        encoder.encodeInline(descriptor).encodeInt(iValue);
    }

}
