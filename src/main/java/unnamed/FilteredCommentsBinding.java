/*
 * Binds filtered_comments: inflate inflates the layout and passes it to bind, which finds the
 * recycler view and then the loading view and builds the binding from both. A missing child ends
 * bind with a NullPointerException naming that child's id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * View binding of filtered_comments: the list of saved (or voted) comments.
 */
public final class FilteredCommentsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public FilteredCommentsBinding(FrameLayout root, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FilteredCommentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; it must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.filtered_comments, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FilteredCommentsBinding bind(View view) {
        int id = R.id.recycler_view;
        // id holds the id being sought, so when the recycler view is missing the loading view is
        // never looked up and the message names recycler_view.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                // Both children were found; the layout's root must be a FrameLayout for this cast.
                return new FilteredCommentsBinding((FrameLayout) view, recyclerView, loadingView);
            }
        }
        // getResourceName turns the id into its full name, e.g. a message ending in
        // "id/loading_view" when only the loading view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
