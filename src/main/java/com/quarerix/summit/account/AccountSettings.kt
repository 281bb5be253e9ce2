package com.quarerix.summit.account

import com.quarerix.summit.actions.ActionsStore
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.AccountInstanceMismatchException
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.lemmy.actions.ActionInfo
import com.quarerix.summit.lemmy.utils.VotableRef
import com.quarerix.summit.preferences.AppPreferences
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ICallbackNotifier
import unnamed.LemmyAction
import unnamed.VoteStateCache

/**
 * The account's votes: keeps [voteCache] in step with what the server reports in any post or
 * comment it returns ([addItem]), and sends the user's votes ([vote]), showing them at once and
 * taking them back if the server refuses. Each vote is logged in [actionsStore]: a refused one is
 * kept as failed, and [retry] sends it again.
 */
class AccountSettings(
    @JvmField val accountManager: AccountManager,
    @JvmField val voteCache: VoteStateCache,
    @JvmField val preferences: AppPreferences,
    private val client: AccountAwareLemmyClient,
    coroutineScopeFactory: ICallbackNotifier,
    private val actionsStore: ActionsStore,
) {
  private val coroutineScope = coroutineScopeFactory.create()

  /** Held while a vote is sent, so that votes reach the server, and are confirmed, in the order cast. */
  private val sending = Mutex()

  /**
   * Per account and item with votes not answered yet: how many, and the state the server last gave it. A
   * refused vote goes back to that state, not to the one shown when it was cast (an earlier vote's, maybe refused too).
   */
  private val unanswered = HashMap<Pair<Long, VotableRef>, Pair<Int, IntArray>>()

  /** Counts an answer to a vote on [key] ([confirmed]: the state the server gave, null if refused); returns the server's state. */
  private fun answered(key: Pair<Long, VotableRef>, confirmed: IntArray?): IntArray = synchronized(unanswered) {
    val (count, settled) = unanswered.getValue(key)
    val now = confirmed ?: settled
    if (count > 1) unanswered[key] = count - 1 to now else unanswered.remove(key)
    now
  }

  init {
    // The cache holds the votes of the account in use: another account's are the server's to tell.
    coroutineScope.launch { accountManager.currentAccount.drop(1).collect { voteCache.clear() } }
  }

  /** Records the votes and scores of a post or comment view the server sent. */
  fun addItem(item: Any?) {
    when (item) {
      is PostView -> voteCache.onServerState(item)
      is CommentView -> voteCache.onServerState(item)
    }
  }

  /**
   * Votes [vote] (1, -1, or 0 to take the vote back) on [ref] as [account], whose home is
   * [instance]. The cache shows the vote at once; the server's answer confirms it or, on an
   * error, puts back the state the server last gave. Votes are sent one at a time, in the order cast. Fails at
   * once without an account or for an account of another instance.
   */
  @JvmName("vote")
  fun vote(instance: String, ref: VotableRef, vote: Int, account: Account?): Result<Unit> {
    if (account == null) {
      return Result.failure(NotAuthenticatedException())
    }
    if (account.instance != instance) {
      return Result.failure(AccountInstanceMismatchException(account.instance, instance))
    }
    val before =
        intArrayOf(
            voteCache.getVote(ref) ?: 0,
            VoteStateCache.getScore(voteCache, ref) ?: 0,
            VoteStateCache.getUpvotes(voteCache, ref) ?: 0,
            VoteStateCache.getDownvotes(voteCache, ref) ?: 0,
        )
    val key = account.id to ref
    synchronized(unanswered) { unanswered[key] = unanswered[key]?.let { it.first + 1 to it.second } ?: (1 to before) }
    voteCache.setVote(ref, vote)
    // Started here, so that it queues for the lock before any vote cast after it.
    coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
      sending.withLock {
        val action = actionsStore.add(ActionInfo.VoteActionInfo.of(account.id, instance, ref, vote))
        send(instance, ref, vote, account).fold(
            onSuccess = {
              answered(key, it)
              if (inUse(account)) voteCache.confirm(ref, it[0], it[1], it[2], it[3])
              actionsStore.complete(action)
            },
            onFailure = {
              val back = answered(key, null)
              if (inUse(account)) voteCache.restore(ref, back[0], back[1], back[2], back[3])
              actionsStore.fail(action, it)
            },
        )
      }
    }
    return Result.success(Unit)
  }

  /**
   * Sends the logged vote [action] again, as the account it was cast by; the vote shows once the
   * server confirms it, and the action is logged as completed or failed again; the result tells
   * which (only a vote is sent again). It waits for the votes cast before it, as a new vote does.
   */
  suspend fun retry(action: LemmyAction): Result<Unit> {
    val info = action.info as? ActionInfo.VoteActionInfo
        ?: return Result.failure(IllegalArgumentException("Only a vote is sent again"))
    val retried = actionsStore.retry(action)
    val account = accountManager.getAccountById(info.accountId)
    if (account == null) {
      val error = NotAuthenticatedException()
      actionsStore.fail(retried, error)
      return Result.failure(error)
    }
    return sending.withLock {
      send(info.instance, info.ref, info.dir, account).fold(
          onSuccess = {
            if (inUse(account)) voteCache.confirm(info.ref, it[0], it[1], it[2], it[3])
            actionsStore.complete(retried)
            Result.success(Unit)
          },
          onFailure = {
            actionsStore.fail(retried, it)
            Result.failure(it)
          },
      )
    }
  }

  /** The cache holds the votes of the account in use alone: an answer for another account leaves it as it is. */
  private fun inUse(account: Account): Boolean = accountManager.currentAccount.value.id == account.id

  /** Sends the vote; the answer is the item's vote, score, upvotes and downvotes. */
  private suspend fun send(instance: String, ref: VotableRef, vote: Int, account: Account): Result<IntArray> {
    val api = client.lemmyApiClient.apply { changeInstance(instance) }
    val result =
        when (ref) {
          is VotableRef.PostRef ->
              api.likePost(account, ref.postId, vote).map {
                intArrayOf(it.myVote ?: 0, it.counts.score, it.counts.upvotes, it.counts.downvotes)
              }
          is VotableRef.CommentRef ->
              api.likeComment(account, ref.commentId, vote).map {
                intArrayOf(it.myVote ?: 0, it.counts.score, it.counts.upvotes, it.counts.downvotes)
              }
        }
    return result
  }

  companion object {
    /** [addItem] for callers that hold the helper as a plain argument. */
    @JvmStatic
    fun addItem(settings: AccountSettings, item: Any?) {
      settings.addItem(item)
    }
  }
}
