/*
 * Binds the menu_item_with_switch layout's icon, avatar, divider, title, check icon and switch to
 * typed fields. inflate builds the view tree and bind looks the children up one by one, stopping
 * at the first missing view with a NullPointerException that names it. Unlike MenuItemBinding,
 * this binding has no subtitle, holds the avatar as a plain ImageView and ends with a
 * MaterialSwitch.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.quarerix.summit.fdroid.R;

public final class MenuItemWithSwitchBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final ImageView avatarIcon;
    public final View leadingDivider;
    public final TextView title;
    public final ImageView checkIcon;
    public final MaterialSwitch switchView;

    public MenuItemWithSwitchBinding(LinearLayout root, ImageView icon, ImageView avatarIcon, View leadingDivider, TextView title, ImageView checkIcon, MaterialSwitch switchView) {
        this.root = root;
        this.icon = icon;
        this.avatarIcon = avatarIcon;
        this.leadingDivider = leadingDivider;
        this.title = title;
        this.checkIcon = checkIcon;
        this.switchView = switchView;
    }

    /**
     * Inflates without attaching so the root keeps layout params from parent; addView then runs
     * only on request, which requires a non-null parent in that case.
     */
    public static MenuItemWithSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.menu_item_with_switch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The checks nest in the order icon, avatar_icon, leading_divider, title, check_icon,
     * switch_view, and id is updated just before each lookup; if only switch_view is missing, all
     * five others are found and the exception names switch_view.
     */
    public static MenuItemWithSwitchBinding bind(View view) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.avatar_icon;
            ImageView avatarIcon = ViewBindings.findChildViewById(view, id);
            if (avatarIcon != null) {
                id = R.id.leading_divider;
                View leadingDivider = ViewBindings.findChildViewById(view, id);
                if (leadingDivider != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = R.id.check_icon;
                        ImageView checkIcon = ViewBindings.findChildViewById(view, id);
                        if (checkIcon != null) {
                            id = R.id.switch_view;
                            MaterialSwitch switchView = ViewBindings.findChildViewById(view, id);
                            if (switchView != null) {
                                // Casting the root only after every lookup means a missing child
                                // is always reported first, before a wrong root type could fail.
                                return new MenuItemWithSwitchBinding((LinearLayout) view, icon, avatarIcon, leadingDivider, title, checkIcon, switchView);
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here, with id still naming the view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
