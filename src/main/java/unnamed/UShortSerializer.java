/*
 * Serializer for UShort that writes its underlying short through an inline descriptor named
 * "kotlin.UShort", backed by the short primitive serializer. Deserialization reads a short through
 * the same descriptor and wraps it again.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.Decoder;

public final class UShortSerializer implements KSerializer {

    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final InlineDescriptor descriptor =
        InlineDescriptors.inlinePrimitiveDescriptor(ShortSerializer.INSTANCE, "kotlin.UShort");

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        short value = ((UShort) obj).data;
        // encodeInline returns the encoder that receives the inline value, and the raw short is
        // written through it.
        Encoder inlineEncoder = encoder.encodeInline(UShortSerializer.descriptor);
        inlineEncoder.encodeShort(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return UShortSerializer.descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Decoder inlineDecoder = decoder.decodeInline(UShortSerializer.descriptor);
        short value = inlineDecoder.decodeShort();
        return new UShort(value);
    }
}
