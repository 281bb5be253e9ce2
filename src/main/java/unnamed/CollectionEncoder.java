/*
 * Encodes a collection object as one structure: it takes the element count from getSize, opens the
 * structure for the descriptor, writes each element in iteration order through the shared element
 * serializer, then closes it. Decoding one element is routed into rejectBoxedElement, which always
 * throws.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

import java.util.Iterator;

/**
 * Base class for serializers of collection-like types. Encoding writes every element with the
 * element serializer; decoding a single boxed element is rejected.
 */
public abstract class CollectionEncoder extends CollectionSerializerBase {
  public final ValueSerializer serializer;

  public CollectionEncoder(ValueSerializer serializer) {
    this.serializer = serializer;
  }

  @Override
  public void encode(StructureEncoder encoder, Object obj) {
    int size = getSize(obj);
    TypeDescriptor desc = getDescriptor();
    // Throws if the descriptor is null, before any structure is opened.
    desc.getClass();
    StructureEncoder composite = encoder.beginStructure(desc);
    Iterator iterator = iterator(obj);
    // The loop is bounded by getSize rather than hasNext, so the iterator must yield at least size
    // elements or next() fails.
    for (int index = 0; index < size; index++) {
      composite.encodeSerializableElement(getDescriptor(), index, serializer, iterator.next());
    }
    // Closes with the same descriptor instance that opened the structure.
    composite.endStructure(desc);
  }

  @Override
  public void decodeElement(CompositeDecoder decoder, int index, Object obj) {
    rejectBoxedElement(index, obj, decoder.decodeSerializableElement(getDescriptor(), index, serializer, null));
  }

  /** Adding a single boxed element is not supported; builders append elements themselves. */
  public void rejectBoxedElement(int index, Object obj, Object element) {
    ((ElementBuilder) obj).getClass();
    throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
  }
}
