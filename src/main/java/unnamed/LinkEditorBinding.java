/*
 * Inflates the link editor screen and binds its text field, its parts list and its cancel and done
 * buttons, building the binding only once all four children are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.link_editor: the link's text over the list of its parts. */
public final class LinkEditorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText editText;
    public final RecyclerView recyclerView;
    public final Button cancelButton;
    public final Button doneButton;

    public LinkEditorBinding(LinearLayout rootView, EditText editText, RecyclerView recyclerView, Button cancelButton,
            Button doneButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the root's layout params come from parent, then adds it to
     * parent only when attachToParent is true, which needs a non-null parent.
     */
    public static LinkEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.link_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups nest in the order edit text, list, cancel, done, and id is reassigned before
        // each one, so on the first null the thrown message names that view; with the list absent,
        // for example, id is R.id.recycler_view when the throw is reached.
        int id = R.id.edit_text;
        EditText editText = ViewBindings.findChildViewById(root, id);
        if (editText != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.cancel_button;
                Button cancelButton = ViewBindings.findChildViewById(root, id);
                if (cancelButton != null) {
                    id = R.id.done_button;
                    Button doneButton = ViewBindings.findChildViewById(root, id);
                    if (doneButton != null) {
                        // Reached only with all four views non-null; the root must be a
                        // LinearLayout.
                        return new LinkEditorBinding((LinearLayout) root, editText, recyclerView, cancelButton, doneButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
