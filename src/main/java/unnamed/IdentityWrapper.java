/*
 * Wraps an object so that equality means the very same instance, compared with ==. The hash is the
 * object's own hashCode, or 0 for null.
 */
package unnamed;

public final class IdentityWrapper {
    public final Object value;

    public IdentityWrapper(Object obj) {
        this.value = obj;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof IdentityWrapper) || ((IdentityWrapper) other).value != this.value) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object obj = this.value;
        int hashCode = 0;
        if (obj != null) {
            hashCode = obj.hashCode();
        }
        return hashCode;
    }
}
