/*
 * An immutable major.minor.patch triple with value equality; MAX uses 256 for each part.
 */
package unnamed;

public final class SemanticVersion {
    public static final SemanticVersion MAX = new SemanticVersion(256, 256, 256);
    public final int major;
    public final int minor;
    public final int patch;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion that = (SemanticVersion) other;
        if (this.major != that.major) {
            return false;
        }
        if (this.minor != that.minor) {
            return false;
        }
        return this.patch == that.patch;
    }

    @Override
    public final int hashCode() {
        // Example: 1.2.3 hashes to (1*31 + 2)*31 + 3 = 1026.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }

    @Override
    public final String toString() {
        int i = this.minor;
        int i2 = this.patch;
        int i3 = this.major;
        // A zero patch is omitted, so 2.5.0 prints as "2.5" while 2.5.1 prints in full.
        if (i2 == 0) {
            return i3 + "." + i;
        }
        return i3 + "." + i + "." + i2;
    }
}
