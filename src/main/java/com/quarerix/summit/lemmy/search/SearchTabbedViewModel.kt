package com.quarerix.summit.lemmy.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarerix.summit.api.dto.lemmy.SearchType

/** The query of the search results and the result tab shown; each tab searches for the query. */
class SearchTabbedViewModel(private val state: SavedStateHandle) : ViewModel() {

  /** The tabs, in order: posts, comments, communities, people. */
  val tabs: List<SearchType> =
      listOf(SearchType.Posts, SearchType.Comments, SearchType.Communities, SearchType.Users)

  val query: LiveData<String> = state.getLiveData(SearchTabbedFragment.ARG_QUERY, "")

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

  companion object {
    private const val KEY_CURRENT_TAB = "current_tab"
  }
}
