package com.quarerix.summit.lemmy.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.api.dto.lemmy.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The query of the search results, the listing type they are limited to, the order they come in
 * and the result tab shown; each tab searches for the query in that listing type and order.
 */
class SearchTabbedViewModel(private val state: SavedStateHandle) : ViewModel() {

  /** The kinds of results of the tabs, in order: posts, comments, communities, people. */
  val types: List<SearchType> =
      listOf(SearchType.Posts, SearchType.Comments, SearchType.Communities, SearchType.Users)

  /** The pages of the tabs that have a view now, by tab position. */
  @JvmField val tabs = HashMap<Int, SearchResultsPage>()

  val query: LiveData<String> = state.getLiveData(SearchTabbedFragment.ARG_QUERY, "")

  private val _sortTypeState = MutableStateFlow(state.get<SortType>(KEY_SORT_TYPE) ?: SortType.TopAll)

  /** The order of the results, the same in every tab. */
  @JvmField val sortTypeState: StateFlow<SortType> = _sortTypeState.asStateFlow()

  private val _listingTypeState = MutableStateFlow(state.get<ListingType>(KEY_LISTING_TYPE))

  /** The listing type the results are limited to, the same in every tab; null until one is picked. */
  @JvmField val listingTypeState: StateFlow<ListingType?> = _listingTypeState.asStateFlow()

  /** True once the user picked a tab, so that a new query keeps the tab. */
  val tabClicked = MutableLiveData(false)

  var currentTab: Int
    get() = state[KEY_CURRENT_TAB] ?: 0
    set(value) {
      state[KEY_CURRENT_TAB] = value
    }

  fun setQuery(query: String) {
    state[SearchTabbedFragment.ARG_QUERY] = query
  }

  /** Orders the results of every tab by [sortType] from now on. */
  fun setSortType(sortType: SortType) {
    state[KEY_SORT_TYPE] = sortType
    _sortTypeState.value = sortType
  }

  /** Limits the results of every tab to [listingType] from now on. */
  fun setListingType(listingType: ListingType) {
    state[KEY_LISTING_TYPE] = listingType
    _listingTypeState.value = listingType
  }

  companion object {
    private const val KEY_CURRENT_TAB = "current_tab"
    private const val KEY_SORT_TYPE = "sort_type"
    private const val KEY_LISTING_TYPE = "listing_type"
  }
}
