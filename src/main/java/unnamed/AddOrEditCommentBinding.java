/*
 * Inflates the comment editor and resolves six child views by id: the toolbar, the reply-to text,
 * an error container, the editor field, a horizontally scrolling format toolbar and a progress
 * bar. All lookups happen inside inflate; the class has no separate bind step, so a view inflated
 * elsewhere cannot be wrapped by it. Nesting makes each lookup depend on the one before, and id
 * tracks the last id tried.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.view.CustomTextInputEditText;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.add_or_edit_comment: the comment editor. */
public final class AddOrEditCommentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView replyTo;
    public final LinearLayout errorContainer;
    public final CustomTextInputEditText commentEditor;
    public final HorizontalScrollView textFormatToolbar;
    /**
     * A plain ProgressBar, not the app's LoadingView, so it offers no error text or retry button.
     */
    public final ProgressBar loadingView;

    public AddOrEditCommentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView replyTo,
            LinearLayout errorContainer, CustomTextInputEditText commentEditor,
            HorizontalScrollView textFormatToolbar, ProgressBar loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.replyTo = replyTo;
        this.errorContainer = errorContainer;
        this.commentEditor = commentEditor;
        this.textFormatToolbar = textFormatToolbar;
        this.loadingView = loadingView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddOrEditCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; if attachToParent is true, parent must be non-null and
        // gets the view added afterwards.
        View root = inflater.inflate(R.layout.add_or_edit_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.reply_to;
            TextView replyTo = ViewBindings.findChildViewById(root, id);
            if (replyTo != null) {
                id = R.id.error_container;
                LinearLayout errorContainer = ViewBindings.findChildViewById(root, id);
                if (errorContainer != null) {
                    id = R.id.comment_editor;
                    CustomTextInputEditText commentEditor = ViewBindings.findChildViewById(root, id);
                    // If comment_editor is absent, id stays R.id.comment_editor,
                    // text_format_toolbar and loading_view are never looked up, and control falls
                    // to the throw.
                    if (commentEditor != null) {
                        id = R.id.text_format_toolbar;
                        HorizontalScrollView textFormatToolbar = ViewBindings.findChildViewById(root, id);
                        if (textFormatToolbar != null) {
                            id = R.id.loading_view;
                            ProgressBar loadingView = ViewBindings.findChildViewById(root, id);
                            if (loadingView != null) {
                                // Unchecked cast: add_or_edit_comment must have a LinearLayout at
                                // its top.
                                return new AddOrEditCommentBinding((LinearLayout) root, toolbar, replyTo,
                                        errorContainer, commentEditor, textFormatToolbar, loadingView);
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the first missing id, in package:id/name form.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
