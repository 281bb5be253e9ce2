/*
 * Binds person_posts, a FrameLayout root with a RecyclerView and a LoadingView, using the same
 * two-id lookup as PersonCommentsBinding. inflate attaches to parent only when attachToParent is
 * true and then always goes through bind, so both paths share one set of lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

public final class PersonPostsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public PersonPostsBinding(FrameLayout root, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public static PersonPostsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.person_posts, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PersonPostsBinding bind(View view) {
        // A root that is not a FrameLayout fails this cast before any child lookup runs.
        return new PersonPostsBinding((FrameLayout) view,
                RequiredViews.require(view, R.id.recycler_view),
                RequiredViews.require(view, R.id.loading_view));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
