/*
 * Binds post_more_comments_item, a layout that is one TextView, so bind makes no child lookups and
 * the root is the only field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

public final class PostMoreCommentsItemBinding implements ViewBinding {
    public final TextView root;

    public PostMoreCommentsItemBinding(TextView root) {
        this.root = root;
    }

    public static PostMoreCommentsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false.
        View view = inflater.inflate(R.layout.post_more_comments_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PostMoreCommentsItemBinding bind(View view) {
        // A root of any other type fails this cast with ClassCastException.
        return new PostMoreCommentsItemBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
