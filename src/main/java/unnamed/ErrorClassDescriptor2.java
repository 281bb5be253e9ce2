/*
 * Class descriptor for Kotlin reflection that stands in for a class that could not be resolved. It
 * lives in the error module, is an open class, and answers every member lookup with an error
 * scope. The constructor creates one declared constructor whose return type is an error type, then
 * passes the scope and that constructor to initialize. Refinement returns the same instance, so a
 * refined view never differs from the original.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class ErrorClassDescriptor2 extends ClassDescriptorImpl {

    public ErrorClassDescriptor2(Name name) {
        super(ErrorTypeFactory.errorModule, name, Modality.OPEN, ClassKind.CLASS, EmptyList.INSTANCE, ClassScope.DEFAULT);
        // The constructor is given an empty list and the default visibility, and its return type
        // is set before the class itself is initialized.
        ConstructorDescriptorImpl constructor = new ConstructorDescriptorImpl(this, null, AnnotationsHolder.EMPTY, true,
                CallableMemberDescriptor.Kind.DECLARATION, AnnotationSource.NONE);
        constructor.initialize(EmptyList.INSTANCE, DescriptorVisibility.DEFAULT);
        // This scope is labelled with the constructor's name and an empty string.
        ErrorScope scope = ErrorTypeFactory.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS,
                new String[]{constructor.getName().name, ""});
        constructor.returnType = new ErrorType(ErrorTypeFactory.createErrorTypeConstructor(ErrorTypeKind.ERROR_CLASS),
                scope, ErrorTypeKind.ERROR_CLASS, EmptyList.INSTANCE, false);
        initialize(scope, SetUtils.setOf(constructor), constructor);
    }

    @Override
    public final MemberScope getMemberScope(TypeAttributes typeAttributes, Proxy proxy) {
        return ErrorTypeFactory.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS,
                new String[]{getName().name, typeAttributes.toString()});
    }

    @Override
    public final RefinableDescriptor refineType(kotlin.reflect.jvm.internal.impl.types.b refiner) {
        return this;
    }

    @Override
    public final RefinableClassDescriptor refine(kotlin.reflect.jvm.internal.impl.types.b refiner) {
        return this;
    }

    @Override
    public final String toString() {
        return getName().asString();
    }
}
