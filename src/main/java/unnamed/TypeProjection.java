/*
 * Immutable pairing of a variance and a type with value equality: equals matches variance by
 * reference and type through Equality.areEqual, and hashCode computes 31 * hash(variance) +
 * hash(type), counting null as 0.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.km.KmVariance;

public final class TypeProjection {
    public static final TypeProjection STAR;
    public final KmVariance variance;
    public final KotlinType type;

    static {
        // Both parts are null, so any other projection with both parts null equals STAR and hashes
        // to 0.
        STAR = new TypeProjection(null, null);
    }

    public TypeProjection(KmVariance kmVariance, KotlinType kmType) {
        this.variance = kmVariance;
        this.type = kmType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        TypeProjection o = (TypeProjection) obj;
        if (this.variance != o.variance) {
            return false;
        }
        if (!Equality.areEqual(this.type, o.type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        KmVariance kmVariance = this.variance;
        // Example: a null variance with a type whose hash is 5 gives 0 * 31 + 5 = 5.
        int i = (kmVariance == null ? 0 : kmVariance.hashCode()) * 31;
        KotlinType kmType = this.type;
        int i2 = i + (kmType != null ? kmType.hashCode() : 0);
        return i2;
    }

    @Override
    public final String toString() {
        return "KmTypeProjection(variance=" + this.variance + ", type=" + this.type + ")";
    }
}
