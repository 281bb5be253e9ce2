package com.quarerix.summit.lemmy.utils.actions

import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommunityView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ICallbackNotifier

/**
 * What the user does to communities from any screen: following and blocking them, as the account
 * in use on its instance. The work outlives the screen that asked for it; every outcome is
 * announced on [communityChanges], so the screens showing the community can update.
 */
class CommunityActions(
    lemmyApiClientFactory: LemmyApiClient.Factory,
    private val accountManager: AccountManager,
    coroutineScopeFactory: ICallbackNotifier,
) {

  /** The outcome of following ([Kind.Subscription]) or blocking ([Kind.Block]) a community. */
  data class CommunityChange(
      val communityId: Int,
      val kind: Kind,
      val enabled: Boolean,
      val result: Result<CommunityView>,
  )

  enum class Kind {
    Subscription,
    Block,
  }

  private val coroutineScope = coroutineScopeFactory.create()
  private val apiClient = lemmyApiClientFactory.create()

  private val _communityChanges = MutableSharedFlow<CommunityChange>(extraBufferCapacity = 16)
  val communityChanges: SharedFlow<CommunityChange> = _communityChanges.asSharedFlow()

  /** Follows the community ([subscribe]) or stops following it. */
  fun updateSubscription(communityId: Int, subscribe: Boolean) {
    run(communityId, Kind.Subscription, subscribe) { account ->
      apiClient.followCommunity(account, communityId, subscribe)
    }
  }

  /** Blocks the community ([block]) so its posts are hidden, or unblocks it. */
  fun blockCommunity(communityId: Int, block: Boolean) {
    run(communityId, Kind.Block, block) { account ->
      apiClient.blockCommunity(account, communityId, block)
    }
  }

  private fun run(
      communityId: Int,
      kind: Kind,
      enabled: Boolean,
      call: suspend (Account) -> Result<CommunityView>,
  ) {
    coroutineScope.launch {
      val account = accountManager.currentAccount.value as? Account
      val result =
          if (account == null) {
            Result.failure(NotAuthenticatedException())
          } else {
            apiClient.changeInstance(account.instance)
            call(account)
          }
      _communityChanges.emit(CommunityChange(communityId, kind, enabled, result))
    }
  }
}
