/*
 * Binds the go-to layout to its LinearLayout root, a TextInputEditText and two Buttons. inflate
 * creates the tree and hands it to bind, which checks the three children in order, url_edit_text,
 * paste_button, then go_button, and builds the binding only once all are found.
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

/** View binding of go_to: the go-to dialog's link field with its paste and go buttons. */
public final class GoToBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputEditText urlEditText;
    public final Button pasteButton;
    public final Button goButton;

    public GoToBinding(LinearLayout root, TextInputEditText urlEditText, Button pasteButton, Button goButton) {
        this.root = root;
        this.urlEditText = urlEditText;
        this.pasteButton = pasteButton;
        this.goButton = goButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GoToBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root itself; with attachToParent true it
        // is added by hand, which needs a non-null parent.
        View view = inflater.inflate(R.layout.go_to, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GoToBinding bind(View view) {
        // id is reassigned just before each lookup, so the single throw below names the view that
        // failed: with the text field found but paste_button absent, id still holds
        // R.id.paste_button at the throw.
        int id = R.id.url_edit_text;
        TextInputEditText urlEditText = ViewBindings.findChildViewById(view, id);
        if (urlEditText != null) {
            id = R.id.paste_button;
            Button pasteButton = ViewBindings.findChildViewById(view, id);
            if (pasteButton != null) {
                id = R.id.go_button;
                Button goButton = ViewBindings.findChildViewById(view, id);
                if (goButton != null) {
                    // Reached only when all three lookups succeed; the root cast throws
                    // ClassCastException if the layout's root is not a LinearLayout.
                    return new GoToBinding((LinearLayout) view, urlEditText, pasteButton, goButton);
                }
            }
        }
        // Shared failure for every missing child; getResourceName turns the id left in id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
