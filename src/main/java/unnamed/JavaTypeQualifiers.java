/*
 * An immutable value holding a nullability qualifier, a mutability qualifier and three flags.
 * equals and hashCode both use all five fields, so two instances built from the same arguments
 * compare equal and hash alike.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class JavaTypeQualifiers {

    /**
     * No nullability or mutability qualifier, and all three flags false.
     */
    public static final JavaTypeQualifiers defaultQualifiers =
            new JavaTypeQualifiers( null, false);

    public final NullabilityQualifier nullability;
    public final MutabilityQualifier mutability;
    public final boolean definitelyNotNull;
    public final boolean nullabilityForWarning;
    public final boolean mutabilityForWarning;

    public JavaTypeQualifiers(
            NullabilityQualifier nullabilityQualifier,
            MutabilityQualifier mutabilityQualifier,
            boolean definitelyNotNull,
            boolean isNullabilityQualifierForWarning,
            boolean isMutabilityQualifierForWarning) {
        this.nullability = nullabilityQualifier;
        this.mutability = mutabilityQualifier;
        this.definitelyNotNull = definitelyNotNull;
        this.nullabilityForWarning = isNullabilityQualifierForWarning;
        this.mutabilityForWarning = isMutabilityQualifierForWarning;
    }

    /**
     * Shorthand that leaves mutability null and both warning flags false.
     */
    public JavaTypeQualifiers(
            NullabilityQualifier nullabilityQualifier,
            boolean definitelyNotNull) {
        this(nullabilityQualifier, null, definitelyNotNull, false, false);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof JavaTypeQualifiers)) {
            return false;
        } else {
            JavaTypeQualifiers other = (JavaTypeQualifiers)o;
            // Qualifiers are compared by reference, so two distinct but equal qualifier objects
            // would count as different.
            if (this.nullability != other.nullability) {
                return false;
            } else if (this.mutability != other.mutability) {
                return false;
            } else if (this.definitelyNotNull != other.definitelyNotNull) {
                return false;
            } else if (this.nullabilityForWarning != other.nullabilityForWarning) {
                return false;
            } else {
                return this.mutabilityForWarning == other.mutabilityForWarning;
            }
        }
    }

    public int hashCode() {
        // Uses the usual 31-multiplier chain, with a null qualifier as 0 and booleans as 1231 for
        // true and 1237 for false. For defaultQualifiers this gives 0 for both qualifiers, then
        // (1237*31+1237)*31+1237 = 1228341.
        int nullabilityHash = this.nullability == null ? 0 : this.nullability.hashCode();
        int result = nullabilityHash * 31;
        MutabilityQualifier mutability = this.mutability;

        result += (mutability == null ? 0 : mutability.hashCode());
        result *= 31;
        boolean flag = this.definitelyNotNull;

        result += (flag ? 1231 : 1237);
        result *= 31;
        flag = this.nullabilityForWarning;

        result += (flag ? 1231 : 1237);
        result *= 31;
        flag = this.mutabilityForWarning;

        return result + (flag ? 1231 : 1237);
    }

    public String toString() {
        // Labels the two warning flags with their constructor parameter names rather than the
        // field names.
        return "JavaTypeQualifiers(nullability=" + this.nullability + ", mutability=" + this.mutability + ", definitelyNotNull=" + this.definitelyNotNull + ", isNullabilityQualifierForWarning=" + this.nullabilityForWarning + ", isMutabilityQualifierForWarning=" + this.mutabilityForWarning + ")";
    }
}
