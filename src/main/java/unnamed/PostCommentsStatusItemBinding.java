/*
 * Binds post_comments_status_item, whose layout is a single TextView, so bind only casts the root
 * and makes no id lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

public final class PostCommentsStatusItemBinding implements ViewBinding {
    public final TextView root;

    public PostCommentsStatusItemBinding(TextView root) {
        this.root = root;
    }

    public static PostCommentsStatusItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null here only when attachToParent is false.
        View view = inflater.inflate(R.layout.post_comments_status_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PostCommentsStatusItemBinding bind(View view) {
        // A root that is not a TextView throws ClassCastException here; no other check is made.
        return new PostCommentsStatusItemBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
