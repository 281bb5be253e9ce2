/*
 * Immutable pair of a URI and a boolean flag with value-based equality and hashing.
 */
package unnamed;

import android.net.Uri;

public final class UriWithFlag {
    public final Uri uri;
    public final boolean enabled;

    public UriWithFlag(Uri uri, boolean z) {
        this.uri = uri;
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        Class<?> asClass;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            asClass = obj.getClass();
        } else {
            asClass = null;
        }
        // The exact runtime class is compared, so only another UriWithFlag can be equal.
        if (!UriWithFlag.class.equals(asClass)) {
            return false;
        }
        UriWithFlag uriWithFlag = (UriWithFlag) obj;
        if (!this.uri.equals(uriWithFlag.uri) || this.enabled != uriWithFlag.enabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int result = this.uri.hashCode() * 31;
        if (this.enabled) {
            // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false.
            i = 1231;
        } else {
            i = 1237;
        }
        return result + i;
    }
}
