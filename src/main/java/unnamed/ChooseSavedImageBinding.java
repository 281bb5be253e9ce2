/*
 * Wraps the choose_saved_image layout, which has an empty-list text and a recycler view. inflate
 * both builds the tree and finds its two views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.choose_saved_image. */
public final class ChooseSavedImageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    public ChooseSavedImageBinding(LinearLayout rootView, TextView emptyText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ChooseSavedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so it is the layout's own root, and it is added to
        // parent only when asked. A null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.choose_saved_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id follows the lookup in progress, empty_text first and then recycler_view, so a failure
        // names the view that was not found.
        int id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(root, id);
        if (emptyText != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                // Casting root throws ClassCastException if the layout's root is not a
                // LinearLayout.
                return new ChooseSavedImageBinding((LinearLayout) root, emptyText, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
