/*
 * KClass view over a ClassSource. Equality and hashing delegate to the source, while
 * getKotlinClass and toString fetch the source's ClassObject on each call.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class ClassReference implements KClass {

    public final ClassSource source;

    public ClassReference(ClassSource source) {
        this.source = source;
    }

    @Override
    public final TypeTable getKotlinClass() {
        ClassObject classObject = this.source.getClassObject();
        // Throws NullPointerException if the source has no class object, rather than returning
        // null.
        classObject.getClass();
        return classObject;
    }

    @Override
    public final boolean equals(Object other) {
        ClassReference otherRef = null;
        if(other instanceof ClassReference) {
            otherRef = (ClassReference) other;
        }

        // When other is not a ClassReference, the source is compared with null, so the outcome
        // depends on ClassSource.equals(null).
        return this.source.equals(otherRef != null ? otherRef.source : null);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        ClassObject classObject = this.source.getClassObject();
        classObject.getClass();
        return "Class{" + classObject + '}';
    }
}
