/*
 * Holds the views of the save_for_later layout. inflate builds the layout and can attach it to
 * parent, then looks up the image, the message and the save button by id and wraps them with the
 * root. If any of them is missing, it stops with an exception that names that view's id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.save_for_later. */
public final class SaveForLaterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView image;
    public final TextView message;
    public final Button saveButton;

    public SaveForLaterBinding(LinearLayout rootView, ImageView image, TextView message, Button saveButton) {
        this.rootView = rootView;
        this.image = image;
        this.message = message;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToRoot false lets parent supply the layout params without the inflater
     * adding the view. The view is added by hand only when attachToParent is true, so parent must
     * be non-null in that case.
     */
    public static SaveForLaterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.save_for_later, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the view being looked up, so after a failed lookup the message names the
        // first missing view, for example message if the image exists but the message does not.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(root, id);
            if (message != null) {
                id = R.id.save_button;
                Button saveButton = ViewBindings.findChildViewById(root, id);
                if (saveButton != null) {
                    return new SaveForLaterBinding((LinearLayout) root, image, message, saveButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
