/*
 * One scroll listener type shared by several list screens, where kind decides which adapter,
 * fragment or view model the owner and target fields hold. On every scroll, kinds 0, 5 and the
 * default scan a window around the visible rows themselves. In that window they ask the matching
 * loader to fetch the page of each page item they find. The other kinds hand the same layout
 * manager, owner and target to that screen's static onListScrolled.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.summit.drafts.drafts.DraftsAdapter;
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.drafts.drafts.DraftsFragment;
import com.quarerix.summit.lemmy.communities.CommunitiesAdapter;
import com.quarerix.summit.lemmy.communities.CommunitiesFragment;
import com.quarerix.summit.lemmy.modlogs.ModLogsAdapter;
import com.quarerix.summit.lemmy.modlogs.ModLogsFragment;
import com.quarerix.summit.lemmy.person.PersonCommentsFragment;
import com.quarerix.summit.lemmy.person.PersonPostsFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.search.SearchResultsAdapter;
import com.quarerix.summit.lemmy.search.SearchResultsFragment;
import com.quarerix.summit.lemmy.search.SearchResultsLoader;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedViewModel;
import com.quarerix.summit.saved.FilteredCommentsFragment;
import com.quarerix.summit.saved.FilteredPostsFragment;
import com.quarerix.summit.saved.SavedItemsViewModel;

import java.util.List;

public final class VisibleItemsScrollListener extends RecyclerScrollListener {
    /**
     * Owner and target types for each kind: 0 is the communities adapter and fragment, 1 the
     * drafts dialog, 2 the drafts fragment, 3 filtered comments with the saved-items view model, 4
     * filtered posts, 5 mod logs, 6 person comments, and 7 person posts. Any other value means
     * search results.
     */
    public final byte kind;
    public final LinearLayoutManager layoutManager;
    public final Object owner;
    public final Object target;

    public VisibleItemsScrollListener(LinearLayoutManager linearLayoutManager, Object owner, Object target, byte kind) {
        this.kind = kind;
        this.layoutManager = linearLayoutManager;
        this.owner = owner;
        this.target = target;
    }

    // Requests the pages of the items around the visible range
    @Override // unnamed.RecyclerScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        byte kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        switch (kind) {
            case 0: {
                CommunitiesAdapter communitiesAdapter = (CommunitiesAdapter) owner;
                CommunitiesFragment communitiesFragment = (CommunitiesFragment) target;
                int firstVisible = linearLayoutManager.T0();
                int lastVisible = linearLayoutManager.V0();
                // The window reaches one row past each end of the range from T0 to V0. With rows 3
                // to 7 visible, it checks indices 2 through 8.
                for (int i = firstVisible - 1; i <= lastVisible + 1; i++) {
                    Object item = ListUtils.getOrNull(i, communitiesAdapter.items);
                    // Only CommunityPageItem entries trigger a fetch, using their pageIndex, and
                    // other item types are passed over. One pass may request the same page more
                    // than once if several of its entries fall in the window.
                    CommunityPageItem pageItem = item instanceof CommunityPageItem ? (CommunityPageItem) item : null;
                    if (pageItem != null) {
                        communitiesFragment.getViewModel().fetchPage(pageItem.pageIndex);
                    }
                    if (i == lastVisible + 1) {
                        return;
                    }
                }
                return;
            }
            case 1:
                DraftsDialogFragment.onListScrolled(linearLayoutManager, (DraftsAdapter) owner, (DraftsDialogFragment) target);
                return;
            case 2:
                DraftsFragment.onListScrolled(linearLayoutManager, (DraftsAdapter) owner, (DraftsFragment) target);
                return;
            case 3:
                FilteredCommentsFragment.onListScrolled(linearLayoutManager, (FilteredCommentsFragment) owner, (SavedItemsViewModel) target);
                return;
            case 4:
                FilteredPostsFragment.onListScrolled(linearLayoutManager, (FilteredPostsFragment) owner, (SavedItemsViewModel) target);
                return;
            case 5: {
                ModLogsAdapter modLogsAdapter = (ModLogsAdapter) owner;
                ModLogsFragment modLogsFragment = (ModLogsFragment) target;
                int firstVisible = linearLayoutManager.T0();
                int lastVisible = linearLayoutManager.V0();
                for (int i = firstVisible - 1; i <= lastVisible + 1; i++) {
                    // Mod log items are read from the differ's current list rather than from a
                    // plain items field.
                    Object item = ListUtils.getOrNull(i, modLogsAdapter.differ.getCurrentList());
                    // As in kind 0, each ModLogPageItem found in the window requests its own
                    // pageIndex, while other entries are skipped.
                    ModLogPageItem pageItem = item instanceof ModLogPageItem ? (ModLogPageItem) item : null;
                    if (pageItem != null) {
                        modLogsFragment.getViewModel().fetchPage(pageItem.pageIndex, false, false);
                    }
                    if (i == lastVisible + 1) {
                        return;
                    }
                }
                return;
            }
            case 6:
                PersonCommentsFragment.onListScrolled(linearLayoutManager, (PersonCommentsFragment) owner, (PersonTabbedFragment) target);
                return;
            case 7:
                PersonPostsFragment.onListScrolled(linearLayoutManager, (PersonPostsFragment) owner, (PersonTabbedFragment) target);
                return;
            default: {
                SearchResultsFragment searchResultsFragment = (SearchResultsFragment) owner;
                SearchTabbedFragment searchTabbedFragment = (SearchTabbedFragment) target;
                int firstVisible = linearLayoutManager.T0();
                int lastVisible = linearLayoutManager.V0();
                for (int i = firstVisible - 1; i <= lastVisible + 1; i++) {
                    // The adapter and its items are read again on every step and may be null. A
                    // missing adapter or list makes that index count as empty, so nothing is
                    // fetched for it.
                    SearchResultsAdapter adapter = searchResultsFragment.adapter;
                    List items;
                    SearchResultItem item;
                    if (adapter != null && (items = adapter.items) != null) {
                        item = (SearchResultItem) ListUtils.getOrNull(i, items);
                    } else {
                        item = null;
                    }
                    SearchPageItem pageItem = item instanceof SearchPageItem ? (SearchPageItem) item : null;
                    if (pageItem != null) {
                        int pageIndex = pageItem.pageIndex;
                        SearchTabbedViewModel viewModel = searchTabbedFragment.getViewModel();
                        // The loader is chosen by the view model's current tab. When no loader is
                        // registered for that tab, the page item is skipped without a fetch.
                        SearchResultsLoader loader = (SearchResultsLoader) viewModel.resultLoaders.get(viewModel.currentTab);
                        if (loader != null) {
                            loader.fetchPage(pageIndex, false);
                        }
                    }
                    if (i == lastVisible + 1) {
                        return;
                    }
                }
                return;
            }
        }
    }
}
