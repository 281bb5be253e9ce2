package unnamed;

import java.util.Map;

/**
 * Acts as a marker descriptor whose presence alone carries meaning, shared through a single
 * instance. Three accessors throw IllegalStateException on any call. Only getContainingClass and
 * toString return normally.
 */
public final class PresenceDescriptor implements Descriptor {

    public static final PresenceDescriptor INSTANCE = new PresenceDescriptor();

    @Override
    public ClassifierBinding getReturnType() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public AnnotationSource getUpperBound() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public Map getValueArguments() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public PathNode getContainingClass() {
        // Resolves a class descriptor from this descriptor through the helper. It returns null
        // when the helper yields nothing or when the class is an error class. Otherwise it returns
        // the second helper's result for that class.
        ClassDescriptor classDescriptor = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.d(this);
        if (classDescriptor != null) {
            ClassDescriptor classDescriptor2 = ErrorTypeFactory.isError(classDescriptor) ? null : classDescriptor;
            if (classDescriptor2 != null) {
                return kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.c(classDescriptor2);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
