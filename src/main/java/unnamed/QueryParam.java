/*
 * Value for one key and value pair of a URI, tagged with an integer internalKey. copy keeps the
 * internalKey and uses bits of a mask to decide whether the key and value are replaced.
 */
package unnamed;

public final class QueryParam implements UriPart {
    public final int internalKey;
    public final String key;
    public final String value;

    public QueryParam(String str, int i, String str2) {
        this.internalKey = i;
        this.key = str;
        this.value = str2;
    }

    /**
     * Mask bit 2 keeps the existing key, and bit 4 keeps the existing value. Example: mask 4 with
     * key "q" gives a param keyed "q" that keeps the old value, and mask 6 reproduces the
     * original.
     */
    public static QueryParam copy(QueryParam queryParam, String str, String str2, int i) {
        int i2 = queryParam.internalKey;
        if ((i & 2) != 0) {
            str = queryParam.key;
        }
        if ((i & 4) != 0) {
            str2 = queryParam.value;
        }
        // After the defaults are applied, the key and value must be non-null, or getClass throws
        // NullPointerException.
        queryParam.getClass();
        str.getClass();
        str2.getClass();
        return new QueryParam(str, i2, str2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QueryParam) {
                QueryParam queryParam = (QueryParam) obj;
                if (this.internalKey == queryParam.internalKey && this.key.equals(queryParam.key) && this.value.equals(queryParam.value)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in internalKey, then key, then value with multipliers of 31, covering the
        // same fields as equals.
        return this.value.hashCode() + HashUtils.hashString(this.key, this.internalKey * 31, 31);
    }

    @Override
    public final String toString() {
        return "QueryParam(internalKey=" + this.internalKey + ", key=" + this.key + ", value=" + this.value + ")";
    }
}
