/*
 * Binds post_comment_item, one comment on a post page: an author text, a LinkifyTextView body and
 * an embedded post_actions row. bind checks the three ids in nested order and binds the included
 * row through PostActionsBinding.bind, so comments reuse the same vote and save views as posts. A
 * miss at any level falls through to a single throw at the end.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LinkifyTextView;

public final class PostCommentItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView author;
    public final LinkifyTextView commentBody;
    public final PostActionsBinding commentActions;

    public PostCommentItemBinding(LinearLayout root, TextView author, LinkifyTextView commentBody, PostActionsBinding commentActions) {
        this.root = root;
        this.author = author;
        this.commentBody = commentBody;
        this.commentActions = commentActions;
    }

    public static PostCommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.post_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PostCommentItemBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id = R.id.author;
        TextView author = ViewBindings.findChildViewById(view, id);
        if (author != null) {
            id = R.id.comment_body;
            LinkifyTextView commentBody = ViewBindings.findChildViewById(view, id);
            if (commentBody != null) {
                id = R.id.comment_actions;
                // This is found as a plain View because it is the root of the included row.
                // PostActionsBinding.bind then looks up that row's children and throws its own
                // NullPointerException, naming its own id, if one of them is missing.
                View commentActions = ViewBindings.findChildViewById(view, id);
                if (commentActions != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new PostCommentItemBinding((LinearLayout) view, author, commentBody, PostActionsBinding.bind(commentActions));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
