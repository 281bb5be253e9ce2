/*
 * An immutable value that pairs a post with an optional original comment and an optional comment
 * tree, with value-based equality, hashing and a field-listing toString.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.models.PostView;

public final class ContextModel {

    /**
     * May be null; equals and hashCode both handle that case.
     */
    public final CommentView originalCommentView;
    /**
     * Must not be null, because equals and hashCode call methods on it directly.
     */
    public final PostView post;
    public final CommentTreeNode commentTree;

    public ContextModel(CommentView originalCommentView, PostView post, CommentTreeNode commentTree) {
        this.originalCommentView = originalCommentView;
        this.post = post;
        this.commentTree = commentTree;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContextModel) {
                ContextModel model = (ContextModel) other;
                // The two nullable fields go through Equality.areEqual, while post uses its own
                // equals.
                if (Equality.areEqual(this.originalCommentView, model.originalCommentView) && this.post.equals(model.post) && Equality.areEqual(this.commentTree, model.commentTree)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int treeHash = 0;
        CommentView originalCommentView = this.originalCommentView;
        int commentHash = 0;
        if (originalCommentView != null) {
            commentHash = originalCommentView.hashCode();
        }

        // The fields fold in 31-based order (comment, post, tree), with null counted as 0; e.g.
        // comment hash 1, post hash 2 and tree hash 3 give (2 + 1 * 31) * 31 + 3 = 1026.
        int partial = (this.post.hashCode() + commentHash * 31) * 31;
        CommentTreeNode tree = this.commentTree;
        if (tree != null) {
            treeHash = tree.hashCode();
        }

        return partial + treeHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ContextModel(originalCommentView=");
        builder.append(this.originalCommentView);
        builder.append(", post=");
        builder.append(this.post);
        builder.append(", commentTree=");
        builder.append(this.commentTree);
        builder.append(")");
        return builder.toString();
    }
}
