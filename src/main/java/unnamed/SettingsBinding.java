package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for settings: the settings screen, its search field, the list of settings pages and the search overlay over it.
 */
public final class SettingsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final TextView noResults;
    public final FrameLayout overlay;
    public final RecyclerView recyclerView;
    public final TextInputEditText searchEditText;
    public final RecyclerView searchResultsRecyclerView;
    public final MaterialToolbar toolbar;

    public SettingsBinding(CoordinatorLayout root, AppBarLayout appBar, TextView noResults, FrameLayout overlay, RecyclerView recyclerView, TextInputEditText searchEditText, RecyclerView searchResultsRecyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.noResults = noResults;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.searchResultsRecyclerView = searchResultsRecyclerView;
        this.toolbar = toolbar;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingsBinding bind(View view) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            id = R.id.no_results;
            TextView noResults = (TextView) ViewBindings.findChildViewById(view, R.id.no_results);
            if (noResults != null) {
                id = R.id.overlay;
                FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(view, R.id.overlay);
                if (overlay != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.search_edit_text;
                        TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.search_edit_text);
                        if (searchEditText != null) {
                            id = R.id.search_results_recycler_view;
                            RecyclerView searchResultsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.search_results_recycler_view);
                            if (searchResultsRecyclerView != null) {
                                id = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    return new SettingsBinding((CoordinatorLayout) view, appBar, noResults, overlay, recyclerView, searchEditText, searchResultsRecyclerView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
