package com.quarerix.summit.lemmy.multicommunity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.lemmy.CommunityRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The multi-community being edited: its name and the communities whose posts it gathers. Other
 * communities are found by searching the instance in use; the account's subscriptions are offered
 * before anything is typed.
 */
class MultiCommunityViewModel(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountManager: AccountManager,
) : ViewModel() {

  private val apiClient = lemmyApiClientFactory.create()

  private var original: CommunityRef.MultiCommunity? = null

  private val _multiCommunity = MutableLiveData<CommunityRef.MultiCommunity>()
  val multiCommunity: LiveData<CommunityRef.MultiCommunity> = _multiCommunity

  /** Whether the search panel is open. */
  @JvmField val showSearch = MutableLiveData(false)

  private val _searchResults = MutableLiveData<List<CommunityRef.CommunityRefByName>>(emptyList())

  /** Communities to add: search results, or the account's subscriptions for an empty query. */
  val searchResults: LiveData<List<CommunityRef.CommunityRefByName>> = _searchResults

  private var searchJob: Job? = null

  /** Starts editing [multiCommunity], unless an edit of it is under way already. */
  fun setMultiCommunity(multiCommunity: CommunityRef.MultiCommunity) {
    if (original != null) return
    original = multiCommunity
    _multiCommunity.value = multiCommunity
  }

  fun setName(name: String) {
    val current = _multiCommunity.value ?: return
    if (current.name != name) {
      _multiCommunity.value = current.copy(name = name)
    }
  }

  /** Adds [communityRef] to the multi-community, or takes it out if it is in it. */
  fun toggleCommunity(communityRef: CommunityRef.CommunityRefByName) {
    val current = _multiCommunity.value ?: return
    val communities =
        if (communityRef in current.communities) {
          current.communities - communityRef
        } else {
          current.communities + communityRef
        }
    _multiCommunity.value = current.copy(communities = communities)
  }

  /** True when the name or the communities differ from what the edit started with. */
  fun hasChanges(): Boolean = _multiCommunity.value != original

  /** Looks [query] up among the communities of the instance in use. */
  fun search(query: String) {
    searchJob?.cancel()
    searchJob =
        viewModelScope.launch {
          val current = accountManager.currentAccount.value
          val instance = current.title
          val account = current as? Account
          apiClient.changeInstance(instance)
          val result =
              if (query.isBlank()) {
                apiClient.fetchSite(account, false).map { site ->
                  site.myUser?.follows.orEmpty().map { it.community }
                }
              } else {
                apiClient
                    .search(
                        account, query, SearchType.Communities, SortType.TopAll, ListingType.All,
                        1, SEARCH_LIMIT, null, null, false)
                    .map { response -> response.communities.map { it.community } }
              }
          result.onSuccess { communities -> _searchResults.value = communities.map { it.toRef(instance) } }
        }
  }

  private fun Community.toRef(instance: String): CommunityRef.CommunityRefByName =
      CommunityRef.CommunityRefByName(
          name, if (local) instance else android.net.Uri.parse(actorId).host)

  companion object {
    const val SEARCH_LIMIT = 20
  }
}
