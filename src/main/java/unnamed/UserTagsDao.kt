package unnamed

import com.quarerix.summit.lemmy.userTags.UserTagEntry

/**
 * The tags the user put on people (table `user_tags`): one row per tag, with the person's actor
 * id, the tag (its text and colours, as JSON) and when it was made, last changed and last used.
 */
interface UserTagsDao {
    /** Every tag. */
    suspend fun getAllEntries(): List<UserTagEntry>

    /** The tags on the person [actorId]; actor ids are matched ignoring case. */
    suspend fun getEntriesByActorId(actorId: String): List<UserTagEntry>

    /** Stores [entry] (a new one when its id is 0, else replaces the row of that id); returns its row id. */
    suspend fun insertEntry(entry: UserTagEntry): Long

    /** Removes the tags on the person [actorId]. */
    suspend fun deleteByActorId(actorId: String)

    /** Removes every tag. */
    suspend fun deleteAll()
}
