/*
 * Holds a single isReset flag and compares by that value.
 */
package unnamed;

public final class UpdateInfo {
    public final boolean isReset;

    public UpdateInfo(boolean isReset) {
        this.isReset = isReset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateInfo) && this.isReset == ((UpdateInfo) obj).isReset;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        if (this.isReset) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return StringHelpers.surroundBoolean("UpdateInfo(isReset=", ")", this.isReset);
    }
}
