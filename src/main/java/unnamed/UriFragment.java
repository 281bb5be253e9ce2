/*
 * Wraps one string as a link fragment. An equal object must be a UriFragment whose value matches
 * through Equality.areEqual. The hash is the value's hash, and toString joins "Fragment(value=",
 * the value and ")".
 */
package unnamed;

/** The fragment of a link in the link editor. */
public final class UriFragment implements UriPart {
    public final String value;

    public UriFragment(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriFragment)) {
            return false;
        }
        return Equality.areEqual(this.value, ((UriFragment) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Fragment(value=", this.value, ")");
    }
}
