/*
 * Binds the setting_item_on_off row. inflate creates it and can attach it to parent, and bind
 * looks up the description, highlight background, icon, switch and title, in that order. Each view
 * found leads into the next nested check, and the first null falls through to a single
 * NullPointerException whose message names the resource in id. Only when all five are found is the
 * root cast to ConstraintLayout and wrapped with them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for setting_item_on_off: an on/off settings row with icon, title, description and switch.
 */
public final class SettingItemOnOffBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView desc;
    public final View highlightBg;
    public final ImageView icon;
    public final MaterialSwitch switchView;
    public final TextView title;

    public SettingItemOnOffBinding(ConstraintLayout root, TextView desc, View highlightBg, ImageView icon, MaterialSwitch switchView, TextView title) {
        this.root = root;
        this.desc = desc;
        this.highlightBg = highlightBg;
        this.icon = icon;
        this.switchView = switchView;
        this.title = title;
    }

    /**
     * The inflater is told not to attach, so parent only lends its layout params. The view is
     * added here when attachToParent is true, which then needs a non-null parent.
     */
    public static SettingItemOnOffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_item_on_off, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingItemOnOffBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.desc;
        TextView desc = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (desc != null) {
            id = R.id.highlight_bg;
            View highlightBg = ViewBindings.findChildViewById(view, R.id.highlight_bg);
            if (highlightBg != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    // The switch is looked up under R.id.switch_view. If it is missing, desc,
                    // highlight_bg and icon were already found, but title is never checked.
                    id = R.id.switch_view;
                    MaterialSwitch switchView = (MaterialSwitch) ViewBindings.findChildViewById(view, R.id.switch_view);
                    if (switchView != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            return new SettingItemOnOffBinding((ConstraintLayout) view, desc, highlightBg, icon, switchView, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
