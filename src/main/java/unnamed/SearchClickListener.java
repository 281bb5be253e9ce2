/*
 * Click handler for a stored search query. Kind 0 passes the query to the view model's
 * onQueryClick callback. Any other kind gives the query to the view model's queryHandler, which
 * fills the search field of the home or the tabbed screen and runs the search. A missing callback
 * or handler makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.lemmy.search.SearchHomeFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.search.SearchViewModel;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchViewModel search;

    public final String query;

    public final int kind;

    public SearchClickListener(final SearchViewModel searchViewModel, final String s, final int id) {
        this.kind = id;
        this.search = searchViewModel;
        this.query = s;
    }

    @Override
    public final void onClick(final View view) {
        final int n = this.kind;
        final SearchViewModel searchViewModel = this.search;
        final String query = this.query;
        switch (n) {
            case 0: {
                final Transform onQueryClick = searchViewModel.onQueryClick;
                if (onQueryClick != null) {
                    onQueryClick.apply2(query);
                }
                return;
            }

            default: {
                final DelegatingAdapter handler = searchViewModel.queryHandler;
                if (handler != null) {

                    // Handler kind 20 targets the home search screen, and any other kind the
                    // tabbed one; handler.target and handler.helper are cast to match.
                    final int kind = handler.kind;
                    query.getClass();

                    switch (kind) {
                        case 20:
                            final SearchHomeBinding homeBinding = (SearchHomeBinding) handler.target;
                            // The field is filled first, so it holds the clicked query when
                            // performSearch runs.
                            homeBinding.searchEditText.setText(query);
                            ((SearchHomeFragment) handler.helper).performSearch();
                            break;
                        default:
                            final SearchTabsBinding tabsBinding = (SearchTabsBinding) handler.target;
                            tabsBinding.searchEditText.setText(query);
                            ((SearchTabbedFragment) handler.helper).performSearch();
                            break;
                    }
                }
                return;
            }
        }
    }
}
