/*
 * Inflates the single-value link row and binds its title and its one value input, failing as soon
 * as either view is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.link_editor_single_value_row: a link part with one value. */
public final class SingleValueRow implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final EditText valueInput;

    public SingleValueRow(LinearLayout rootView, TextView title, EditText valueInput) {
        this.rootView = rootView;
        this.title = title;
        this.valueInput = valueInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * it.
     */
    public static SingleValueRow inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.link_editor_single_value_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id moves forward before each lookup, so the failure names the view that is missing. For
        // example, with the title present but no value_input, the message names value_input.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = R.id.value_input;
            EditText valueInput = ViewBindings.findChildViewById(root, id);
            if (valueInput != null) {
                return new SingleValueRow((LinearLayout) root, title, valueInput);
            }
        }
        // Reached when either lookup returned null; getResourceName turns the int id back into its
        // package:type/name form.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
