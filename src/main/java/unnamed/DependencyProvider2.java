/*
 * Supplies a value for an owner on demand. Kind 0 builds a definition for ProvidedComponent from
 * the owner's definition through DurationUtilsKt.build. Any other kind wraps the owner in an
 * OwnerBackedProvider. Each call builds a fresh object.
 */
package unnamed;

public final class DependencyProvider2 implements ValueSupplier {

    public final DependencyOwner owner;

    public final int kind;

    public DependencyProvider2(final DependencyOwner owner, final int id) {
        this.kind = id;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                final ClassReference classReference = Reflection.factory.classReference(ProvidedComponent.class);
                final ResolutionMode mode = ResolutionMode.DEFAULT;
                return DurationUtilsKt.build(classReference, CollectionUtils.toImmutable(StreamUtils.wrap(DurationUtilsKt.build(owner.definition, null, 7))), 6);
            default:
                return new OwnerBackedProvider(owner);
        }
    }

}
