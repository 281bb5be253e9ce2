/*
 * Runs one of two actions against a tabbed search fragment's view model, chosen by the selector
 * fixed at construction: selector 0 calls scrollTo(0, true) on the current tab's results page and
 * returns Unit, and any other selector returns the current sort type mapped to a sort order.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.api.dto.lemmy.SortType;
import com.quarerix.summit.lemmy.SortTypeMapper;
import com.quarerix.summit.lemmy.search.SearchResultsPage;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedViewModel;

public final class SearchTabbedSupplier implements ValueSupplier {
    public final int selector;
    public final SearchTabbedFragment fragment;
    public SearchTabbedSupplier(SearchTabbedFragment searchTabbedFragment, int i) {
        this.selector = i;
        this.fragment = searchTabbedFragment;
    }
    @Override
    public final Object get() {
        int i = this.selector;
        SearchTabbedFragment searchTabbedFragment = this.fragment;
        switch (i) {
            case 0:
                SearchTabbedViewModel viewModel = searchTabbedFragment.getViewModel();
                SearchResultsPage page = (SearchResultsPage) viewModel.tabs.get(viewModel.getCurrentTab());
                // A tab without a page is skipped quietly; Unit is still returned.
                if (page != null) {
                    page.scrollTo(0, true);
                    break;
                }
                break;
            default:
                return SortTypeMapper.toSortOrder((SortType) searchTabbedFragment.getViewModel().sortTypeState.getValue());
        }
        return Unit.INSTANCE;
    }
}
