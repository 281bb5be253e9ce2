package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

public final class InboxFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView unreadCountText;
    public final TabLayout pageTabs;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public InboxFragmentBinding(LinearLayout root, TextView unreadCountText, TabLayout pageTabs, ProgressBar progressBar, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        this.unreadCountText = unreadCountText;
        this.pageTabs = pageTabs;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public static InboxFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.inbox_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InboxFragmentBinding bind(View view) {
        return new InboxFragmentBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.unread_count_text),
                RequiredViews.require(view, R.id.page_tabs),
                RequiredViews.require(view, R.id.progress_bar),
                RequiredViews.require(view, R.id.recycler_view),
                RequiredViews.require(view, R.id.loading_view));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
