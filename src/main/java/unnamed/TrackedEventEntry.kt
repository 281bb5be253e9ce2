package unnamed

import com.quarerix.summit.localTracking.TrackedAction

/**
 * A row of the `tracking_events` table: the account ([accountId], column `userId`) the event was
 * counted for, when ([ts]), its [action] and the encoded event itself ([data], column `event`).
 */
class TrackedEventEntry(
    @JvmField val id: Long,
    @JvmField val accountId: Long,
    @JvmField val ts: Long,
    @JvmField val action: TrackedAction,
    @JvmField val data: ByteArray,
)
