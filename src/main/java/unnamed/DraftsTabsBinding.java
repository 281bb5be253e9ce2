/*
 * Gives typed access to the drafts_tabs layout: a toolbar, a tab layout and a ViewPager2 under a
 * LinearLayout root. inflate() creates the layout, finds the three views and builds the binding
 * only if all exist; otherwise it throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.drafts_tabs: the drafts and templates screen. */
public final class DraftsTabsBinding implements ViewBinding {
    /**
     * Returned by getRoot(); the cast in inflate() requires the layout root to be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public DraftsTabsBinding(LinearLayout rootView, MaterialToolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DraftsTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while parent still supplies layout
        // params; the view is added afterwards, and only when asked.
        View root = inflater.inflate(R.layout.drafts_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run toolbar, tab_layout, view_pager; id holds the current one so the failure
        // message names the first missing view.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
                if (viewPager != null) {
                    return new DraftsTabsBinding((LinearLayout) root, toolbar, tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
