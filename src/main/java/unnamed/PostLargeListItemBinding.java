/*
 * Binds post_large_list_item: the header, title, image, body and count views of one feed post,
 * held in final fields so callers can fill them without repeated lookups. bind checks the five ids
 * in nested order. getRoot returns the LinearLayout type itself, so callers need no cast.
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

/**
 * View binding of post_large_list_item, one post in a feed laid out as a large list: its image
 * under the title at full width.
 */
public final class PostLargeListItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView headerText;
    public final TextView title;
    public final ImageView image;
    public final TextView bodyText;
    public final TextView countsText;

    public PostLargeListItemBinding(LinearLayout root, TextView headerText, TextView title, ImageView image,
            TextView bodyText, TextView countsText) {
        this.root = root;
        this.headerText = headerText;
        this.title = title;
        this.image = image;
        this.bodyText = bodyText;
        this.countsText = countsText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PostLargeListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false takes the layout params from parent while leaving
        // attachment to attachToParent; parent must be non-null when that flag is true.
        View root = inflater.inflate(R.layout.post_large_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostLargeListItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so after the nested checks it holds the first id
        // that was not found.
        int id = R.id.header_text;
        TextView headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.image;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.body_text;
                    TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                    if (bodyText != null) {
                        id = R.id.counts_text;
                        TextView countsText = ViewBindings.findChildViewById(rootView, id);
                        if (countsText != null) {
                            // The root must be a LinearLayout; otherwise this cast throws
                            // ClassCastException.
                            return new PostLargeListItemBinding((LinearLayout) rootView, headerText, title, image,
                                    bodyText, countsText);
                        }
                    }
                }
            }
        }
        // Example: if header_text and title are found but image is missing, id stays R.id.image
        // and the message names that resource; body_text and counts_text are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
