/*
 * Supplier whose get runs one of three computations on the same descriptor owner, chosen by kind
 * at construction. Kind 1 turns the owner's Java class type parameters into resolved type
 * parameters. Kind 0 always returns null. Any other kind returns DescriptorFactory.create for the
 * owner.
 */
package unnamed;

import java.util.ArrayList;

public final class DescriptorResultSupplier implements Supplier {
    public final int kind;
    public final DescriptorOwner owner;

    public DescriptorResultSupplier(DescriptorOwner descriptor, int i) {
        this.kind = i;
        this.owner = descriptor;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                if (kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.f(this.owner) != null) {
                    ((ClassDescriptorHolder) this.owner.parentContext.components).settings.getClass();
                }
                return null;
            case 1:
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a javaClass = this.owner.javaClass;
                ArrayList typeParams = javaClass.getTypeParameters();
                ArrayList types = new ArrayList<>(CollectionUtils.sizeOrDefault(typeParams, 10));
                // Every Java type parameter has to resolve. A null from the resolver throws
                // AssertionError, so the returned list has one entry per parameter, in the order
                // getTypeParameters gives.
                for (JavaTypeParameter javaParam : (ArrayList<JavaTypeParameter>) typeParams) {
                    TypeParameter parameter = ((Subst) this.owner.context.typeParameterResolver).resolveTypeParameter(javaParam);
                    if (parameter == null) {
                        throw new AssertionError("Parameter " + javaParam + " surely belongs to class " + javaClass + ", so it must be resolved");
                    }
                    types.add(parameter);
                }
                return types;
            default:
                return DescriptorFactory.create(this.owner);
        }
    }
}
