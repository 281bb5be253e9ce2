package com.quarerix.summit.lemmy.search

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PageRef
import com.quarerix.summit.lemmy.PersonRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SearchHomeConfig

/**
 * What the search home lists: the links its config turns on (the subscribed, local and all feeds,
 * the account's own page, the moderated communities) and the communities the account follows.
 */
class SearchHomeViewModel(
    private val client: AccountAwareLemmyClient,
    private val preferences: SharedPreferences,
) : ViewModel() {

  sealed interface Item {
    data class Header(val titleRes: Int) : Item

    data class Link(val titleRes: Int, val pageRef: PageRef) : Item

    data class Community(val communityView: CommunityView, val instance: String) : Item
  }

  private val _items = MutableLiveData<List<Item>>()
  val items: LiveData<List<Item>> = _items

  private var myCommunities: List<CommunityView> = emptyList()

  /** The account [myCommunities] are the follows of. */
  private var myCommunitiesAccount: Account? = null

  private var loadJob: Job? = null

  /** Reads the config and the account's communities again. */
  fun refresh() {
    if (client.account != myCommunitiesAccount) myCommunities = emptyList()
    publish()
    loadJob?.cancel()
    val account = client.account ?: return
    loadJob = viewModelScope.launch {
      // Past the HTTP cache: it keeps answers by address alone, so it may hold another account's follows.
      client.lemmyApiClient
          .fetchSubscribedCommunities(account)
          .also { client.onResult(it, account) }
          .onSuccess { communities ->
            myCommunitiesAccount = account
            myCommunities = communities.sortedBy { it.community.name.lowercase() }
            publish()
          }
    }
  }

  private fun publish() {
    val config = SearchHomeConfig.load(preferences)
    val account = client.account
    val instance = client.instance
    val items = ArrayList<Item>()
    if (account != null && config.showSubscribed) {
      items += Item.Link(R.string.subscribed, CommunityRef.Subscribed(instance))
    }
    if (account != null && config.showMyUser) {
      items += Item.Link(R.string.my_user, PersonRef.PersonRefByName(account.name, instance))
    }
    if (config.showLocal) items += Item.Link(R.string.local, CommunityRef.Local(instance))
    if (config.showAll) items += Item.Link(R.string.all, CommunityRef.All(instance))
    if (account != null && config.showModerated) {
      items += Item.Link(R.string.moderated_communities, CommunityRef.ModeratedCommunities(instance))
    }
    if (account != null && myCommunities.isNotEmpty()) {
      items += Item.Header(R.string.my_communities)
      myCommunities.forEach { items += Item.Community(it, instance) }
    }
    _items.value = items
  }
}
