/*
 * Immutable major.minor.patch triple with value equality across all three parts, a hash built to
 * match that equality, and a dotted string form such as 1.2.3.
 */
package unnamed;

public final class SemanticVersion2 {
    public final int major;
    public final int minor;
    public final int patch;

    public SemanticVersion2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SemanticVersion2)) return false;
        SemanticVersion2 other = (SemanticVersion2) o;
        if (major != other.major) return false;
        if (minor != other.minor) return false;
        return patch == other.patch;
    }

    @Override
    public int hashCode() {
        // Polynomial over the parts with multiplier 31; for 1.2.3 this is 31 * (31 * 1 + 2) + 3 =
        // 1026.
        return (31 * (31 * major + minor) + patch);
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
