package unnamed

/**
 * The posts the user hid (table `hidden_posts`): one row per hidden post, with the instance it
 * was hidden on, the post's id there and when it was hidden.
 */
interface HidePostsDao {
    /** Stores a newly hidden post; returns its row id. */
    suspend fun insert(hiddenPost: HiddenPostKey): Long

    /** Every hidden post. */
    suspend fun getAllHiddenPosts(): List<HiddenPostKey>

    suspend fun count(): Long

    /** Unhides the post stored under the row id [id]. */
    suspend fun delete(id: Long)

    /** Unhides every post. */
    suspend fun deleteAll()

    /** Keeps the newest 1000 rows by time, deleting at most 10 older ones per call. */
    suspend fun trim()
}
