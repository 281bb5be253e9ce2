/*
 * Converts TrackedAction values to and from their exact uppercase names and runs one suspending
 * Room operation against the held database. The two companion functions are inverses over the same
 * seven names, so a name written by actionToString parses back to the same action.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.quarerix.summit.localTracking.TrackedAction

class TrackedActionStore(val database: RoomDatabase) {
    /**
     * The helper receives this store while the store is still being constructed.
     */
    val helper = TrackedActionHelper(this)

    companion object {
        fun actionToString(action: TrackedAction): String? {
            return when (action) {
                TrackedAction.UPVOTE -> "UPVOTE"
                TrackedAction.DOWNVOTE -> "DOWNVOTE"
                TrackedAction.CLEAR_VOTE -> "CLEAR_VOTE"
                TrackedAction.VIEW -> "VIEW"
                TrackedAction.REPLY -> "REPLY"
                TrackedAction.DELETE_REPLY -> "DELETE_REPLY"
                TrackedAction.POST -> "POST"
            }
        }

        // Matching is exact and case-sensitive: "upvote" throws IllegalArgumentException rather
        // than returning null.
        fun parseAction(value: String): TrackedAction? =
            when (value) {
                "UPVOTE" -> TrackedAction.UPVOTE
                "DOWNVOTE" -> TrackedAction.DOWNVOTE
                "CLEAR_VOTE" -> TrackedAction.CLEAR_VOTE
                "VIEW" -> TrackedAction.VIEW
                "REPLY" -> TrackedAction.REPLY
                "DELETE_REPLY" -> TrackedAction.DELETE_REPLY
                "POST" -> TrackedAction.POST
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
    }

    /**
     * The untyped result of performSuspending is returned to the caller unchanged.
     */
    suspend fun runInTransaction(): Any? {
        return performSuspending(
            database,
            true,
            false,
            DaoQueryFunction(13, this)
        )
    }
}
