/*
 * Binds the rejection template editor. inflate builds the layout and returns, in one binding, its
 * name, title and content fields, the content field's input layout and the delete and save
 * buttons. Each child comes from find, which throws at the first id the layout lacks, so a
 * returned binding never holds a null view.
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
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.rejection_template. */
public final class RejectionTemplateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText nameEditText;
    public final TextInputEditText titleEditText;
    public final TextInputLayout contentInputLayout;
    public final TextInputEditText contentEditText;
    public final Button deleteButton;
    public final Button saveButton;

    public RejectionTemplateBinding(LinearLayout rootView, TextInputEditText nameEditText, TextInputEditText titleEditText, TextInputLayout contentInputLayout, TextInputEditText contentEditText, Button deleteButton, Button saveButton) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
        this.titleEditText = titleEditText;
        this.contentInputLayout = contentInputLayout;
        this.contentEditText = contentEditText;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RejectionTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rejection_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments are evaluated left to right, so missing views are reported in that order. The
        // cast of the root to LinearLayout runs before any of them.
        return new RejectionTemplateBinding((LinearLayout) root, find(root, R.id.name_edit_text), find(root, R.id.title_edit_text), find(root, R.id.content_input_layout), find(root, R.id.content_edit_text), find(root, R.id.delete_button), find(root, R.id.save_button));
    }

    /**
     * V is inferred from the constructor parameter each call feeds. A child of the wrong type
     * therefore fails with a ClassCastException at the call site, not here.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
