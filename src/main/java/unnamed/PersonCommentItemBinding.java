/*
 * Holds the views of one person_comment_item row in final fields: inflate creates the layout and
 * bind collects its header, content and count texts and its two vote buttons, so callers reach
 * them without further lookups. Each child is fetched by id through RequiredViews.require. The
 * root must be a LinearLayout, or the cast in bind throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class PersonCommentItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView headerText;
    public final TextView contentText;
    public final TextView countsText;
    public final Button upvoteButton;
    public final Button downvoteButton;

    public PersonCommentItemBinding(LinearLayout root, TextView headerText, TextView contentText, TextView countsText, Button upvoteButton, Button downvoteButton) {
        this.root = root;
        this.headerText = headerText;
        this.contentText = contentText;
        this.countsText = countsText;
        this.upvoteButton = upvoteButton;
        this.downvoteButton = downvoteButton;
    }

    public static PersonCommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the layout params. The view
        // is added by hand below only when asked, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.person_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PersonCommentItemBinding bind(View view) {
        return new PersonCommentItemBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.header_text),
                RequiredViews.require(view, R.id.content_text),
                RequiredViews.require(view, R.id.counts_text),
                RequiredViews.require(view, R.id.upvote_button),
                RequiredViews.require(view, R.id.downvote_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
