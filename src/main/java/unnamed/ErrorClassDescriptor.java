/*
 * A single shared class descriptor for an error class. It reports a fixed error name, no
 * containing declaration, empty annotations, parameters and constructors, and is its own original.
 * Lookups that would need a real class return null or false, or throw.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity;

public final class ErrorClassDescriptor implements ClassDescriptor {
    public static final ErrorClassDescriptor INSTANCE = new ErrorClassDescriptor();
    public static final Name ERROR_NAME = Name.of(ErrorEntity.ERROR_MODULE.getDebugText());
    public static final EmptyList EMPTY_LIST = EmptyList.INSTANCE;
    public static final Lazy lazyScope;

    static {
        EmptySet emptySet = EmptySet.INSTANCE;
        // The member scope is built on the first getMemberScope call, and the same instance is
        // returned afterwards.
        lazyScope = kotlin.LazyKt.lazy(LazyInitializers.BUILT_INS);
    }

    @Override
    public final Object getExtension(ExtensionKey key) {
        key.getClass();
        return null;
    }

    @Override
    public final DeclarationDescriptor getContainingDeclaration() {
        return null;
    }

    @Override
    public final Name getName() {
        return ERROR_NAME;
    }

    @Override
    public final DeclarationDescriptor getOriginal() {
        return this;
    }

    @Override
    public final ClassifierDescriptorLike getClassifier(Identity classId) {
        classId.getClass();
        // Classifier lookup is not supported and always throws once the argument has passed its
        // null check.
        throw new IllegalStateException("Should not be called!");
    }

    @Override
    public final BuiltInsBase getMemberScope() {
        return (BuiltInsBase) lazyScope.getValue();
    }

    @Override
    public final Annotations getAnnotations() {
        return Info.EMPTY;
    }

    @Override
    public final List getParameters() {
        return EMPTY_LIST;
    }

    @Override
    public final Collection getConstructors(Identity classId, Transform getParameters) {
        classId.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public final Object accept(FoldingMode foldingMode, Object obj) {
        return null;
    }

    @Override
    public final boolean isSubclass(ClassDescriptor other) {
        other.getClass();
        return false;
    }
}
