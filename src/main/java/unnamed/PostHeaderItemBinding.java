/*
 * Binds post_header_item: info and title texts, a link view, an image, a link text, a
 * LinkifyTextView body and an embedded post_actions row. bind walks the seven ids in nested order,
 * running each step only if the previous view was found, and binds the included row with
 * PostActionsBinding.bind. Any miss falls through to one throw that reports the id last assigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LinkifyTextView;

public final class PostHeaderItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView postInfo;
    public final TextView postTitle;
    public final View postLink;
    public final ImageView postImage;
    public final TextView postLinkText;
    public final LinkifyTextView postBody;
    public final PostActionsBinding postActions;

    public PostHeaderItemBinding(LinearLayout root, TextView postInfo, TextView postTitle, View postLink, ImageView postImage, TextView postLinkText, LinkifyTextView postBody, PostActionsBinding postActions) {
        this.root = root;
        this.postInfo = postInfo;
        this.postTitle = postTitle;
        this.postLink = postLink;
        this.postImage = postImage;
        this.postLinkText = postLinkText;
        this.postBody = postBody;
        this.postActions = postActions;
    }

    public static PostHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps inflate from attaching the view, but parent still gives
        // the root its layout params; addView below attaches it when asked.
        View view = inflater.inflate(R.layout.post_header_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PostHeaderItemBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id = R.id.post_info;
        TextView postInfo = ViewBindings.findChildViewById(view, id);
        if (postInfo != null) {
            id = R.id.post_title;
            TextView postTitle = ViewBindings.findChildViewById(view, id);
            if (postTitle != null) {
                id = R.id.post_link;
                // postLink is kept as a plain View, so a view of any type with this id satisfies
                // the binding.
                View postLink = ViewBindings.findChildViewById(view, id);
                if (postLink != null) {
                    id = R.id.post_image;
                    ImageView postImage = ViewBindings.findChildViewById(view, id);
                    if (postImage != null) {
                        id = R.id.post_link_text;
                        TextView postLinkText = ViewBindings.findChildViewById(view, id);
                        if (postLinkText != null) {
                            id = R.id.post_body;
                            LinkifyTextView postBody = ViewBindings.findChildViewById(view, id);
                            if (postBody != null) {
                                id = R.id.post_actions;
                                // The actions row is found by this id and bound separately. A miss
                                // inside it throws from PostActionsBinding.bind with that row's
                                // id, not from this method.
                                View postActions = ViewBindings.findChildViewById(view, id);
                                if (postActions != null) {
                                    return new PostHeaderItemBinding((LinearLayout) view, postInfo, postTitle, postLink, postImage, postLinkText, postBody, PostActionsBinding.bind(postActions));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if post_image is absent, id was last set to R.id.post_image, so the message
        // names that resource even though the later ids were never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
