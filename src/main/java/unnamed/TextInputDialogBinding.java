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

/**
 * View binding of text_input_dialog: a dialog asking for one line of text (a text setting's value); its field submits through the positive button.
 */
public final class TextInputDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputEditText input;
    public final Button positiveButton;

    public TextInputDialogBinding(LinearLayout root, TextInputEditText input, Button positiveButton) {
        this.root = root;
        this.input = input;
        this.positiveButton = positiveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TextInputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.text_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TextInputDialogBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.input;
        TextInputEditText input = ViewBindings.findChildViewById(view, id);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.positive_button;
        Button positiveButton = ViewBindings.findChildViewById(view, id);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new TextInputDialogBinding((LinearLayout) view, input, positiveButton);
    }
}
