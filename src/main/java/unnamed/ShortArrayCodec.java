/*
 * Encodes and decodes short[] values as arrays of ShortCodec elements on top of
 * PrimitiveArrayCodec. Decoding fills a ShortArrayBuilder that appends at its position, starting
 * either from an empty array or from an existing array through toBuilder. Encoding writes the
 * first size shorts inline.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

public final class ShortArrayCodec extends PrimitiveArrayCodec {

    public static final ShortArrayCodec INSTANCE = new ShortArrayCodec(ShortCodec.INSTANCE);

    @Override // unnamed.PrimitiveArrayCodec
    public final int collectionSize(Object obj) {
        short[] values = (short[]) obj;
        return values.length;
    }

    @Override // unnamed.PrimitiveArrayCodec
    public final void readElement(CompositeDecoder decoder, int index, Object obj) {
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        short value = decoder.decodeShortElement(this.descriptor, index);
        Counter.increment(builder);
        short[] buffer = builder.buffer;
        int position = builder.position;
        // Writes at the builder's position and then advances it, so shorts land in decode order;
        // index only addresses the descriptor.
        builder.position = position + 1;
        buffer[position] = value;
    }

    @Override // unnamed.PrimitiveArrayCodec
    public final Object toBuilder(Object obj) {
        short[] values = (short[]) obj;
        ShortArrayBuilder builder = new ShortArrayBuilder();
        builder.buffer = values;
        // The position starts at the array's length, so decoded shorts follow the existing ones:
        // for {1, 2, 3}, the next readElement targets index 3.
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override // unnamed.PrimitiveArrayCodec
    public final Object empty() {
        return new short[0];
    }

    @Override // unnamed.PrimitiveArrayCodec
    public final void writeContent(CollectionUtils encoder, Object obj, int size) {
        short[] values = (short[]) obj;
        for (int index = 0; index < size; index++) {
            short value = values[index];
            ArrayDescriptor arrayDescriptor = this.descriptor;
            // Each short is preceded by its inline element index.
            encoder.encodeInlineElement(arrayDescriptor, index);
            encoder.encodeShort(value);
        }
    }

    public ShortArrayCodec(ElementSerializer elementSerializer) {
        super(elementSerializer);
    }
}
