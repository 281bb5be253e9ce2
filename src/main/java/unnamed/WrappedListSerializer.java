/*
 * Encodes a WrappedList as a plain list of ListEntrySerializer elements, and decodes such a list
 * back into a new WrappedList.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class WrappedListSerializer implements KSerializer {

    public static final WrappedListSerializer instance = new WrappedListSerializer();

    public static final WrappedListDescriptor descriptor = WrappedListDescriptor.INSTANCE;

    @Override
    public void serialize(CollectionUtils encoder, Object value) {
        WrappedList collection = (WrappedList) value;

        StreamUtils.verifyEncoder(encoder);
        final KSerializer elementSerializer = ListEntrySerializer.INSTANCE;
        // serialize builds its own list descriptor around the element descriptor instead of using
        // WrappedListDescriptor.INSTANCE, which is what getDescriptor returns.
        final ListDescriptor serializer = new ListDescriptor(
            Objects.requireNonNull(elementSerializer.getDescriptor()), 1
        );

        int size = collection.size();
        CollectionUtils composite = encoder.beginStructure(serializer);
        Iterator it = collection.iterator();
        // Writes exactly size() elements in iterator order, using each element's position as its
        // index, so the third element goes at index 2.
        for(int index = 0; index < size; ++index) {
            final Object element = it.next();
            composite.encodeElement(serializer, index, elementSerializer, element);
        }

        composite.endStructure(serializer);
    }

    public Object deserialize(Decoder decoder) {
        StreamUtils.verifyDecoder(decoder);
        final ListEntrySerializer elementSerializer = ListEntrySerializer.INSTANCE;
        // ListReader reads the whole list, and the result is wrapped directly in a new
        // WrappedList.
        final ListReader deserializer = new ListReader(elementSerializer, 0);
        return new WrappedList((List) deserializer.read(decoder));
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
