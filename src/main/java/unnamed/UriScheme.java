/*
 * Wraps one string as a link scheme. An equal object must be a UriScheme whose value matches
 * through Equality.areEqual, so a UriPath with the same text is not equal. The hash is the value's
 * hash, and toString joins "Scheme(value=", the value and ")".
 */
package unnamed;

/** The scheme of a link in the link editor. */
public final class UriScheme implements UriPart {
    public final String value;

    public UriScheme(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriScheme)) {
            return false;
        }
        return Equality.areEqual(this.value, ((UriScheme) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Scheme(value=", this.value, ")");
    }
}
