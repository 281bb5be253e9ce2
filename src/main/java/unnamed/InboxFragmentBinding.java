/*
 * Binds the inbox_fragment layout, whose root is a FixedSlidingPaneLayout, to its nine child
 * views, and exposes that root twice, as root and as paneLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.FixedSlidingPaneLayout;
import com.quarerix.summit.view.LoadingView;

/** The inbox list with its side pane (accounts, new message), which {@link #paneLayout} slides open. */
public final class InboxFragmentBinding implements ViewBinding {
    public final FixedSlidingPaneLayout root;
    /**
     * Always the same object as root; both are set from the one constructor argument.
     */
    public final FixedSlidingPaneLayout paneLayout;
    public final Button accountsButton;
    public final Button newMessageButton;
    public final Button closePaneButton;
    public final Button paneButton;
    public final TextView unreadCountText;
    public final TabLayout pageTabs;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public InboxFragmentBinding(FixedSlidingPaneLayout root, Button accountsButton, Button newMessageButton,
            Button closePaneButton, Button paneButton, TextView unreadCountText, TabLayout pageTabs,
            ProgressBar progressBar, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        // paneLayout is assigned root rather than a separate parameter, so the two fields cannot
        // differ.
        this.paneLayout = root;
        this.accountsButton = accountsButton;
        this.newMessageButton = newMessageButton;
        this.closePaneButton = closePaneButton;
        this.paneButton = paneButton;
        this.unreadCountText = unreadCountText;
        this.pageTabs = pageTabs;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public static InboxFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is given with attach false so the root gets layout parameters from it; the root
        // is added only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.inbox_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InboxFragmentBinding bind(View view) {
        // Java evaluates arguments left to right, so the root is cast to FixedSlidingPaneLayout
        // first and the nine RequiredViews.require lookups follow in the written order,
        // accounts_button to loading_view.
        return new InboxFragmentBinding((FixedSlidingPaneLayout) view,
                RequiredViews.require(view, R.id.accounts_button),
                RequiredViews.require(view, R.id.new_message_button),
                RequiredViews.require(view, R.id.close_pane_button),
                RequiredViews.require(view, R.id.pane_button),
                RequiredViews.require(view, R.id.unread_count_text),
                RequiredViews.require(view, R.id.page_tabs),
                RequiredViews.require(view, R.id.progress_bar),
                RequiredViews.require(view, R.id.recycler_view),
                RequiredViews.require(view, R.id.loading_view));
    }

    /**
     * Declared as View although root is a FixedSlidingPaneLayout; use root or paneLayout to get
     * the specific type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
