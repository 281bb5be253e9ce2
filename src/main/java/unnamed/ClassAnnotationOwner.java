/*
 * Annotation owner keyed by a class identifier that never holds annotations: findAnnotation always
 * returns null and getAnnotations always returns the empty list. Equality and hashCode depend only
 * on classId, so two owners built for equal identifiers are interchangeable as map keys.
 */
package unnamed;

import java.util.Collection;

import kotlin.collections.EmptyList;

public final class ClassAnnotationOwner extends BaseAnnotations implements AnnotationOwner {
    public final PathNode classId;

    public ClassAnnotationOwner(PathNode classId) {
        super();
        // Calling getClass on the argument throws NullPointerException at construction if classId
        // is null.
        classId.getClass();
        this.classId = classId;
    }

    @Override
    public AnnotationDescriptor findAnnotation(PathNode fqName) {
        // Same null check on the name, done before the unconditional null result.
        fqName.getClass();
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassAnnotationOwner && Equality.areEqual(this.classId, ((ClassAnnotationOwner) other).classId);
    }

    @Override
    public Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public int hashCode() {
        return this.classId.hashCode();
    }

    @Override
    public String toString() {
        return ClassAnnotationOwner.class.getName() + ": " + this.classId;
    }
}
