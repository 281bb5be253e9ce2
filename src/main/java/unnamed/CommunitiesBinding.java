/*
 * Gives typed access to the views of the communities layout: a title, a list with its fast
 * scroller and a loading indicator. inflate creates the view tree and passes it to bind. bind
 * looks up each required child in a fixed order and throws as soon as one is absent, so a binding
 * only exists with all four views found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.FastScroller;
import com.quarerix.summit.view.LoadingView;

public final class CommunitiesBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final FastScroller fastScroller;
    public final LoadingView loadingView;

    public CommunitiesBinding(CoordinatorLayout root, TextView title, RecyclerView recyclerView, FastScroller fastScroller, LoadingView loadingView) {
        this.root = root;
        this.title = title;
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
        this.loadingView = loadingView;
    }

    /**
     * Inflation never attaches directly: parent, when given, only supplies layout parameters.
     * Attaching is done by addView afterwards, which needs a non-null parent.
     */
    public static CommunitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.communities, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * bind also works on a tree inflated elsewhere, as long as its root is a CoordinatorLayout
     * with views of these four ids below it. The checks run in the order title, recycler_view,
     * fast_scroller, loading_view, and that order decides which id the message reports.
     */
    public static CommunitiesBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.fast_scroller;
        FastScroller fastScroller = ViewBindings.findChildViewById(view, id);
        if (fastScroller == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root's type is only checked here, after all lookups succeed: a root of any other
        // type throws ClassCastException.
        return new CommunitiesBinding((CoordinatorLayout) view, title, recyclerView, fastScroller, loadingView);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
