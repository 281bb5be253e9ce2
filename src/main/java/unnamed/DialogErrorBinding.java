/*
 * Gives typed access to the six views of the dialog_error layout: the message, error type and
 * error details texts, and three buttons. inflate() creates the layout and passes it to bind(),
 * which finds each view by ID in a fixed order and builds the binding only when all of them are
 * present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

public final class DialogErrorBinding implements ViewBinding {
    /**
     * Root of the layout; bind() casts the view it is given, so any other root type fails with a
     * ClassCastException.
     */
    public final LinearLayout rootView;
    public final TextView message;
    public final TextView errorType;
    public final TextView errorDetails;
    public final Button showDetails;
    public final Button copy;
    public final Button close;

    public DialogErrorBinding(LinearLayout rootView, TextView message, TextView errorType, TextView errorDetails, Button showDetails, Button copy, Button close) {
        this.rootView = rootView;
        this.message = message;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.showDetails = showDetails;
        this.copy = copy;
        this.close = close;
    }

    public static DialogErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but added by hand only when attachToParent
        // is true; parent may be null only when that flag is false.
        View root = inflater.inflate(R.layout.dialog_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogErrorBinding bind(View root) {
        // id is updated before each lookup, so when one is missing the exception names it:
        // message, error_type, error_details, show_details, copy, close, in that order.
        int id = R.id.message;
        TextView message = ViewBindings.findChildViewById(root, id);
        if (message != null) {
            id = R.id.error_type;
            TextView errorType = ViewBindings.findChildViewById(root, id);
            if (errorType != null) {
                id = R.id.error_details;
                TextView errorDetails = ViewBindings.findChildViewById(root, id);
                if (errorDetails != null) {
                    id = R.id.show_details;
                    Button showDetails = ViewBindings.findChildViewById(root, id);
                    if (showDetails != null) {
                        id = R.id.copy;
                        Button copy = ViewBindings.findChildViewById(root, id);
                        if (copy != null) {
                            id = R.id.close;
                            Button close = ViewBindings.findChildViewById(root, id);
                            if (close != null) {
                                return new DialogErrorBinding((LinearLayout) root, message, errorType, errorDetails, showDetails, copy, close);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last stored ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
