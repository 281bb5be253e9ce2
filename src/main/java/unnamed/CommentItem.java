package unnamed;

import com.quarerix.summit.api.dto.lemmy.CommentView;

/**
 * A comment row of a comments list: the comment (or the pending one not yet on the server), the
 * texts of its header and whether it was removed.
 */
public interface CommentItem {
    CommentView getCommentView();

    PendingCommentView getPendingCommentView();

    CommentHeaderInfo getCommentHeaderInfo();

    long getId();

    boolean isRemoved();
}
