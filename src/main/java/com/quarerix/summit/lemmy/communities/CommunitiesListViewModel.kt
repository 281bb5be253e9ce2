package com.quarerix.summit.lemmy.communities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The communities of an instance, most active first, page by page; following or leaving one from
 * the list.
 */
class CommunitiesListViewModel(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountManager: AccountManager,
    private val communityActions: CommunityActions,
) : ViewModel() {

  sealed interface State {
    data object Loading : State

    /** The communities of the pages loaded so far; [hasMore] while the server may hold more. */
    data class Loaded(
        val communities: List<CommunityView>,
        val pendingSubscriptions: Set<Int>,
        val hasMore: Boolean,
    ) : State

    data class Failed(val error: Throwable) : State
  }

  private val apiClient = lemmyApiClientFactory.create()

  private val _state = MutableLiveData<State>()
  val state: LiveData<State> = _state

  private val _actionError = MutableLiveData<Throwable?>()

  /** The last follow that failed, until [actionErrorShown]. */
  val actionError: LiveData<Throwable?> = _actionError

  private val _pageError = MutableLiveData<Throwable?>()

  /** The last page after the first that failed to load, until [pageErrorShown]. */
  val pageError: LiveData<Throwable?> = _pageError

  var instance: String? = null
    private set

  private val pages = sortedMapOf<Int, List<CommunityView>>()
  private val loadingPages = HashSet<Int>()
  private val pageLoads = ArrayList<Job>()
  private val pendingSubscriptions = HashSet<Int>()
  private var lastPageIndex: Int? = null

  init {
    // The rows show whether the account in use follows each community: a switch loads them again.
    viewModelScope.launch { accountManager.currentAccount.drop(1).collect { if (instance != null) refresh() } }
    viewModelScope.launch {
      communityActions.communityChanges.collect { change ->
        if (change.kind != CommunityActions.Kind.Subscription) return@collect
        pendingSubscriptions.remove(change.communityId)
        change.result.fold(
            onSuccess = { updated -> replace(updated) },
            onFailure = { _actionError.value = it },
        )
        publish()
      }
    }
  }

  /** Lists the communities of [instance], starting from the first page. */
  fun setInstance(instance: String) {
    if (this.instance == instance && _state.value != null) return
    this.instance = instance
    refresh()
  }

  /** Drops the loaded pages and loads the first one again. */
  fun refresh() {
    pageLoads.forEach { it.cancel() }
    pageLoads.clear()
    pages.clear()
    loadingPages.clear()
    lastPageIndex = null
    _state.value = State.Loading
    fetchPage(0)
  }

  /** Loads the page with [pageIndex] (0 for the first) unless it is loaded or being loaded. */
  fun fetchPage(pageIndex: Int) {
    val instance = instance ?: return
    val last = lastPageIndex
    if (pageIndex in pages || pageIndex in loadingPages || (last != null && pageIndex > last)) {
      return
    }
    loadingPages.add(pageIndex)
    pageLoads += viewModelScope.launch {
      apiClient.changeInstance(instance)
      val account = accountOn(instance)
      val result =
          apiClient.fetchCommunities(
              account, SortType.Active, ListingType.All, null, pageIndex + 1, PAGE_SIZE, force = true)
      loadingPages.remove(pageIndex)
      result.fold(
          onSuccess = { communities ->
            pages[pageIndex] = communities
            if (communities.size < PAGE_SIZE) {
              lastPageIndex = pageIndex
            }
            publish()
          },
          onFailure = { if (pages.isEmpty()) _state.value = State.Failed(it) else _pageError.value = it },
      )
    }
  }

  /** The index of the next page to load, or null once the last page is loaded. */
  fun nextPageIndex(): Int? =
      when {
        lastPageIndex != null -> null
        pages.isEmpty() -> 0
        else -> pages.lastKey() + 1
      }

  /** Follows [communityView]'s community, or leaves it if the account follows it. */
  fun toggleSubscription(communityView: CommunityView) {
    // The ids of the list are its instance's: only an account of that instance can follow them.
    if (accountOn(instance) == null) {
      _actionError.value = NotAuthenticatedException()
      return
    }
    val id = communityView.community.id
    if (!pendingSubscriptions.add(id)) return
    publish()
    communityActions.updateSubscription(id, communityView.subscribed == SubscribedType.NotSubscribed)
  }

  /** The account in use if it belongs to [instance]; a guest or another instance's account has none there. */
  private fun accountOn(instance: String?): Account? =
      (accountManager.currentAccount.value as? Account)?.takeIf { it.instance == instance }

  fun actionErrorShown() {
    _actionError.value = null
  }

  fun pageErrorShown() {
    _pageError.value = null
  }

  private fun replace(updated: CommunityView) {
    for ((index, page) in pages) {
      if (page.any { it.community.id == updated.community.id }) {
        pages[index] = page.map { if (it.community.id == updated.community.id) updated else it }
      }
    }
  }

  private fun publish() {
    if (pages.isEmpty()) return
    _state.value =
        State.Loaded(pages.values.flatten(), pendingSubscriptions.toSet(), lastPageIndex == null)
  }

  companion object {
    const val PAGE_SIZE = 20
  }
}
