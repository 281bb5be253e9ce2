package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommentView;

import java.util.ArrayList;

/**
 * One comment of a post's comment thread with the replies loaded under it. The root of a tree has
 * no comment and depth -1; its children are the top-level comments at depth 0.
 */
public final class CommentTreeNode {
    public final CommentView commentView;
    public final int depth;
    public final ArrayList<CommentTreeNode> children = new ArrayList<>();

    public CommentTreeNode(CommentView commentView, int depth) {
        this.commentView = commentView;
        this.depth = depth;
    }

    /** How many comments are loaded below this one, at any depth. */
    public int loadedDescendantCount() {
        int count = 0;
        for (CommentTreeNode child : children) {
            count += 1 + child.loadedDescendantCount();
        }
        return count;
    }

    /**
     * How many replies below this comment are not loaded and not counted under a loaded reply
     * either: the server's count of all replies below it, less each loaded direct reply and all
     * the replies the server counts below that one. 0 for the root.
     */
    public int missingDescendantCount() {
        if (commentView == null) {
            return 0;
        }
        int missing = commentView.getCounts().getChildCount();
        for (CommentTreeNode child : children) {
            missing -= 1 + child.commentView.getCounts().getChildCount();
        }
        return Math.max(0, missing);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentTreeNode)) {
            return false;
        }
        CommentTreeNode node = (CommentTreeNode) other;
        return depth == node.depth && java.util.Objects.equals(commentView, node.commentView) && children.equals(node.children);
    }

    @Override
    public int hashCode() {
        return (java.util.Objects.hashCode(commentView) * 31 + depth) * 31 + children.hashCode();
    }

    @Override
    public String toString() {
        return "CommentTreeNode(commentId=" + (commentView == null ? null : commentView.getComment().getId()) + ", depth=" + depth + ", children=" + children + ")";
    }
}
