package com.quarerix.summit.lemmy.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SearchResponse
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.api.dto.lemmy.SortType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The results of one kind ([type]: posts, comments, communities or people) for a query, in the
 * listing type and order asked for, page by page, from the instance in use. A new query, listing
 * type or order drops the results of the old one.
 */
class SearchResultsViewModel(
    private val client: AccountAwareLemmyClient,
    val type: SearchType,
    accountManager: AccountManager,
) : ViewModel() {

  sealed interface State {
    data object Loading : State

    /**
     * The results of the pages loaded so far from [instance]; [hasMore] while the server may hold
     * more.
     */
    data class Loaded(val query: String, val results: List<Any>, val hasMore: Boolean, val instance: String) : State

    data class Failed(val error: Throwable) : State
  }

  private val _state = MutableLiveData<State>()
  val state: LiveData<State> = _state

  var query: String? = null
    private set

  var sortType: SortType = SortType.TopAll
    private set

  /** The listing type the results are limited to; null limits them to none (all). */
  var listingType: ListingType? = null
    private set

  private val pages = ArrayList<List<Any>>()
  private var hasMore = true
  private var job: Job? = null

  init {
    // The results come from the account's instance: a switch of account searches the new one's.
    viewModelScope.launch {
      accountManager.currentAccount.drop(1).collect {
        query?.let { query ->
          this@SearchResultsViewModel.query = null
          search(query)
        }
      }
    }
  }

  /**
   * Searches for [query] in [listingType] in the order [sortType] unless these results are shown
   * already.
   */
  fun search(query: String, sortType: SortType = this.sortType, listingType: ListingType? = this.listingType) {
    if (query == this.query && sortType == this.sortType && listingType == this.listingType && _state.value !is State.Failed) return
    this.query = query
    this.sortType = sortType
    this.listingType = listingType
    job?.cancel()
    job = null
    pages.clear()
    hasMore = true
    _state.value = State.Loading
    loadMore()
  }

  /** Loads the next page of results. */
  fun loadMore() {
    val query = query ?: return
    val sortType = sortType
    val listingType = listingType ?: ListingType.All
    if (job?.isActive == true || !hasMore) return
    val page = pages.size + 1
    job =
        viewModelScope.launch {
          val account = client.account
          val instance = client.instance
          val result =
              client.lemmyApiClient.search(
                  account = account,
                  query = query,
                  type = type,
                  sortType = sortType,
                  listingType = listingType,
                  page = page,
                  limit = PAGE_SIZE,
                  communityId = null,
                  creatorId = null,
                  // Read past the disk cache: an answer stored before the user's follow or edit would take them back.
                  force = true,
              )
          client.onResult(result, account)
          job = null
          result.fold(
              onSuccess = { response ->
                val results = resultsOf(response)
                pages.add(results)
                hasMore = results.size >= PAGE_SIZE
                _state.value = State.Loaded(query, pages.flatten(), hasMore, instance)
              },
              onFailure = { error ->
                hasMore = false
                _state.value = State.Failed(error)
              },
          )
        }
  }

  private fun resultsOf(response: SearchResponse): List<Any> =
      when (type) {
        SearchType.Comments -> response.comments
        SearchType.Communities -> response.communities
        SearchType.Users -> response.users
        else -> response.posts
      }

  companion object {
    const val PAGE_SIZE = 20
  }
}
