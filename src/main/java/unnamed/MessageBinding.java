/*
 * Binds the message layout's title, info and content texts, vote buttons and score, and its reply,
 * read-toggle, open, share and close buttons to typed fields. inflate creates the view tree and
 * passes it to bind, which fetches each child through RequiredViews.require and hands the results
 * to the constructor in field order. getRoot returns the ScrollView root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class MessageBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView titleText;
    public final TextView infoText;
    public final TextView contentText;
    public final Button upvoteButton;
    public final TextView scoreText;
    public final Button downvoteButton;
    public final Button replyButton;
    public final Button toggleReadButton;
    public final Button openButton;
    public final Button shareButton;
    public final Button closeButton;

    /**
     * Most parameters share the types Button or TextView, so two swapped arguments in bind still
     * compile but wire the wrong view; the constructor's order must match bind's argument order.
     */
    public MessageBinding(ScrollView root, TextView titleText, TextView infoText, TextView contentText, Button upvoteButton, TextView scoreText, Button downvoteButton, Button replyButton, Button toggleReadButton, Button openButton, Button shareButton, Button closeButton) {
        this.root = root;
        this.titleText = titleText;
        this.infoText = infoText;
        this.contentText = contentText;
        this.upvoteButton = upvoteButton;
        this.scoreText = scoreText;
        this.downvoteButton = downvoteButton;
        this.replyButton = replyButton;
        this.toggleReadButton = toggleReadButton;
        this.openButton = openButton;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
    }

    /**
     * Inflates without attaching so the root gets parent's layout params; parent must be non-null
     * when attachToParent is true, because addView is called on it.
     */
    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Java evaluates these arguments left to right, so the root is cast to ScrollView before any
     * child is looked up, and the lookups follow the order title_text through close_button.
     */
    public static MessageBinding bind(View view) {
        return new MessageBinding((ScrollView) view,
                RequiredViews.require(view, R.id.title_text),
                RequiredViews.require(view, R.id.info_text),
                RequiredViews.require(view, R.id.content_text),
                RequiredViews.require(view, R.id.upvote_button),
                RequiredViews.require(view, R.id.score_text),
                RequiredViews.require(view, R.id.downvote_button),
                RequiredViews.require(view, R.id.reply_button),
                RequiredViews.require(view, R.id.toggle_read_button),
                RequiredViews.require(view, R.id.open_button),
                RequiredViews.require(view, R.id.share_button),
                RequiredViews.require(view, R.id.close_button));
    }

    /**
     * Returns the same ScrollView that bind received, so getRoot and root are one view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
