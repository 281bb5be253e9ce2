/*
 * Inflates the insert-link dialog and finds its text and URL fields and its cancel, insert and
 * edit-link buttons, returning them as one binding. Lookups are nested, so each runs only after
 * the previous one found its view. id always holds the id last tried, which lets the final throw
 * name the first missing view.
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

/** View binding of R.layout.add_link: the insert-link dialog. */
public final class AddLinkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText textEditText;
    public final TextInputEditText urlEditText;
    public final Button cancelButton;
    public final Button insertButton;
    public final Button editLinkButton;

    public AddLinkBinding(LinearLayout rootView, TextInputEditText textEditText, TextInputEditText urlEditText,
            Button cancelButton, Button insertButton, Button editLinkButton) {
        this.rootView = rootView;
        this.textEditText = textEditText;
        this.urlEditText = urlEditText;
        this.cancelButton = cancelButton;
        this.insertButton = insertButton;
        this.editLinkButton = editLinkButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating, so root is always the layout's own top view;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.add_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // For example, if cancel_button is absent, id stays R.id.cancel_button, insert_button and
        // edit_link_button are never looked up, and control falls to the throw below.
        int id = R.id.text_edit_text;
        TextInputEditText textEditText = ViewBindings.findChildViewById(root, id);
        if (textEditText != null) {
            id = R.id.url_edit_text;
            TextInputEditText urlEditText = ViewBindings.findChildViewById(root, id);
            if (urlEditText != null) {
                id = R.id.cancel_button;
                Button cancelButton = ViewBindings.findChildViewById(root, id);
                if (cancelButton != null) {
                    id = R.id.insert_button;
                    Button insertButton = ViewBindings.findChildViewById(root, id);
                    if (insertButton != null) {
                        id = R.id.edit_link_button;
                        Button editLinkButton = ViewBindings.findChildViewById(root, id);
                        if (editLinkButton != null) {
                            // Unchecked cast: add_link must have a LinearLayout at its top.
                            return new AddLinkBinding((LinearLayout) root, textEditText, urlEditText, cancelButton, insertButton,
                                    editLinkButton);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
