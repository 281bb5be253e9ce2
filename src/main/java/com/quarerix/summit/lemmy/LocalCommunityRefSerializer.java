/*
 * Encodes and decodes CommunityRef.Local as a two-element structure, with instance at index 0 and
 * rawUrl at index 1. The static descriptor fixes those indexes and carries the "t" discriminator
 * annotation. serialize writes the elements by index. deserialize loops over whatever indexes the
 * decoder reports until it signals the end, then builds the object with a bitmask of the fields it
 * saw. The single INSTANCE is what LocalCommunityRefSerializerProvider returns.
 */
package com.quarerix.summit.lemmy;

import kotlinx.serialization.encoding.Encoder;
import unnamed.Logger2;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.v35;

public final class LocalCommunityRefSerializer implements GeneratedSerializer {
    public static final LocalCommunityRefSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor is given this same serializer object, so the serializer is created first
        // and then shared as INSTANCE.
        LocalCommunityRefSerializer serializer = new LocalCommunityRefSerializer();
        INSTANCE = serializer;
        // "2" is the serial name and 2 is the element count; the addElement calls below must match
        // that count, and their order defines indexes 0 and 1.
        PluginGeneratedSerialDescriptor pluginDescriptor =  new PluginGeneratedSerialDescriptor("2", serializer, 2);
        // false marks instance as required; the true on the next line marks rawUrl as optional.
        pluginDescriptor.addElement("instance", false);
        pluginDescriptor.addElement("rawUrl", true);
        pluginDescriptor.pushClassAnnotation(new ClassDiscriminatorAnnotation());
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommunityRef.Local ref = (CommunityRef.Local) value;
        ref.getClass();
        SerialDescriptor descriptor = this.descriptor;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        String instance = ref.instance;
        String rawUrl = ref.rawUrl;
        // instance is written at index 0 on every call, whatever its value.
        structure.Y(descriptor, 0, stringSerializer, instance);
        // rawUrl is optional and only written when set or when defaults are encoded
        if (structure.N0(descriptor) || rawUrl != null) {
            structure.Y(descriptor, 1, stringSerializer, rawUrl);
        }
        // Closes the structure opened by beginStructure above; the two calls must be paired.
        structure.f0(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = this.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        boolean continueLoop = true;
        String instance = null;
        String rawUrl = null;
        int elementIndex;
        // Bitmask of decoded fields: instance sets 1 and rawUrl sets 2. A record with both fields
        // yields 3, and one with only instance yields 1.
        int seenNumbers = 0;
        while (continueLoop) {
            // The decoder picks the order, so the two fields may arrive either way round.
            elementIndex = structure.decodeElementIndex(descriptor);
            // -1 means all elements have been read
            if (elementIndex == -1) {
                continueLoop = false;
            } else if (elementIndex == 0) {
                instance = (String) structure.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, instance);
                seenNumbers |= 1;
            } else if (elementIndex == 1) {
                rawUrl = (String) structure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, rawUrl);
                seenNumbers |= 2;
            } else {
                // Any other index is passed to Logger2.throwUnknownField, and the method returns
                // null right after that call.
                Logger2.throwUnknownField(elementIndex);
                return null;
            }
        }
        // Reached only after the end signal, matching the beginStructure call above.
        structure.endStructure(descriptor);
        // Fields never seen stay null; the mask is passed between the two values, in the
        // constructor's argument order.
        return new CommunityRef.Local(instance, seenNumbers, rawUrl);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element in descriptor order, both built from StringSerializer.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{v35.y(stringSerializer), v35.y(stringSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
