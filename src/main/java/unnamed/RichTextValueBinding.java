/*
 * inflate builds the rich text value layout and hands it to bind, which checks its six children
 * one at a time, in the order the fields are declared. All six must exist: the first one missing
 * makes bind throw, so a returned binding never holds a null view and callers need no null checks
 * on its fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for rich_text_value: the setting's title, its text, the formatting toolbar's
 * container, the upload progress and the buttons.
 */
public final class RichTextValueBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button cancelButton;
    public final EditText editText;
    public final Button okButton;
    public final LinearLayout textFormatToolbar;
    public final TextView title;
    public final ProgressBar uploadProgress;

    public RichTextValueBinding(LinearLayout root, Button cancelButton, EditText editText, Button okButton, LinearLayout textFormatToolbar, TextView title, ProgressBar uploadProgress) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.editText = editText;
        this.okButton = okButton;
        this.textFormatToolbar = textFormatToolbar;
        this.title = title;
        this.uploadProgress = uploadProgress;
    }

    public static RichTextValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent only supplies layout parameters. When attachToParent is
        // true the view is added to parent before bind runs, which needs parent to be non-null,
        // and the view stays attached even if bind then throws.
        View view = inflater.inflate(R.layout.rich_text_value, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Also callable on a view inflated elsewhere. Each nested check runs only when the previous
     * view was found, and the root must be a LinearLayout for the final cast.
     */
    public static RichTextValueBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(view, id);
        if (cancelButton != null) {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.ok_button;
                Button okButton = ViewBindings.findChildViewById(view, id);
                if (okButton != null) {
                    id = R.id.text_format_toolbar;
                    LinearLayout textFormatToolbar = ViewBindings.findChildViewById(view, id);
                    if (textFormatToolbar != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.upload_progress;
                            ProgressBar uploadProgress = ViewBindings.findChildViewById(view, id);
                            if (uploadProgress != null) {
                                return new RichTextValueBinding((LinearLayout) view, cancelButton, editText, okButton, textFormatToolbar, title, uploadProgress);
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some lookup returned null. id then holds that view's id, so
        // getResourceName gives its name; for example, the upload progress id when only that view
        // is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
