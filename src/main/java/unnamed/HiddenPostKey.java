/*
 * Immutable value key made of a post id, a hidden-post id, an instance string and a timestamp.
 * equals compares all four fields and hashCode mixes the same four, so equal keys hash alike.
 */
package unnamed;

public final class HiddenPostKey {
    public final long postId;
    public final int hiddenPostId;
    public final String instance;
    public final long timestamp;

    /**
     * The argument order differs from the field order: hiddenPostId comes first, then postId and
     * timestamp, with instance last.
     */
    public HiddenPostKey(int hiddenPostId, long postId, long timestamp, String instance) {
        this.postId = postId;
        this.hiddenPostId = hiddenPostId;
        this.instance = instance;
        this.timestamp = timestamp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HiddenPostKey)) {
            return false;
        }
        HiddenPostKey hiddenPostKey = (HiddenPostKey) obj;
        return this.postId == hiddenPostKey.postId && this.hiddenPostId == hiddenPostKey.hiddenPostId && Equality.areEqual(this.instance, hiddenPostKey.instance) && this.timestamp == hiddenPostKey.timestamp;
    }

    public final int hashCode() {
        long id = this.postId;
        // Folds postId's 64 bits into an int, multiplies by 31, adds hiddenPostId, multiplies by
        // 31 again, and passes that seed with instance to HashUtils; the folded timestamp is added
        // last.
        int hashString = HashUtils.hashString(this.instance, ((((int) (id ^ (id >>> 32))) * 31) + this.hiddenPostId) * 31, 31);
        long ts = this.timestamp;
        return ((int) (ts ^ (ts >>> 32))) + hashString;
    }

    public final String toString() {
        // Prints postId under the label id.
        StringBuilder m = new StringBuilder("HiddenPost(id=");
        long id = this.postId;
        m.append(id);
        m.append(", hiddenPostId=");
        m.append(this.hiddenPostId);
        m.append(", instance=");
        m.append(this.instance);
        m.append(", ts=");
        return StringBuilderUtils.appendAndBuild(m, this.timestamp, ")");
    }
}
