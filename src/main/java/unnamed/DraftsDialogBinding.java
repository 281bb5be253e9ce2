/*
 * Gives typed access to the drafts_dialog layout's toggle group and list. inflate() does the
 * lookups itself; the class has no separate bind() for a view inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.drafts_dialog: the drafts-or-templates switch and the list. */
public final class DraftsDialogBinding implements ViewBinding {
    /**
     * Root view; inflate() casts the inflated layout to LinearLayout, so the layout's root must be
     * one.
     */
    public final LinearLayout rootView;
    public final MaterialButtonToggleGroup group;
    public final RecyclerView recyclerView;

    public DraftsDialogBinding(LinearLayout rootView, MaterialButtonToggleGroup group, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.group = group;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DraftsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching to get parent's layout params; added by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.drafts_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id follows each lookup, group then recycler_view, so the exception names the first view
        // missing.
        int id = R.id.group;
        MaterialButtonToggleGroup group = ViewBindings.findChildViewById(root, id);
        if (group != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                return new DraftsDialogBinding((LinearLayout) root, group, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
