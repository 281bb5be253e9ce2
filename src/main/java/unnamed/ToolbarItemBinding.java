package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.toolbar_item: one icon-only button of the formatting toolbar. */
public final class ToolbarItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView icon;

    public ToolbarItemBinding(FrameLayout rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the button and adds it to parent, the row it belongs to. */
    public static ToolbarItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.toolbar_item, parent, false);
        parent.addView(root);
        ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.icon));
        }
        return new ToolbarItemBinding((FrameLayout) root, icon);
    }
}
