/*
 * Immutable list entry standing in for a comment that is no longer available, carrying its id,
 * nesting depth and display flags; its key is built from the id.
 */
package unnamed;

public final class MissingCommentItem extends KeyedItem implements CommentEntry {
    public final Integer commentId;
    public final int depth;
    public final boolean isExpanded;
    public final boolean screenshotMode;
    public final CommentViewData view;

    public MissingCommentItem(CommentViewData view, Integer commentId, int depth, boolean screenshotMode, boolean isExpanded) {
        // A null commentId yields the key "deleted_null", so every such item shares one key.
        super("deleted_" + commentId);
        this.view = view;
        this.commentId = commentId;
        this.depth = depth;
        this.screenshotMode = screenshotMode;
        this.isExpanded = isExpanded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MissingCommentItem) {
            MissingCommentItem other = (MissingCommentItem) obj;
            return Equality.areEqual(this.view, other.view) && Equality.areEqual(this.commentId, other.commentId) && this.depth == other.depth && this.screenshotMode == other.screenshotMode && this.isExpanded == other.isExpanded;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // view must be non-null here, while a null commentId hashes as 0. The factor 961 is 31*31,
        // as if a zero field sat between depth and screenshotMode, matching the fixed baseDepth=0
        // in toString; 1231 and 1237 are the standard Boolean hash values.
        int hashCode = this.view.hashCode() * 31;
        Integer num = this.commentId;
        return (((hashCode + (num == null ? 0 : num.hashCode())) * 31 + this.depth) * 961 + (this.screenshotMode ? 1231 : 1237)) * 31 + (this.isExpanded ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "MissingCommentItem(view=" + this.view + ", commentId=" + this.commentId + ", depth=" + this.depth + ", baseDepth=0, screenshotMode=" + this.screenshotMode + ", isExpanded=" + this.isExpanded + ")";
    }
}
