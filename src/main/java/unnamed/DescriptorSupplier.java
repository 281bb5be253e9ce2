/*
 * A supplier whose kind picks what it computes from a deserialized scope. Kind 0 computes every
 * descriptor of the owner using accept-all kind and name filters, and kind 1 and any other kind
 * return the supertypes of the owner's class descriptor. Each invoke call computes its result
 * anew.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class DescriptorSupplier implements ValueSupplier {

    public final DeserializedScope owner;

    public DescriptorSupplier(DeserializedScope owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                DescriptorKindFilter kindFilter = DescriptorKindFilter.ALL;
                ScopeDefaults.INSTANCE.getClass();
                // The lookup location marks this as a get-all-descriptors request rather than a
                // lookup of one name.
                return this.owner.computeDescriptors(kindFilter, NameFilter.ALL, NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS);
            }
            case 1:
            default: {
                DeserializationContext context = this.owner.context;
                kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.b classDescriptor = this.owner.classDescriptor;
                context.getClass();
                classDescriptor.getClass();
                // The supertypes come from the class descriptor's type constructor, cast to
                // ClassTypeConstructor.
                Collection supertypes = ((ClassTypeConstructor) (TypeConstructorBase) classDescriptor.m()).getSupertypes();
                supertypes.getClass();
                return supertypes;
            }
        }
    }

    /**
     * Set in the constructor; only 0 has its own branch in invoke.
     */
    public final int kind;
}
