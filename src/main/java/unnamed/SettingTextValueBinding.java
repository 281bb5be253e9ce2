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
 * View binding for setting_text_value: a settings row showing a text value under its title.
 */
public final class SettingTextValueBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView desc;
    public final View highlightBg;
    public final ImageView icon;
    public final TextView title;
    public final TextView value;

    public SettingTextValueBinding(ConstraintLayout root, TextView desc, View highlightBg, ImageView icon, TextView title, TextView value) {
        this.root = root;
        this.desc = desc;
        this.highlightBg = highlightBg;
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    public static SettingTextValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_text_value, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingTextValueBinding bind(View view) {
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
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        id = R.id.value;
                        TextView value = (TextView) ViewBindings.findChildViewById(view, R.id.value);
                        if (value != null) {
                            return new SettingTextValueBinding((ConstraintLayout) view, desc, highlightBg, icon, title, value);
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
