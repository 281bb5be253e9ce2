/*
 * Inflates the text emoji editor and binds its text field and its delete and save buttons under a
 * LinearLayout root. The lookups run in that order and stop at the first missing view, throwing a
 * NullPointerException that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.text_emoji_edit: the text emoji editor. */
public final class TextEmojiEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText editText;
    public final Button deleteButton;
    public final Button saveButton;

    public TextEmojiEditBinding(LinearLayout rootView, TextInputEditText editText, Button deleteButton, Button saveButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because a true value calls addView on
     * it.
     */
    public static TextEmojiEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_emoji_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id changes before each lookup. With edit_text and delete_button found but save_button
        // missing, id is R.id.save_button when the throw runs.
        int id = R.id.edit_text;
        TextInputEditText editText = ViewBindings.findChildViewById(root, id);
        if (editText != null) {
            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(root, id);
            if (deleteButton != null) {
                id = R.id.save_button;
                Button saveButton = ViewBindings.findChildViewById(root, id);
                if (saveButton != null) {
                    // Assumes the layout's top view is a LinearLayout; any other root type throws
                    // a ClassCastException here.
                    return new TextEmojiEditBinding((LinearLayout) root, editText, deleteButton, saveButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
