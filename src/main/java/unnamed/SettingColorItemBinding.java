/*
 * Binds the setting_color_item row. inflate creates it and can attach it to parent, then bind
 * looks up the colour inner, colour outer, description, highlight background, icon and title, in
 * that order, through nested null checks. The first lookup that fails falls through to the single
 * throw at the end, whose message uses id. When all six are found, the root is cast to
 * ConstraintLayout and wrapped with them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for setting_color_item: a settings row showing a colour swatch (inner fill inside an outer ring).
 */
public final class SettingColorItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View colorInner;
    public final View colorOuter;
    public final TextView desc;
    public final View highlightBg;
    public final ImageView icon;
    public final TextView title;

    public SettingColorItemBinding(ConstraintLayout root, View colorInner, View colorOuter, TextView desc, View highlightBg, ImageView icon, TextView title) {
        this.root = root;
        this.colorInner = colorInner;
        this.colorOuter = colorOuter;
        this.desc = desc;
        this.highlightBg = highlightBg;
        this.icon = icon;
        this.title = title;
    }

    /**
     * attachToRoot false keeps the inflater from adding the view, while parent still supplies the
     * layout params. The view is added by hand only when attachToParent is true, and parent must
     * then be non-null.
     */
    public static SettingColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_color_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingColorItemBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.color_inner;
        // The lookups pass the R.id constants directly rather than id; id is kept equal to each
        // one only for the message at the end.
        View colorInner = ViewBindings.findChildViewById(view, R.id.color_inner);
        if (colorInner != null) {
            id = R.id.color_outer;
            View colorOuter = ViewBindings.findChildViewById(view, R.id.color_outer);
            if (colorOuter != null) {
                id = R.id.desc;
                TextView desc = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
                if (desc != null) {
                    id = R.id.highlight_bg;
                    View highlightBg = ViewBindings.findChildViewById(view, R.id.highlight_bg);
                    if (highlightBg != null) {
                        id = R.id.icon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                        if (icon != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                return new SettingColorItemBinding((ConstraintLayout) view, colorInner, colorOuter, desc, highlightBg, icon, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, with desc missing, id holds
        // R.id.desc, and highlight_bg, icon and title are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
