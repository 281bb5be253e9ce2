/*
 * Binds post_actions, the vote and save row used by both PostCommentItemBinding and
 * PostHeaderItemBinding: upvote and downvote buttons around a score text, a save button and an
 * info text. bind looks up each child with ViewBindings.findChildViewById and throws
 * NullPointerException as soon as one is absent, so a layout change shows up at bind time. The
 * root only has to be a ViewGroup, which lets the row be bound from inside another layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

public final class PostActionsBinding implements ViewBinding {
    public final ViewGroup root;
    public final Button upvote;
    public final TextView score;
    public final Button downvote;
    public final Button save;
    public final TextView info;

    public PostActionsBinding(ViewGroup root, Button upvote, TextView score, Button downvote, Button save, TextView info) {
        this.root = root;
        this.upvote = upvote;
        this.score = score;
        this.downvote = downvote;
        this.save = save;
        this.info = info;
    }

    public static PostActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.post_actions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PostActionsBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.upvote;
        // findChildViewById returns null instead of throwing when no view has the id, so each
        // result is checked before use.
        Button upvote = ViewBindings.findChildViewById(view, id);
        if (upvote == null) {
            // getResourceName turns the int id into its readable resource name for the message; it
            // throws Resources.NotFoundException if the id has no resource.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.score;
        TextView score = ViewBindings.findChildViewById(view, id);
        if (score == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.downvote;
        Button downvote = ViewBindings.findChildViewById(view, id);
        if (downvote == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.save;
        Button save = ViewBindings.findChildViewById(view, id);
        if (save == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.info;
        TextView info = ViewBindings.findChildViewById(view, id);
        if (info == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // This is reached only after all five lookups succeed. The cast to ViewGroup throws
        // ClassCastException if the root is a plain View.
        return new PostActionsBinding((ViewGroup) view, upvote, score, downvote, save, info);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
