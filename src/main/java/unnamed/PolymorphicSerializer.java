/*
 * Serializer for values polymorphic over baseClass, whose descriptor is built lazily on first
 * request and which can carry the base class's annotations.
 */
package unnamed;

import kotlin.Lazy;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;

public final class PolymorphicSerializer extends BasePolymorphicSerializer {
    public final ClassReference baseClass;
    public final Lazy descriptor;
    public List annotations = EmptyList.INSTANCE;

    public PolymorphicSerializer(ClassReference baseClass, Annotation[] classAnnotations) {
        this(baseClass);
        // Arrays.asList gives a fixed-size view backed by the array, so later writes to the array
        // show through.
        List asList = Arrays.asList(classAnnotations);
        this.annotations = asList;
    }

    @Override
    public final Descriptor getDescriptor() {
        return (Descriptor) this.descriptor.getValue();
    }

    public PolymorphicSerializer(ClassReference baseClass) {
        this.baseClass = baseClass;
        // PUBLICATION mode lets racing threads each compute the descriptor, but all of them then
        // see the first value stored.
        this.descriptor = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DispatchCallable(11, this));
    }

    @Override
    public final ClassReference getBaseClass() {
        return this.baseClass;
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ')';
    }
}
