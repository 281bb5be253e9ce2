package com.quarerix.summit.user

import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.lemmy.CommunityRef
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.GuestAccount

/**
 * The communities of the account in use, as the communities pane lists them: the feeds of its
 * instance (subscribed, all, local) and then the communities it follows, as its server reports them.
 */
class UserCommunitiesManager(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountManager: AccountManager,
) {
  private val apiClient = lemmyApiClientFactory.create()

  private val _userCommunities = MutableStateFlow<List<UserCommunityItem>>(emptyList())
  val userCommunities: StateFlow<List<UserCommunityItem>> = _userCommunities.asStateFlow()

  /**
   * Loads the account's subscriptions again from the server, past the cache; a guest has only the
   * instance's feeds.
   */
  suspend fun refresh(): Result<List<UserCommunityItem>> {
    val current = accountManager.currentAccount.value
    val account = current as? Account
    val instance = account?.instance ?: (current as? GuestAccount)?.instance ?: current.title
    val homes = buildList {
      if (account != null) add(UserCommunityItem(CommunityRef.Subscribed(instance), "Subscribed", true))
      add(UserCommunityItem(CommunityRef.All(instance), "All", true))
      add(UserCommunityItem(CommunityRef.Local(instance), "Local", true))
    }
    if (account == null) {
      _userCommunities.value = homes
      return Result.success(homes)
    }
    apiClient.changeInstance(instance)
    val subscriptions =
        apiClient.fetchSubscribedCommunities(account).getOrElse { return Result.failure(it) }.map { view ->
          val community = view.community
          val home = if (community.local) instance else android.net.Uri.parse(community.actorId).host
          UserCommunityItem(CommunityRef.CommunityRefByName(community.name, home), community.title, false, community.icon)
        }
    val all = homes + subscriptions.sortedBy { it.title.lowercase() }
    _userCommunities.value = all
    return Result.success(all)
  }
}
