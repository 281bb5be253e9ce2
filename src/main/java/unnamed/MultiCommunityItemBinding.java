/*
 * Binds a multi-community list row's title, subtitle and check box to typed fields. inflate builds
 * the multi_community_item layout and bind looks the three children up in turn, throwing a
 * NullPointerException for the first one that is missing before casting the root to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.quarerix.summit.fdroid.R;

public final class MultiCommunityItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialCheckBox checkBox;

    public MultiCommunityItemBinding(LinearLayout root, TextView title, TextView subtitle, MaterialCheckBox checkBox) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.checkBox = checkBox;
    }

    /**
     * The parent supplies layout params during inflation; the row is added to it only when
     * attachToParent is true, so a null parent works only with false.
     */
    public static MultiCommunityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.multi_community_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * If both subtitle and check_box are missing, only subtitle is reported, since the first
     * failure ends the method.
     */
    public static MultiCommunityItemBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.check_box;
        MaterialCheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The LinearLayout cast comes after the three checks, so a missing child is reported ahead
        // of a wrong root type.
        return new MultiCommunityItemBinding((LinearLayout) view, title, subtitle, checkBox);
    }

    /**
     * Returns the root LinearLayout from bind.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
