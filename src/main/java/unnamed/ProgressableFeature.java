/*
 * Value pairing a feature with a float progress; equality, hashing and text form all use both
 * fields.
 */
package unnamed;

public final class ProgressableFeature {
    public final float progress;
    public final FeatureInfo feature;

    public ProgressableFeature(float progress, FeatureInfo feature) {
        this.progress = progress;
        this.feature = feature;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressableFeature)) {
            return false;
        }
        ProgressableFeature progressableFeature = (ProgressableFeature) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // agrees with floatToIntBits in hashCode, so equal objects hash alike.
        if (Float.compare(this.progress, progressableFeature.progress) != 0) {
            return false;
        }
        return Equality.areEqual(this.feature, progressableFeature.feature);
    }

    public final int hashCode() {
        // The progress bits are multiplied by 31 with int overflow wrapping, then added to the
        // feature's hash.
        return this.feature.hashCode() + (Float.floatToIntBits(this.progress) * 31);
    }

    public final String toString() {
        return "ProgressableFeature(progress=" + this.progress + ", feature=" + this.feature + ")";
    }
}
