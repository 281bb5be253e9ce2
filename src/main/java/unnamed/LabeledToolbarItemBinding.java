/*
 * Inflates a toolbar button layout into its row and holds its icon and label views, failing with a
 * NullPointerException that names the first required child that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.labeled_toolbar_item: a formatting toolbar button with its label. */
public final class LabeledToolbarItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView label;

    public LabeledToolbarItemBinding(LinearLayout rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the button and adds it to parent, the row it belongs to. */
    public static LabeledToolbarItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attach set to false lets the root take its layout params from
        // parent; the explicit addView then attaches it, so parent must never be null here.
        View root = inflater.inflate(R.layout.labeled_toolbar_item, parent, false);
        parent.addView(root);
        // The icon is checked before the label, so when both are missing the message names the
        // icon.
        ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.icon));
        }
        TextView label = ViewBindings.findChildViewById(root, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label));
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new LabeledToolbarItemBinding((LinearLayout) root, icon, label);
    }
}
