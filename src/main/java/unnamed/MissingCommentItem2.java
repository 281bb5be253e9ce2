/*
 * Value item for a comment, identified by commentId and an optional parentCommentId. It carries a
 * long id derived from commentId, which getId exposes, and equality, hashing and the text form all
 * use these three fields.
 */
package unnamed;

public final class MissingCommentItem2 implements TypeWrapper {
    public final int commentId;
    public final long id;
    public final Integer parentCommentId;

    public MissingCommentItem2(int commentId, Integer parentCommentId) {
        this.commentId = commentId;
        this.parentCommentId = parentCommentId;
        // The int is widened to long and OR-ed with 8589934592, so commentId 5 gives id
        // 8589934597; a negative commentId is sign-extended and keeps all of its upper bits set.
        this.id = commentId | 8589934592L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissingCommentItem2)) {
            return false;
        }
        MissingCommentItem2 missingCommentItem2 = (MissingCommentItem2) obj;
        if (this.commentId != missingCommentItem2.commentId) {
            return false;
        }
        if (!Equality.areEqual(this.parentCommentId, missingCommentItem2.parentCommentId)) {
            return false;
        }
        return this.id == missingCommentItem2.id;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int hashCode2 = Integer.hashCode(this.commentId) * 31;
        Integer num = this.parentCommentId;
        if (num == null) {
            hashCode = 0;
        } else {
            hashCode = num.hashCode();
        }
        long j = this.id;
        // The usual 31-multiplier combine, where a null parent counts as 0 and the long id is
        // folded to an int by XOR of its halves; commentId 1, parent null and id 8589934593 give
        // (31 + 0) * 31 + 3 = 964.
        return ((hashCode2 + hashCode) * 31) + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MissingCommentItem(commentId=");
        sb.append(this.commentId);
        sb.append(", parentCommentId=");
        sb.append(this.parentCommentId);
        sb.append(", id=");
        return MiscUtils.appendLongAndString(sb, this.id, ")");
    }
}
