/*
 * Value record of a comment action queued for an account on a post. It holds the text, optional
 * comment, parent and language ids, and a delete flag decoded from a bit mask. Two fields, error
 * and complete, stay mutable and start as null and false. equals, hashCode and toString cover
 * every field, the mutable two included, so a view's hash changes once either is set, and it
 * should not sit in a hashed collection while they change.
 */
package unnamed;

import com.quarerix.summit.lemmy.PostRef;
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason;

public final class PendingCommentView {
    /**
     * Identifies the queued action; compared and hashed like every other field.
     */
    public final long actionId;
    public final long accountId;
    public final String content;
    public final Integer commentId;
    /**
     * Null until a failure reason is assigned; mutable, unlike the other data fields.
     */
    public LemmyActionFailureReason error;
    public final boolean isActionDelete;
    public final Integer languageId;
    public final PostRef postRef;
    public final Integer parentId;
    /**
     * False at construction; the only mutable field besides error.
     */
    public boolean complete;

    /**
     * Apart from flags, every argument is stored as given; flags is read only for its delete bit
     * and is not kept.
     */
    public PendingCommentView(long actionId, PostRef postRef, Integer commentId, Integer parentId, String content, Integer languageId, long accountId, int flags) {
        // isActionDelete is true unless bit 0x80 of flags is set
        boolean isActionDelete = (flags & 0x80) == 0;
        this.actionId = actionId;
        this.postRef = postRef;
        this.commentId = commentId;
        this.parentId = parentId;
        this.content = content;
        this.languageId = languageId;
        this.accountId = accountId;
        this.isActionDelete = isActionDelete;
        this.error = null;
        this.complete = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PendingCommentView)) {
            return false;
        } else {
            PendingCommentView pendingCommentView = (PendingCommentView) obj;
            // Ten fields take part: the two longs and two booleans by ==, the object fields
            // through Equality.areEqual.
            return this.actionId == pendingCommentView.actionId && Equality.areEqual(this.postRef, pendingCommentView.postRef) && Equality.areEqual(this.commentId, pendingCommentView.commentId) && Equality.areEqual(this.parentId, pendingCommentView.parentId) && Equality.areEqual(this.content, pendingCommentView.content) && Equality.areEqual(this.languageId, pendingCommentView.languageId) && this.accountId == pendingCommentView.accountId && this.isActionDelete == pendingCommentView.isActionDelete && Equality.areEqual(this.error, pendingCommentView.error) && this.complete == pendingCommentView.complete;
        }
    }

    public final int hashCode() {
        long actionId = this.actionId;
        // Fields fold in with the usual multiply-by-31 pattern; each long is reduced to an int by
        // XORing its high and low 32 bits.
        int hash = (this.postRef.hashCode() + (int) (actionId ^ actionId >>> 32) * 31) * 31;
        Integer commentId = this.commentId;
        int hash1 = (hash + (commentId == null ? 0 : commentId.hashCode())) * 31;
        Integer parentId = this.parentId;
        int hash2 = (hash1 + (parentId == null ? 0 : parentId.hashCode())) * 31;
        int hash3 = HashUtils.combine(this.content, hash2, 31);
        Integer languageId = this.languageId;
        int hash4 = (hash3 + (languageId == null ? 0 : languageId.hashCode())) * 31;
        long accountId = this.accountId;
        // Booleans contribute 1231 or 1237, the same values Boolean.hashCode uses.
        int hash5 = ((hash4 + (int) (accountId ^ accountId >>> 32)) * 31 + (this.isActionDelete ? 1231 : 1237)) * 31;
        LemmyActionFailureReason error = this.error;
        // error and complete feed the hash, so it changes when they are updated.
        return (hash5 + (error != null ? error.hashCode() : 0)) * 31 + (this.complete ? 1231 : 1237);
    }

    public final String toString() {
        LemmyActionFailureReason error = this.error;
        boolean complete = this.complete;
        StringBuilder stringBuilder = new StringBuilder("PendingCommentView(actionId=");
        stringBuilder.append(this.actionId);
        stringBuilder.append(", postRef=");
        stringBuilder.append(this.postRef);
        stringBuilder.append(", commentId=");
        stringBuilder.append(this.commentId);
        stringBuilder.append(", parentId=");
        stringBuilder.append(this.parentId);
        stringBuilder.append(", content=");
        stringBuilder.append(this.content);
        stringBuilder.append(", languageId=");
        stringBuilder.append(this.languageId);
        StringBuilderUtils.appendLongField(stringBuilder, ", accountId=", this.accountId, ", isActionDelete=");
        return StringBuilderUtils.finishWithBoolean(")", stringBuilder.append(this.isActionDelete).append(", error=").append(error).append(", complete="), complete);
    }
}
