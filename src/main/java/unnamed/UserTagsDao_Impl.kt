/*
 * Keeps user tags in the user_tags table. Writes bind an entry's fields into a prepared INSERT OR
 * REPLACE, with the tag config encoded as JSON text by the injected Json. Both queries share
 * readRows, which decodes that text back for each row. Lookups and deletes by actor id compare
 * case-insensitively with COLLATE NOCASE, which in SQLite folds only ASCII letters.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quarerix.summit.lemmy.userTags.UserTagConfig
import com.quarerix.summit.lemmy.userTags.UserTagEntry
import kotlinx.serialization.json.Json

/**
 * Room's implementation of [UserTagsDao], written out by hand because Room's annotation processor
 * does not run in this build. A tag's config is stored as JSON text.
 */
class UserTagsDao_Impl(private val db: RoomDatabase, private val json: Json) : UserTagsDao {

    private val insertAdapter = object : EntityInsertAdapter<UserTagEntry>() {
        // nullif turns an id of 0 into NULL, so the database assigns one. A row that conflicts
        // with an existing key is deleted and replaced by this one.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_tags` (`id`,`actor_id`,`tag`,`create_ts`,`update_ts`,`used_ts`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?)"

        // Parameter positions follow the column list of the query above: id, actor_id, tag,
        // create_ts, update_ts, used_ts.
        override fun bind(statement: SQLiteStatement, entity: UserTagEntry) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.actorId)
            statement.bindText(3, json.encodeToString(UserTagConfig.serializer(), entity.tag))
            statement.bindLong(4, entity.createTs)
            statement.bindLong(5, entity.updateTs)
            statement.bindLong(6, entity.usedTs)
        }
    }

    override suspend fun getAllEntries(): List<UserTagEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM user_tags").use { readRows(it) }
        }

    /**
     * For example, a stored actor id with upper-case ASCII letters is still found when asked for
     * in lower case. Each matching row is mapped by readRows.
     */
    override suspend fun getEntriesByActorId(actorId: String): List<UserTagEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM user_tags WHERE actor_id = ? COLLATE NOCASE").use { statement ->
                statement.bindText(1, actorId)
                readRows(statement)
            }
        }

    /**
     * Returns the row id of the written row; for an entry with id 0, that is the id the database
     * just assigned.
     */
    override suspend fun insertEntry(entry: UserTagEntry): Long =
        performSuspending(db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, entry) }

    override suspend fun deleteByActorId(actorId: String) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM user_tags WHERE actor_id = ? COLLATE NOCASE").use { statement ->
                statement.bindText(1, actorId)
                statement.step()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM user_tags").use { it.step() }
        }
    }

    /**
     * Looks up every column index once before stepping, so a missing column throws before any row
     * is read. The caller's use block closes the statement, not this method.
     */
    private fun readRows(statement: SQLiteStatement): List<UserTagEntry> {
        val id = getColumnIndexOrThrow(statement, "id")
        val actorId = getColumnIndexOrThrow(statement, "actor_id")
        val tag = getColumnIndexOrThrow(statement, "tag")
        val createTs = getColumnIndexOrThrow(statement, "create_ts")
        val updateTs = getColumnIndexOrThrow(statement, "update_ts")
        val usedTs = getColumnIndexOrThrow(statement, "used_ts")
        val result = ArrayList<UserTagEntry>()
        while (statement.step()) {
            // A tag that does not decode aborts the read rather than being skipped.
            val config = json.decodeFromString(UserTagConfig.serializer(), statement.getText(tag))
            result.add(
                UserTagEntry(
                    statement.getLong(id),
                    statement.getText(actorId),
                    config,
                    statement.getLong(createTs),
                    statement.getLong(updateTs),
                    statement.getLong(usedTs),
                ),
            )
        }
        return result
    }
}
