package com.quarerix.summit.lemmy.mod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.PostFeatureType
import com.quarerix.summit.lemmy.mod.ModActionResult.UpdatedObject
import com.quarerix.summit.lemmy.mod.ModActionWithReasonDialogFragment.ModActionWithReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes moderator and admin actions on the server, as the account in use. Each action runs in
 * [scope]; while one runs [running] is true, and its end is posted to [outcome] (the mod dialogs
 * observe it, show the error or hand the changed post or comment back and close).
 */
class ModActionsManager(
    private val apiClient: AccountAwareLemmyClient,
    private val scope: CoroutineScope,
) {
  /** The action an [Outcome] is about. */
  enum class Op {
    LockPost,
    FeaturePost,
    DistinguishComment,
    AddModerator,
    TransferCommunity,
    WithReason,
    Ban,
  }

  sealed interface Outcome {
    val op: Op

    /** [updated] is the post or comment the action changed, when it changed one. */
    data class Done(override val op: Op, val updated: UpdatedObject?) : Outcome

    data class Failed(override val op: Op, val error: Throwable) : Outcome
  }

  private val _outcome = MutableLiveData<Outcome?>()
  val outcome: LiveData<Outcome?> = _outcome

  private val _running = MutableLiveData(false)
  val running: LiveData<Boolean> = _running

  /** The id of the account actions are taken as; null while signed out. */
  val accountId: Long?
    get() = apiClient.account?.id

  fun lockPost(postId: Int, locked: Boolean) =
      run(Op.LockPost) { api, account ->
        api.lockPost(account, postId, locked).map { UpdatedObject.PostObject(postId, account.id) }
      }

  fun featurePost(postId: Int, featured: Boolean) =
      run(Op.FeaturePost) { api, account ->
        api.featurePost(account, postId, featured, PostFeatureType.Community)
            .map { UpdatedObject.PostObject(postId, account.id) }
      }

  fun distinguishComment(commentId: Int, distinguished: Boolean) =
      run(Op.DistinguishComment) { api, account ->
        api.distinguishComment(account, commentId, distinguished)
            .map { UpdatedObject.CommentObject(commentId) }
      }

  /** Makes the person a moderator of the community ([added]) or removes them from its mods. */
  fun modUser(communityId: Int, personId: Long, added: Boolean) =
      run(Op.AddModerator) { api, account ->
        api.modUser(account, communityId, personId, added).map { null }
      }

  /** Hands the community over to the person, who becomes its top moderator. */
  fun transferCommunity(communityId: Int, personId: Long) =
      run(Op.TransferCommunity) { api, account ->
        api.transferCommunity(account, communityId, personId).map { null }
      }

  /**
   * Bans the person ([ban]) or lifts their ban, from the community, or from the whole site when
   * [communityId] is 0. [expiresDays] null bans for good.
   */
  fun banUser(
      communityId: Int,
      personId: Long,
      ban: Boolean,
      removeData: Boolean,
      reason: String?,
      expiresDays: Int?,
  ) =
      run(Op.Ban) { api, account ->
        if (communityId == SITE_WIDE) {
          api.banUserFromSite(account, personId, ban, removeData, reason, expiresDays).map { null }
        } else {
          api.banUserFromCommunity(account, communityId, personId, ban, removeData, reason, expiresDays)
              .map { null }
        }
      }

  /** Takes an action that goes with a reason (removals, purges, hiding, lifting bans). */
  fun execute(action: ModActionWithReason, reason: String?) =
      run(Op.WithReason) { api, account -> perform(api, account, action, reason?.ifBlank { null }) }

  private suspend fun perform(
      api: LemmyApiClient,
      account: Account,
      action: ModActionWithReason,
      reason: String?,
  ): Result<UpdatedObject?> =
      when (action) {
        is ModActionWithReason.RemovePost ->
            api.removePost(account, action.postId, true, reason)
                .map { UpdatedObject.PostObject(action.postId, action.accountId ?: account.id) }
        is ModActionWithReason.UndoRemovePost ->
            api.removePost(account, action.postId, false, reason)
                .map { UpdatedObject.PostObject(action.postId, action.accountId ?: account.id) }
        is ModActionWithReason.PurgePost ->
            api.purgePost(account, action.postId, reason)
                .map { UpdatedObject.PostObject(action.postId, action.accountId ?: account.id) }
        is ModActionWithReason.RemoveComment ->
            api.removeComment(account, action.commentId, true, reason)
                .map { UpdatedObject.CommentObject(action.commentId) }
        is ModActionWithReason.UndoRemoveComment ->
            api.removeComment(account, action.commentId, false, reason)
                .map { UpdatedObject.CommentObject(action.commentId) }
        is ModActionWithReason.PurgeComment ->
            api.purgeComment(account, action.commentId, reason)
                .map { UpdatedObject.CommentObject(action.commentId) }
        is ModActionWithReason.RemoveCommunity ->
            api.removeCommunity(account, action.communityId, true, reason).map { null }
        is ModActionWithReason.UndoRemoveCommunity ->
            api.removeCommunity(account, action.communityId, false, reason).map { null }
        is ModActionWithReason.HideCommunity ->
            api.hideCommunity(account, action.communityId, true, reason).map { null }
        is ModActionWithReason.UndoHideCommunity ->
            api.hideCommunity(account, action.communityId, false, reason).map { null }
        is ModActionWithReason.PurgeCommunity ->
            api.purgeCommunity(account, action.communityId, reason).map { null }
        is ModActionWithReason.PurgePerson -> api.purgePerson(account, action.personId, reason).map { null }
        is ModActionWithReason.UndoBanUserFromCommunity ->
            api.banUserFromCommunity(account, action.communityId, action.personId, false, false, reason, null)
                .map { null }
        is ModActionWithReason.UndoBanUserFromSite ->
            api.banUserFromSite(account, action.personId, false, false, reason, null).map { null }
      }

  /** Forgets the last outcome once a dialog has shown it. */
  fun outcomeHandled() {
    _outcome.value = null
  }

  private fun run(
      op: Op,
      block: suspend (LemmyApiClient, Account) -> Result<UpdatedObject?>,
  ) {
    _running.value = true
    scope.launch {
      val account = apiClient.account
      val result =
          if (account == null) {
            Result.failure(NotAuthenticatedException())
          } else {
            block(apiClient.lemmyApiClient, account).also { apiClient.onResult(it, account) }
          }
      _running.value = false
      _outcome.value =
          result.fold(
              onSuccess = { Outcome.Done(op, it) },
              onFailure = { Outcome.Failed(op, it) },
          )
    }
  }

  companion object {
    /** The community id that stands for the whole site in [banUser]. */
    const val SITE_WIDE = 0
  }
}
