package com.quarerix.summit.lemmy.actions

import com.quarerix.summit.lemmy.utils.VotableRef
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a queued action does, with all it needs to be sent again: the account it is done as and
 * the instance it is sent to. Stored as JSON in the actions table.
 */
@Serializable
sealed class ActionInfo {
  abstract val accountId: Long
  abstract val instance: String

  /** A vote ([dir]: 1 up, -1 down, 0 taken back) on a post or, with [isComment], a comment. */
  @Serializable
  @SerialName("vote")
  data class VoteActionInfo(
      override val accountId: Long,
      override val instance: String,
      val isComment: Boolean,
      val id: Int,
      val dir: Int,
  ) : ActionInfo() {
    val ref: VotableRef
      get() = if (isComment) VotableRef.CommentRef(id) else VotableRef.PostRef(id)

    companion object {
      fun of(accountId: Long, instance: String, ref: VotableRef, dir: Int): VoteActionInfo =
          when (ref) {
            is VotableRef.PostRef -> VoteActionInfo(accountId, instance, false, ref.postId, dir)
            is VotableRef.CommentRef -> VoteActionInfo(accountId, instance, true, ref.commentId, dir)
          }
    }
  }
}
