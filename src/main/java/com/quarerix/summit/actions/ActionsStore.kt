package com.quarerix.summit.actions

import com.quarerix.summit.lemmy.actions.ActionInfo
import com.quarerix.summit.lemmy.actions.ActionStatus
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason
import com.quarerix.summit.lemmy.actions.LemmyActionsDao
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import unnamed.LemmyAction

/**
 * The log of the actions the app sends for the user: each is kept as pending while it is sent,
 * then as completed, or as failed with the reason, so that it can be looked at and sent again.
 */
class ActionsStore(private val lemmyActionsDao: LemmyActionsDao) {

  /** Queues [info] as pending; returns the stored action. */
  suspend fun add(info: ActionInfo): LemmyAction {
    val now = System.currentTimeMillis()
    // An older failed vote of the account on the same item is replaced by this one.
    if (info is ActionInfo.VoteActionInfo) {
      lemmyActionsDao.getAll()
          .filter { it.status == ActionStatus.Errored && (it.info as? ActionInfo.VoteActionInfo)?.copy(dir = 0) == info.copy(dir = 0) }
          .forEach { lemmyActionsDao.insert(it.copy(fts = now, error = LemmyActionFailureReason.ActionOverwritten)) }
    }
    val action = LemmyAction(0L, now, now, info, null, null, null, null, ActionStatus.Pending)
    return action.copy(id = lemmyActionsDao.insert(action))
  }

  /** Marks [action] as being sent again. */
  suspend fun retry(action: LemmyAction): LemmyAction {
    val retried = action.copy(ts = System.currentTimeMillis(), status = ActionStatus.Pending)
    lemmyActionsDao.insert(retried)
    return retried
  }

  suspend fun complete(action: LemmyAction) {
    lemmyActionsDao.insert(action.copy(cots = System.currentTimeMillis(), error = null, status = ActionStatus.Completed))
  }

  /** Keeps [action] as failed because of [error], for a later retry. */
  suspend fun fail(action: LemmyAction, error: Throwable) {
    lemmyActionsDao.insert(
        action.copy(fts = System.currentTimeMillis(), error = failureReasonOf(error), seen = false, status = ActionStatus.Errored))
  }

  suspend fun getActions(): List<LemmyAction> = lemmyActionsDao.getAll()

  suspend fun getAction(id: Long): LemmyAction? = lemmyActionsDao.getById(id)

  suspend fun delete(id: Long) {
    lemmyActionsDao.delete(id)
  }

  companion object {
    /** Why a send failed: no network, a broken connection, an unreadable answer or the server's refusal. */
    fun failureReasonOf(error: Throwable): LemmyActionFailureReason =
        when (error) {
          is UnknownHostException -> LemmyActionFailureReason.NoInternetError
          is IOException -> LemmyActionFailureReason.ConnectionError
          is SerializationException,
          is com.google.gson.JsonParseException -> LemmyActionFailureReason.DeserializationError
          else -> LemmyActionFailureReason.ServerError
        }
  }
}
