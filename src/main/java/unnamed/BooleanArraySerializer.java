/*
 * Serializes boolean arrays one element at a time: sizeOf reports the array length, and
 * readElement decodes one boolean through the base class's descriptor and appends it to a growable
 * builder.
 */
package unnamed;

public final class BooleanArraySerializer extends ArraySerializerBase {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanElementSerializer.INSTANCE);

    public BooleanArraySerializer(ValueSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        boolean[] array = (boolean[]) obj;
        return array.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object obj) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) obj;
        boolean value = decoder.decodeBoolean(this.descriptor, index);
        // The buffer is grown first when needed; the value is then stored at the old position and
        // position advances by one.
        ArrayBuilder.ensureCapacity(builder);
        int position = builder.position;
        builder.position = position + 1;
        builder.buffer[position] = value;
    }
}
