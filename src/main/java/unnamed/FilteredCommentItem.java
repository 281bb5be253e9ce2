/*
 * Value holder for a comment view, its optional pending view, a removal flag, an id and header
 * info, exposed through the CommentItem getters. Only show can change after construction; equals,
 * hashCode and toString cover all six fields.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommentView;

public final class FilteredCommentItem implements CommentItem {
    public final CommentView commentView;
    public final PendingCommentView pendingCommentView;
    public final boolean isRemoved;
    public final long commentId;
    public final CommentHeaderInfo commentHeaderInfo;
    /**
     * The only mutable field, yet it takes part in equals and hashCode, so changing it while the
     * item sits in a hash-based set or map breaks lookups for it.
     */
    public boolean show;

    public FilteredCommentItem(
            CommentView commentView, PendingCommentView pendingCommentView, boolean isRemoved, long id, CommentHeaderInfo commentHeaderInfo, boolean show) {
        // getClass() throws on a null commentView; pendingCommentView may be null, and equals and
        // hashCode handle that case.
        commentView.getClass();

        this.commentView = commentView;
        this.pendingCommentView = pendingCommentView;
        this.isRemoved = isRemoved;
        commentId = id;
        this.commentHeaderInfo = commentHeaderInfo;
        this.show = show;
    }

    @Override
    public final CommentView getCommentView() {
        return commentView;
    }

    @Override
    public final PendingCommentView getPendingCommentView() {
        return pendingCommentView;
    }

    @Override
    public final long getId() {
        return commentId;
    }

    @Override
    public final boolean isRemoved() {
        return isRemoved;
    }

    @Override
    public final CommentHeaderInfo getCommentHeaderInfo() {
        return commentHeaderInfo;
    }

    @Override
    public final boolean equals(Object other) {
        boolean matches;
        boolean result;
        if (this != other) {
            label53: {
                if (other instanceof FilteredCommentItem) {
                    FilteredCommentItem item = (FilteredCommentItem)other;
                    // Both views go through the null-tolerant Equality.areEqual, while the header
                    // info is compared by its own equals.
                    if (Equality.areEqual(this.commentView, item.commentView) && Equality.areEqual(this.pendingCommentView, item.pendingCommentView) && this.isRemoved == item.isRemoved && this.commentId == item.commentId && this.commentHeaderInfo.equals(item.commentHeaderInfo) && this.show == item.show) {
                        matches = true;
                        break label53;
                    }
                }

                matches = false;
            }

            if (!matches) {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        int result = this.commentView.hashCode() * 31;
        PendingCommentView pending = this.pendingCommentView;
        // Booleans hash as 1231 or 1237, and the id is folded to an int by XORing its high and low
        // halves (id 5 folds to 5). Each field is added and then multiplied by 31.
        int partial = ((result + (pending == null ? 0 : pending.hashCode())) * 31 + (this.isRemoved ? 1231 : 1237)) * 31;
        long id = this.commentId;
        return (this.commentHeaderInfo.hashCode() + (partial + (int)(id ^ id >>> 32)) * 31) * 31 + (this.show ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        boolean show = this.show;
        return "FilteredCommentItem(commentView=" + this.commentView + ", pendingCommentView=" + this.pendingCommentView + ", isRemoved=" + this.isRemoved + ", id=" + this.commentId + ", commentHeaderInfo=" + this.commentHeaderInfo + ", show=" + show + ")";
    }
}
