/*
 * Serializer for byte arrays built on ArraySerializerBase. Decoding starts from empty() or
 * toBuilder, and readElement appends each decoded byte to a ByteBuilder. Encoding walks the first
 * size bytes and emits an element marker before each byte.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ByteArraySerializer extends ArraySerializerBase {
    /**
     * Shared instance that uses ByteSerializer as its element serializer.
     */
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer(ByteSerializer.INSTANCE);
    public ByteArraySerializer(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public final Object empty() {
        return new byte[0];
    }

    @Override
    public final Object toBuilder(Object content) {
        // A null content reaches getClass and throws NullPointerException; the same guard appears
        // in the methods below.
        if (content == null) {
            content.getClass();
        }

        // The builder takes the given array as its buffer, with size equal to its length, and then
        // ensureCapacity(10) is called on it before any appends.
        ByteBuilder builder = new ByteBuilder();
        builder.buffer = (byte[])content;
        builder.size = builder.buffer.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final int collectionSize(Object content) {
        if (content == null) {
            content.getClass();
        }
        return ((byte[])content).length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object builder) {
        if (builder == null) {
            builder.getClass();
        }
        var b = decoder.decodeByteElement(this.descriptor, index);

        // Counter.increment receives the builder first; the byte is then stored at index size and
        // size moves on by one, so size 3 writes buffer[3] and becomes 4.
        Counter.increment((ByteBuilder)builder);

        ((ByteBuilder)builder).buffer[((ByteBuilder)builder).size++] = b;
    }

    @Override
    public final void writeContent(CollectionUtils encoder, Object content, int size) {
        if (encoder == null) {
            encoder.getClass();
        }

        if (content == null) {
            content.getClass();
        }

        // Each of the first size bytes is announced by encodeElement with its index i, and
        // encodeByte then writes it.
        for (int i = 0; i < size; ++i) {
            var bytes = (byte[])content;
            var b = bytes[i];

            var descriptor = this.descriptor;

            descriptor.getClass();

            encoder.encodeElement(descriptor, i);
            encoder.encodeByte(b);
        }
    }
}
