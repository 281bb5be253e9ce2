package unnamed

import com.quarerix.summit.lemmy.actions.ActionInfo
import com.quarerix.summit.lemmy.actions.ActionStatus
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason

/**
 * A row of the `lemmy_actions` table: an action of the user queued at [cts], last sent at [ts];
 * when it failed ([fts], why: [error], whether the user has [seen] the failure) or completed
 * ([cots]), and its [status].
 */
data class LemmyAction(
    val id: Long,
    val ts: Long,
    val cts: Long,
    val info: ActionInfo?,
    val fts: Long?,
    val error: LemmyActionFailureReason?,
    val seen: Boolean?,
    val cots: Long?,
    val status: ActionStatus?,
)
