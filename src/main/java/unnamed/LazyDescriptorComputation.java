/*
 * Computes one step of resolving a deserialized property, chosen by kind. Kinds 0 and 1 build a
 * storage.a value from the container's class scope around a new computation of kind 2 or 3, which
 * shares this instance's context, property and type source. Kind 2 resolves through the
 * container's PropertyResolver.resolveProperty, and every other kind through resolveLazyProperty.
 * Both use the member container for the context's owner and the type source's classifier binding.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class LazyDescriptorComputation implements Supplier {
    public final int kind;
    public final DeserializationContext context;
    public final ProtoBuf.Property property;
    public final TypeSource typeSource;

    @Override
    public final Object compute() {
        ResolvedValue resolveProperty;
        ResolvedValue resolveLazyProperty;
        switch (this.kind) {
            case 0:
                ClassScope classScope = this.context.components.container.scope;
                // Kind 0 defers to kind 2, so nothing is resolved until that inner computation's
                // compute is called.
                LazyDescriptorComputation computation = new LazyDescriptorComputation(this.context, this.property, this.typeSource, 2);
                // Calling getClass() here only makes a null scope fail at once with
                // NullPointerException.
                classScope.getClass();
                return new kotlin.reflect.jvm.internal.impl.storage.a(classScope, computation);
            case 1:
                ClassScope classScope2 = this.context.components.container.scope;
                LazyDescriptorComputation computation2 = new LazyDescriptorComputation(this.context, this.property, this.typeSource, 3);
                classScope2.getClass();
                return new kotlin.reflect.jvm.internal.impl.storage.a(classScope2, computation2);
            case 2:
                ContextComponents components = this.context.components;
                MemberContainer container = this.context.containerFor(components.owner);
                // The same getClass() null checks cover the container and the binding before the
                // resolver is called.
                container.getClass();
                PropertyResolver resolver = components.container.resolver;
                ClassifierBinding binding = this.typeSource.getClassifierBinding();
                binding.getClass();
                resolveProperty = (ResolvedValue) resolver.resolveProperty(container, this.property, binding);
                return resolveProperty;
            // Kind 3 lands here, and so does any kind above 3.
            default:
                ContextComponents components2 = this.context.components;
                MemberContainer container2 = this.context.containerFor(components2.owner);
                container2.getClass();
                PropertyResolver resolver2 = components2.container.resolver;
                ClassifierBinding binding2 = this.typeSource.getClassifierBinding();
                binding2.getClass();
                resolveLazyProperty = (ResolvedValue) resolver2.resolveLazyProperty(container2, this.property, binding2);
                return resolveLazyProperty;
        }
    }

    public LazyDescriptorComputation(DeserializationContext deserializationContext, ProtoBuf.Property protoBuf$Property, TypeSource typeSource, int i) {
        this.kind = i;
        this.context = deserializationContext;
        this.property = protoBuf$Property;
        this.typeSource = typeSource;
    }
}
