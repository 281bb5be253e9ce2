/*
 * Supplier that computes one of three values for a generated descriptor, chosen by a kind code
 * fixed at construction. Kind 0 gives the child serializers, kind 1 gives a compacted
 * type-parameter array, and any other kind gives a hash of the descriptor combined with its
 * type-parameter descriptors.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.List;

public final class DeferredValueTask implements Supplier {

    public final int getKind;

    public final GeneratedDescriptor getRole;



    public DeferredValueTask(GeneratedDescriptor descriptor, int kind) {
        super();
        this.getKind = kind;
        this.getRole = descriptor;
    }


    @Override
    public final Object get() {
        int kind = this.getKind;
        GeneratedDescriptor descriptor = this.getRole;
        switch (kind) {
            case 0:
                    SerializerSource serializer = descriptor.serializer;
                    Object result;
                    // Without a serializer, the shared empty serializer array is returned instead
                    // of calling childSerializers.
                    if (serializer != null) {
                        result = serializer.childSerializers();
                    } else {
                        result = Equality.EMPTY_SERIALIZERS;
                    }
                    return result;
            case 1:
                    List typeParameters;
                    // When a serializer exists, an empty list is passed to compactArray; otherwise
                    // null is passed.
                    if (descriptor.serializer != null) {
                        typeParameters = new ArrayList(0);
                    } else {
                        typeParameters = null;
                    }

                    return ArrayHelpers.compactArray(typeParameters);
            default:
                    // Reading getValue evaluates the descriptor's lazy type parameters on first
                    // use. Every kind other than 0 and 1 lands in this branch.
                    SerialDescriptor[] parameterDescriptors = (SerialDescriptor[]) descriptor.typeParameters.getValue();
                    Object hash = ViewBindings.hashCodeOf(descriptor, parameterDescriptors);
                    return hash;
        }
    }

}
