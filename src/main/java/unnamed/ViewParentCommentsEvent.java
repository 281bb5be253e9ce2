/*
 * List item asking to show a comment's parent comments within a post. Every instance uses the key
 * "view_parent_comments". Equality, hash and string form all cover postId, commentPath and
 * screenshotMode.
 */
package unnamed;

public final class ViewParentCommentsEvent extends KeyedListItem implements DisplayableItem {

    public final int postId;
    public final String commentPath;
    public final boolean screenshotMode;

    public ViewParentCommentsEvent(String commentPath, int postId, boolean screenshotMode) {
        super("view_parent_comments");
        // Null check: a null commentPath throws NullPointerException.
        commentPath.getClass();
        this.postId = postId;
        this.commentPath = commentPath;
        this.screenshotMode = screenshotMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        ViewParentCommentsEvent otherEvent = other instanceof ViewParentCommentsEvent ? (ViewParentCommentsEvent) other : null;
        if (otherEvent == null) {
            return false;
        }
        // Equal only when all three fields match, with the paths compared through
        // ArrayUtils.equal.
        if (this.postId != otherEvent.postId || !Equality.areEqual(this.commentPath, otherEvent.commentPath) || this.screenshotMode != otherEvent.screenshotMode) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // postId 2 starts the hash at 62. commentPath is folded in next, then 1231 is added for
        // screenshotMode true and 1237 for false.
        int hashValue = postId * 31;
		hashValue = HashCodes.addStringHash(commentPath, hashValue, 31);
        return (hashValue + (screenshotMode ? 1231 : 1237));
    }

    @Override
    public String toString() {
        return "ViewParentComments(postId=" + postId + ", commentPath=" + commentPath + ", screenshotMode=" + screenshotMode + ')';
    }

}
