/*
 * Inflates the templates list layout and binds its list and its add button under the FrameLayout
 * root. One helper looks up each view and fails on the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.templates_list. */
public final class TemplatesListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ExtendedFloatingActionButton addButton;

    public TemplatesListBinding(FrameLayout rootView, RecyclerView recyclerView, ExtendedFloatingActionButton addButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TemplatesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.templates_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The arguments run left to right, so recycler_view is checked first; a missing list stops
        // binding before add_button is ever looked up.
        return new TemplatesListBinding((FrameLayout) root, find(root, R.id.recycler_view), find(root, R.id.add_button));
    }

    /**
     * Generic over the view type, so the result takes the type of the constructor slot it fills.
     * The message names the id as package:type/name.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
