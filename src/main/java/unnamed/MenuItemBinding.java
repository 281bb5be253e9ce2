/*
 * Binds the icon, avatar, divider, title, subtitle and check views of the menu_item layout to
 * typed fields, either by inflating the layout or by wrapping a view that is already inflated.
 * inflate hands its result to bind. bind finds each required child by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. getRoot exposes the root
 * LinearLayout to code that works with any ViewBinding.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.quarerix.summit.fdroid.R;

public final class MenuItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final ShapeableImageView avatarIcon;
    public final View leadingDivider;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView checkIcon;

    public MenuItemBinding(LinearLayout root, ImageView icon, ShapeableImageView avatarIcon, View leadingDivider, TextView title, TextView subtitle, ImageView checkIcon) {
        this.root = root;
        this.icon = icon;
        this.avatarIcon = avatarIcon;
        this.leadingDivider = leadingDivider;
        this.title = title;
        this.subtitle = subtitle;
        this.checkIcon = checkIcon;
    }

    /**
     * The layout is inflated against parent for its layout params but not attached, then added by
     * hand only when attachToParent is set, so parent may be null only when attachToParent is
     * false.
     */
    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only after the one before it succeeded, and id is set before each lookup,
     * so on the first null it still holds that view's id; for example, with title absent, icon,
     * avatar_icon and leading_divider are found and the message names the title id.
     */
    public static MenuItemBinding bind(View view) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.avatar_icon;
            ShapeableImageView avatarIcon = ViewBindings.findChildViewById(view, id);
            if (avatarIcon != null) {
                id = R.id.leading_divider;
                View leadingDivider = ViewBindings.findChildViewById(view, id);
                if (leadingDivider != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = R.id.subtitle;
                        TextView subtitle = ViewBindings.findChildViewById(view, id);
                        if (subtitle != null) {
                            id = R.id.check_icon;
                            ImageView checkIcon = ViewBindings.findChildViewById(view, id);
                            if (checkIcon != null) {
                                // The cast to LinearLayout runs only after all six children are
                                // found, so a root of another type fails with ClassCastException
                                // rather than the missing-view message.
                                return new MenuItemBinding((LinearLayout) view, icon, avatarIcon, leadingDivider, title, subtitle, checkIcon);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the int id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
