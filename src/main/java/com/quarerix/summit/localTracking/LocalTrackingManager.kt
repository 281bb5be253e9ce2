package com.quarerix.summit.localTracking

import com.quarerix.summit.account.AccountManager
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor
import unnamed.TrackedEventDao
import unnamed.TrackedEventEntry

/**
 * Keeps, on the device only, what the user did (views, votes, replies) for the local stats. Each
 * event is counted for the account in use when it happened (guests share one id).
 */
@OptIn(ExperimentalSerializationApi::class)
class LocalTrackingManager(
    private val accountManager: AccountManager,
    private val trackedEventDao: TrackedEventDao,
) {

  /** Records [event] now, for the current account. */
  suspend fun track(event: TrackingEvent) {
    trackedEventDao.insert(
        TrackedEventEntry(
            0L,
            accountManager.currentAccount.value.id,
            System.currentTimeMillis(),
            event.action,
            Cbor.Default.encodeToByteArray(TrackingEvent.serializer(), event),
        ),
    )
  }

  /** The events of the account [accountId], with when each happened. */
  suspend fun getEvents(accountId: Long): List<Pair<Long, TrackingEvent>> =
      trackedEventDao
          .getAll()
          .filter { it.accountId == accountId }
          .map { it.ts to Cbor.Default.decodeFromByteArray(TrackingEvent.serializer(), it.data) }

  /** Forgets everything counted so far. */
  suspend fun deleteAll() {
    trackedEventDao.deleteAll()
  }
}
