/*
 * Binds the search_home layout. inflate creates it and can add it to parent, and bind looks up the
 * toolbar, the search field and the recycler view, in that order. It fails at the first missing
 * view with a NullPointerException that names its resource. The root must be a LinearLayout, since
 * bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of search_home: the search field over the search home's links, recent searches and communities.
 */
public final class SearchHomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextInputEditText searchEditText;
    public final RecyclerView recyclerView;

    public SearchHomeBinding(LinearLayout root, MaterialToolbar toolbar, TextInputEditText searchEditText, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * attachToRoot is false, so the inflater only borrows parent's layout params. The view is
     * added by hand when asked, which needs a non-null parent.
     */
    public static SearchHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view already inflated from search_home, because findChildViewById searches
     * beneath the given view.
     */
    public static SearchHomeBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.search_edit_text;
        TextInputEditText searchEditText = ViewBindings.findChildViewById(view, id);
        if (searchEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // This is reached only when all three lookups succeeded. If the root is not a
        // LinearLayout, this cast throws ClassCastException.
        return new SearchHomeBinding((LinearLayout) view, toolbar, searchEditText, recyclerView);
    }
}
