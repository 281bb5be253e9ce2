/*
 * Base for wrappers around a java.lang.reflect.Type. Equality, hash and text all come from
 * getJavaType(), and annotations are looked up by fully qualified name over getAnnotations().
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Iterator;

public abstract class AnnotatedTypeBase implements AnnotatedElement {
    @Override//AnnotatedElement
    public AnnotationDescriptor findAnnotation(PathNode lName) {
        lName.getClass();
        Iterator iterator = getAnnotations().iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each descriptor's annotation is mapped to its class, then to a class id and its fq
            // name. The first descriptor equal to lName is returned, or null if none matches.
            if (Equality.areEqual(ClassIdHelper.classIdOf(AnnotationNames.javaClass(AnnotationNames.annotationClass(((AnnotationDescriptor) element).annotation))).asFqName(), lName)) {
                return (AnnotationDescriptor) element;
            }
        }


        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // This uses instanceof rather than a class match, so two different subclasses wrapping
        // equal types compare equal, and hashCode agrees because it hashes the same type.
        return other instanceof AnnotatedTypeBase && Equality.areEqual(this.getJavaType(), ((AnnotatedTypeBase) other).getJavaType());
    }

    @Override
    public final int hashCode() {
        return getJavaType().hashCode();
    }

    public abstract Type getJavaType();

    @Override
    public final String toString() {
        return getClass().getName() + ": " + getJavaType();
    }
}
