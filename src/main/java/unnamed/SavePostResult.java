/*
 * Value object that records whether a post was saved, which post it was, and an optional account,
 * with equality and hashing over all three fields.
 */
package unnamed;

public final class SavePostResult {
    public final int postId;
    public final boolean isSaved;
    public final Long accountId;

    public SavePostResult(int postId, boolean isSaved, Long accountId) {
        this.postId = postId;
        this.isSaved = isSaved;
        this.accountId = accountId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavePostResult)) {
            return false;
        }
        SavePostResult other = (SavePostResult) obj;
        if (this.postId == other.postId
                && this.isSaved == other.isSaved
                && Equality.areEqual(this.accountId, other.accountId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For postId 5, saved, and a null accountId: (5*31+1231)*31+0 = 42966; a null accountId
        // always adds 0.
        return ((((this.postId * 31) + (this.isSaved ? 1231 : 1237)) * 31)
                        + (this.accountId == null ? 0 : this.accountId.hashCode()));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SavePostResult(postId=");
        stringBuilder.append(this.postId);
        // The label reads "save" rather than the field name, giving output such as
        // "SavePostResult(postId=5, save=true, accountId=null)".
        stringBuilder.append(", save=");
        stringBuilder.append(this.isSaved);
        stringBuilder.append(", accountId=");
        stringBuilder.append(this.accountId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
