/*
 * Binds the subgroup settings row. inflate builds the layout and passes it to bind, which looks up
 * the highlight background, then the subtitle, then the title, and wraps them with the
 * ConstraintLayout root. The first view that cannot be found stops binding with a
 * NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for subgroup_setting_item: the title row of a subgroup of settings.
 */
public final class SubgroupSettingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View highlightBg;
    public final TextView subtitle;
    public final TextView title;

    public SubgroupSettingItemBinding(ConstraintLayout root, View highlightBg, TextView subtitle, TextView title) {
        this.root = root;
        this.highlightBg = highlightBg;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * A true attachToParent needs a non-null parent, because the view is added here rather than by
     * the inflater.
     */
    public static SubgroupSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.subgroup_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SubgroupSettingItemBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.highlight_bg;
        // highlightBg stays a plain View, so any view type under that id is accepted. The next two
        // lookups must find TextViews, or their casts throw a ClassCastException.
        View highlightBg = ViewBindings.findChildViewById(view, R.id.highlight_bg);
        if (highlightBg != null) {
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitle != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    return new SubgroupSettingItemBinding((ConstraintLayout) view, highlightBg, subtitle, title);
                }
            }
        }
        // For example, with highlight_bg and subtitle found but title missing, id holds R.id.title
        // when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type from View to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
