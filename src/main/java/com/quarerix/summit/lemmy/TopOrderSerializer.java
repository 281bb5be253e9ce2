/*
 * Encodes and decodes CommunitySortOrder.TopOrder as a one-element structure whose only field,
 * timeFrame at index 0, is optional. The element's serializer comes from the
 * CommunitySortOrder.TopOrder.childSerializers array, which serialize, deserialize and
 * childSerializers all read, so the three use the same one. deserialize reads indexes until the
 * decoder signals the end and passes a bitmask of what it saw to the TopOrder constructor. The
 * single INSTANCE is what TopOrderSerializerProvider returns.
 */
package com.quarerix.summit.lemmy;

import kotlinx.serialization.encoding.Encoder;
import unnamed.Logger2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.Lazy;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
public final class TopOrderSerializer implements GeneratedSerializer {
    public static final TopOrderSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        TopOrderSerializer serializer = new TopOrderSerializer();
        INSTANCE = serializer;
        // Serial name "7" with one element; the serializer object is created first because the
        // descriptor is built with it.
        PluginGeneratedSerialDescriptor pluginDescriptor =  new PluginGeneratedSerialDescriptor("7", serializer, 1);
        // true marks timeFrame as optional, which lets serialize leave out the default value.
        pluginDescriptor.addElement("timeFrame", true);
        pluginDescriptor.pushClassAnnotation(new SortOrderClassAnnotation());
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommunitySortOrder.TopOrder order = (CommunitySortOrder.TopOrder) value;
        order.getClass();
        CommunitySortOrder.TimeFrame timeFrame = order.timeFrame;
        SerialDescriptor descriptor = this.descriptor;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        // Entry 0 holds the serializer for timeFrame; getValue yields it.
        Lazy[] childSerializers = CommunitySortOrder.TopOrder.childSerializers;
        // Today is the default time frame, so it is only written when defaults are encoded
        if (structure.N0(descriptor) || timeFrame != CommunitySortOrder.TimeFrame.Today) {
            structure.Z(descriptor, 0, (KSerializer) childSerializers[0].getValue(), timeFrame);
        }
        // Closes the structure opened by beginStructure above.
        structure.f0(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = this.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = CommunitySortOrder.TopOrder.childSerializers;
        boolean continueLoop = true;
        // Stays null when the input has no timeFrame.
        CommunitySortOrder.TimeFrame frame = null;
        int elementIndex;
        // Set to 1 when timeFrame is read and left at 0 when it is absent, as happens when
        // serialize has skipped Today.
        int seenNumbers = 0;
        while (continueLoop) {
            elementIndex = structure.decodeElementIndex(descriptor);
            // -1 means all elements have been read
            if (elementIndex == -1) {
                continueLoop = false;
            }
            else if (elementIndex == 0) {
                // Decoded as non-nullable, unlike the string fields in
                // LocalCommunityRefSerializer.
                frame = (CommunitySortOrder.TimeFrame) structure.decodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), frame);
                seenNumbers |= 1;
            }
            else {
                // Any other index goes to Logger2.throwUnknownField, and null is returned after
                // that call.
                Logger2.throwUnknownField(elementIndex);
                return null;
            }
        }
        structure.endStructure(descriptor);
        // Here the mask comes first in the constructor, followed by the frame.
        return new CommunitySortOrder.TopOrder(seenNumbers, frame);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = CommunitySortOrder.TopOrder.childSerializers;
        // A single entry, matching the descriptor's one element.
        return new KSerializer[]{(KSerializer) childSerializers[0].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
