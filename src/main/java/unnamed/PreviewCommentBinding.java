/*
 * Binds the comment preview layout. inflate builds the view tree, then looks up the toolbar, the
 * post title and the content by id in that order and returns them with the root in one binding. A
 * layout missing any of them makes inflate throw, so a returned binding always holds all four
 * views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.preview_comment: the comment preview dialog. */
public final class PreviewCommentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView postTitle;
    public final TextView content;

    public PreviewCommentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView postTitle, TextView content) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.postTitle = postTitle;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PreviewCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters. When
        // attachToParent is true the root is added to parent next, and parent must then not be
        // null.
        View root = inflater.inflate(R.layout.preview_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id moves along with each lookup, so when a view is missing the exception names that view
        // rather than the first one.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.post_title;
            TextView postTitle = ViewBindings.findChildViewById(root, id);
            if (postTitle != null) {
                id = R.id.content;
                TextView content = ViewBindings.findChildViewById(root, id);
                if (content != null) {
                    return new PreviewCommentBinding((LinearLayout) root, toolbar, postTitle, content);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
