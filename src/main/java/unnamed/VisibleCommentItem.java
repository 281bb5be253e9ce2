/*
 * Immutable list entry for one visible comment. It holds the comment view, its instance, the page
 * it was loaded on, two highlight flags and the header info. equals, hashCode and toString all
 * cover these six fields, so two items are equal only when every field matches, which lets list
 * diffing treat a changed flag or page as a different item.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommentView;

import kotlin.jvm.internal.Intrinsics;

public final class VisibleCommentItem implements CommentListItem {
    public final CommentHeaderInfo commentHeaderInfo;
    public final CommentView commentView;
    public final boolean highlight;
    public final boolean highlightForever;
    public final String instance;
    public final int pageIndex;

    public VisibleCommentItem(CommentView commentView, String instance, int pageIndex, boolean highlight, boolean highlightForever, CommentHeaderInfo commentHeaderInfo) {
        // A null instance throws NullPointerException here, so instance is never null after
        // construction.
        instance.getClass();
        this.commentView = commentView;
        this.instance = instance;
        this.pageIndex = pageIndex;
        this.highlight = highlight;
        this.highlightForever = highlightForever;
        this.commentHeaderInfo = commentHeaderInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VisibleCommentItem) {
                VisibleCommentItem visibleCommentItem = (VisibleCommentItem) obj;
                // instance is compared through Intrinsics.areEqual, while commentView and
                // commentHeaderInfo use their own equals directly.
                if (this.commentView.equals(visibleCommentItem.commentView) && Intrinsics.areEqual(this.instance, visibleCommentItem.instance) && this.pageIndex == visibleCommentItem.pageIndex && this.highlight == visibleCommentItem.highlight && this.highlightForever == visibleCommentItem.highlightForever && this.commentHeaderInfo.equals(visibleCommentItem.commentHeaderInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.commentView.hashCode();
        // Follows the multiply-by-31 pattern: commentView's hash, then instance's, then
        // pageIndex. The booleans contribute 1231
        // for true and 1237 for false, as Boolean.hashCode does. commentHeaderInfo's hash is added
        // last, without a further multiply.
        return this.commentHeaderInfo.hashCode() + (((((((hashCode * 31 + this.instance.hashCode()) * 31 + this.pageIndex) * 31) + (this.highlight ? 1231 : 1237)) * 31) + (this.highlightForever ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VisibleCommentItem(commentView=");
        sb.append(this.commentView);
        sb.append(", instance=");
        sb.append(this.instance);
        sb.append(", pageIndex=");
        sb.append(this.pageIndex).append(", highlight=").append(this.highlight).append(", highlightForever=");
        return sb.append(this.highlightForever).append(", commentHeaderInfo=").append(this.commentHeaderInfo).append(")").toString();
    }
}
