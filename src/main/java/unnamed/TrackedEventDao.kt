package unnamed

/** The events local stats count, kept on the device (table `tracking_events`). */
interface TrackedEventDao {
    suspend fun getAll(): List<TrackedEventEntry>

    suspend fun insert(entry: TrackedEventEntry)

    suspend fun count(): Int

    suspend fun deleteAll()
}
