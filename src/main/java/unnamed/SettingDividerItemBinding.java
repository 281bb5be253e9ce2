/*
 * Binds the setting_divider_item layout, which has no child views to look up: the binding is just
 * its root, cast to FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for setting_divider_item: a divider between groups of settings rows.
 */
public final class SettingDividerItemBinding implements ViewBinding {
    public final FrameLayout root;

    public SettingDividerItemBinding(FrameLayout root) {
        this.root = root;
    }

    /**
     * Inflates without attaching, then adds the view to parent itself when attachToParent is true.
     */
    public static SettingDividerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_divider_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Only a null view is rejected, with a NullPointerException naming rootView. A root of any
     * other type than FrameLayout makes the cast throw ClassCastException.
     */
    public static SettingDividerItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SettingDividerItemBinding((FrameLayout) view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
