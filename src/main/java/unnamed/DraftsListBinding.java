/*
 * Wraps the drafts_list layout, whose root is itself the RecyclerView, so no lookup by ID is
 * needed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.drafts_list: one page of the drafts screen, a list. */
public final class DraftsListBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public DraftsListBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return recyclerView;
    }

    public static DraftsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drafts_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails with a ClassCastException if the layout's root is not a RecyclerView; the
        // same view serves as both root and list.
        return new DraftsListBinding((RecyclerView) root);
    }
}
