/*
 * Value type for a URI authority string, equal by value and printed as Authority(value=...).
 */
package unnamed;

public final class UriAuthority implements UriPart {
    public final String value;

    public UriAuthority(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriAuthority)) {
            return false;
        }
        // Equal only when obj is a UriAuthority whose string compares equal through
        // Equality.areEqual.
        return Equality.areEqual(this.value, ((UriAuthority) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Authority(value=", this.value, ")");
    }
}
