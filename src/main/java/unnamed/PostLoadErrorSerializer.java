/*
 * kotlinx.serialization serializer for PostLoadError with four elements at fixed indices:
 * errorCode 0, errorMessage 1, isRetryable 2, isLoading 3. serialize writes all four in index
 * order. deserialize reads elements in whatever order the decoder reports them, records which ones
 * arrived in a bitmask, and passes that mask with the values to the PostLoadError constructor. The
 * descriptor, childSerializers and both methods must agree on this index order.
 */
package unnamed;

import kotlinx.serialization.internal.BooleanSerializer;

import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.Decoder;

import com.quarerix.summit.lemmy.community.PostLoadError;

public final class PostLoadErrorSerializer implements KSerializer {
    /**
     * Declared before the static block, so it is already set when the block passes it to the
     * descriptor; moving it below the block would pass null.
     */
    public static final PostLoadErrorSerializer INSTANCE = new PostLoadErrorSerializer();
    private static final TypeDescriptor descriptor;

    static {
        // The element count 4 must match the addElement calls that follow, and the order of those
        // calls defines the indices used below.
        GeneratedTypeDescriptor pluginDescriptor = new GeneratedTypeDescriptor("com.quarerix.summit.lemmy.community.PostLoadError", INSTANCE, 4);
        pluginDescriptor.addElement("errorCode", false);
        pluginDescriptor.addElement("errorMessage", false);
        pluginDescriptor.addElement("isRetryable", false);
        pluginDescriptor.addElement("isLoading", false);
        descriptor = pluginDescriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        TypeDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        // Fields absent from the input keep these defaults: 0, null, false and false.
        boolean reading = true;
        boolean isRetryable = false;
        boolean isLoading = false;
        String errorMessage = null;
        int errorCode = 0;
        int seenFields = 0;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            // -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                errorCode = input.decodeIntElement(desc, 0);
                // Each element sets its own bit, 1, 2, 4 or 8 for indices 0 to 3; for example,
                // input with only errorCode and isLoading leaves seenFields at 9.
                seenFields |= 1;
            } else if (index == 1) {
                errorMessage = input.decodeStringElement(desc, 1);
                seenFields |= 2;
            } else if (index == 2) {
                isRetryable = input.decodeBooleanElement(desc, 2);
                seenFields |= 4;
            } else if (index != 3) {
                // Any index outside 0 to 3 goes to Logger2.throwUnknownField, and null is returned
                // only if that call comes back.
                Logger2.throwUnknownField(index);
                return null;
            } else {
                isLoading = input.decodeBooleanElement(desc, 3);
                seenFields |= 8;
            }
        }
        // endStructure runs after the loop, once the decoder has reported that no elements remain.
        input.endStructure(desc);
        return new PostLoadError(seenFields, errorCode, errorMessage, isRetryable, isLoading);
    }

    @Override // kotlinx.serialization.KSerializer
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public final KSerializer[] childSerializers() {
        // The order matches the element indices: int for 0, string for 1, and booleans for 2 and
        // 3.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object value) {
        PostLoadError postLoadError = (PostLoadError) value;
        TypeDescriptor desc = getDescriptor();
        Encoder output = encoder.beginStructure(desc);
        // encodeIntElement takes the descriptor first and the index second, like the other element
        // calls.
        output.encodeIntElement(desc, 0, postLoadError.errorCode);
        output.encodeStringElement(desc, 1, postLoadError.errorMessage);
        output.encodeBooleanElement(desc, 2, postLoadError.isRetryable);
        output.encodeBooleanElement(desc, 3, postLoadError.isLoading);
        output.endStructure(desc);
    }
}
