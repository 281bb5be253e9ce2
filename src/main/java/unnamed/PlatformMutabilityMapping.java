/*
 * Immutable triple of Annotations2 values with field-wise equals, hashCode and toString. Both
 * equals and hashCode dereference all three fields, so a null field throws NullPointerException
 * there.
 */
package unnamed;

/**
 * Triple of Java, Kotlin collections classes and a Kotlin mutable ones.
 */
public final class PlatformMutabilityMapping {
    public final Annotations2 javaClass;
    public final Annotations2 kotlinReadOnly;
    public final Annotations2 kotlinMutable;

    public PlatformMutabilityMapping(Annotations2 javaClass, Annotations2 kotlinReadOnly, Annotations2 kotlinMutable) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlatformMutabilityMapping) {
                PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) obj;
                // Two mappings are equal only when all three pairs of fields are equal.
                if (this.javaClass.equals(platformMutabilityMapping.javaClass) && this.kotlinReadOnly.equals(platformMutabilityMapping.kotlinReadOnly) && this.kotlinMutable.equals(platformMutabilityMapping.kotlinMutable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (javaClass·31 + kotlinReadOnly)·31 + kotlinMutable. For example, field
        // hashes 1, 2 and 3 give (31 + 2)·31 + 3 = 1026.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ")";
    }
}
