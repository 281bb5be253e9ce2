/*
 * Holds a visibility flag and a list of poisoning features, which the constructor always sets to
 * the shared empty list. Equality, hashing and text cover both fields.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PreReleaseInfo {
    public final boolean isInvisible;
    public final List poisoningFeatures;

    static {
        new PreReleaseInfo(false);
    }

    public PreReleaseInfo(boolean isInvisible) {
        super();
        EmptyList emptyList = EmptyList.INSTANCE;
        this.isInvisible = isInvisible;
        this.poisoningFeatures = emptyList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PreReleaseInfo)) {
                return false;
            }
            PreReleaseInfo other = (PreReleaseInfo) obj;
            return this.isInvisible == other.isInvisible
                    && Equality.areEqual(this.poisoningFeatures, other.poisoningFeatures);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.poisoningFeatures.hashCode() +
                ((this.isInvisible ? 1231 : 1237) * 31);
    }

    @Override
    public final String toString() {
        return "PreReleaseInfo(isInvisible=" + this.isInvisible +
                ", poisoningFeatures=" + this.poisoningFeatures + ")";
    }
}
