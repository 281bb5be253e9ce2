/*
 * Routes a click on a comment item to one of two CommentItemHelper callbacks, chosen by a byte tag
 * fixed at construction.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.lemmy.CommentRef;
import com.quarerix.summit.lemmy.utils.CommentItemHelper;

public final class CommentActionClickListener implements View.OnClickListener {
    public final byte id;
    public final CommentItemHelper host;
    public final VisibleCommentItem holder;

    public CommentActionClickListener(CommentItemHelper host, VisibleCommentItem visibleCommentItem, byte b) {
        this.id = b;
        this.host = host;
        this.holder = visibleCommentItem;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.id;
        VisibleCommentItem commentItem = this.holder;
        CommentItemHelper helper = this.host;
        switch (b) {
            case 0:
                // Tag 0 passes the clicked view, the comment view and the clicked view's id, so
                // one callback can tell several action buttons apart by id.
                helper.onCommentActionClick.invoke(view, commentItem.commentView, view.getId());
                return;
            default:
                // Any other tag builds a CommentRef from the item's instance and comment id and
                // passes it to onCommentClick.
                helper.onCommentClick.invoke(new CommentRef(commentItem.instance, commentItem.commentView.getComment().getId()));
                return;
        }
    }
}
