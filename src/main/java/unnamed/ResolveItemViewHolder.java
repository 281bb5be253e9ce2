/*
 * Binds one app row of the default app chooser. inflate builds the row and takes its icon and
 * title through RequiredViews.require, so a layout lacking either id throws instead of yielding a
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.default_app_item: an app's icon and name. */
public final class ResolveItemViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    public ResolveItemViewHolder(LinearLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    public static ResolveItemViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.default_app_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root must be a LinearLayout. The icon lookup runs before the title's, so a layout
        // missing both reports the icon.
        return new ResolveItemViewHolder((LinearLayout) view,
                RequiredViews.require(view, R.id.icon),
                RequiredViews.require(view, R.id.title));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
