/*
 * Wraps one string as a link path. An equal object must be a UriPath whose value matches through
 * Equality.areEqual, so a UriFragment with the same text is not equal. The hash is the value's
 * hash, and toString joins "Path(value=", the value and ")".
 */
package unnamed;

/** The path of a link in the link editor. */
public final class UriPath implements UriPart {
    public final String value;

    public UriPath(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriPath)) {
            return false;
        }
        return Equality.areEqual(this.value, ((UriPath) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Path(value=", this.value, ")");
    }
}
