/*
 * Turns an action, or a failure reason, into the text the actions screens show by picking string
 * resources and filling them in.
 */
package com.quarerix.summit.actions.ui

import android.content.Context
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.actions.ActionInfo
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason

/** What [info] does, in words: "Upvote on post #3". */
fun describeAction(context: Context, info: ActionInfo?): String =
    when (info) {
      is ActionInfo.VoteActionInfo -> {
        // Only the sign of dir matters: 1 or 5 gives the upvote text, -1 the downvote text, and 0
        // the cleared-vote text.
        val vote =
            context.getString(
                when {
                  info.dir > 0 -> R.string.actions_upvote
                  info.dir < 0 -> R.string.actions_downvote
                  else -> R.string.actions_clear_vote
                })
        // The verb and the action's id fill either the comment template or the post template.
        context.getString(if (info.isComment) R.string.actions_vote_on_comment else R.string.actions_vote_on_post, vote, info.id)
      }
      null -> context.getString(R.string.actions_unknown)
    }

/** Why an action failed, in words. */
fun describeFailure(context: Context, reason: LemmyActionFailureReason): String =
    context.getString(
        when (reason) {
          // Any reason not listed here falls through to the generic server error text.
          LemmyActionFailureReason.NoInternetError -> R.string.actions_error_no_internet
          LemmyActionFailureReason.ConnectionError -> R.string.actions_error_connection
          LemmyActionFailureReason.DeserializationError -> R.string.actions_error_deserialization
          LemmyActionFailureReason.ActionOverwritten -> R.string.actions_error_overwritten
          else -> R.string.actions_error_server
        })
