/*
 * Binds the search_tabs layout. inflate creates it and can attach it to parent, and bind fetches
 * the search field, the tab layout, the filter button, the sort button and the view pager, in that
 * fixed order. A lookup that comes back null ends bind with a NullPointerException naming that
 * view's resource, so the later views are not looked up. Only when all five are found is the
 * binding built around the root, which is cast to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of search_tabs: the search field over the tabs of search results (posts, comments, communities, people)
 * and the buttons that pick their listing type and their order.
 */
public final class SearchTabsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputEditText searchEditText;
    public final TabLayout tabLayout;
    public final Button filterButton;
    public final Button sortButton;
    public final ViewPager2 viewPager;

    public SearchTabsBinding(LinearLayout root, TextInputEditText searchEditText, TabLayout tabLayout, Button filterButton, Button sortButton, ViewPager2 viewPager) {
        this.root = root;
        this.searchEditText = searchEditText;
        this.tabLayout = tabLayout;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater gets attachToRoot false, so parent serves only for layout params. When
     * attachToParent is true the view is added here, which needs a non-null parent.
     */
    public static SearchTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Also works on a view inflated elsewhere, as long as it holds all five children.
     */
    public static SearchTabsBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        // The order matters only for the error message: if both tab_layout and view_pager are
        // missing, the message names tab_layout, because it is looked up first.
        id = R.id.search_edit_text;
        TextInputEditText searchEditText = ViewBindings.findChildViewById(view, id);
        if (searchEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.filter_button;
        Button filterButton = ViewBindings.findChildViewById(view, id);
        if (filterButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.sort_button;
        Button sortButton = ViewBindings.findChildViewById(view, id);
        if (sortButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The five views are stored as found, and the binding keeps no other state.
        return new SearchTabsBinding((LinearLayout) view, searchEditText, tabLayout, filterButton, sortButton, viewPager);
    }
}
