/*
 * Runs HidePostsDao's queries against the hidden_posts table through Room's connection API. Writes
 * (insert, delete, deleteAll, trim) go through performSuspending as non-read-only and inside a
 * transaction; reads (getAllHiddenPosts, count) run read-only outside one. Rows are written by
 * insertAdapter's bind and read back by readRows, which must map the same columns to the same
 * HiddenPostKey fields.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * Room's implementation of [HidePostsDao], written out by hand because Room's annotation processor
 * does not run in this build.
 */
class HidePostsDao_Impl(private val db: RoomDatabase) : HidePostsDao {

    private val insertAdapter = object : EntityInsertAdapter<HiddenPostKey>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `hidden_posts` (`id`,`ts`,`instance`,`postId`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: HiddenPostKey) {
            // The key's postId is the row id and hiddenPostId the post's id on its instance.
            statement.bindLong(1, entity.postId)
            statement.bindLong(2, entity.timestamp)
            statement.bindText(3, entity.instance)
            statement.bindLong(4, entity.hiddenPostId.toLong())
        }
    }

    override suspend fun insert(hiddenPost: HiddenPostKey): Long =
        performSuspending(db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, hiddenPost) }

    override suspend fun getAllHiddenPosts(): List<HiddenPostKey> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM hidden_posts").use { readRows(it) }
        }

    override suspend fun count(): Long =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT count(*) FROM hidden_posts").use { statement ->
                if (statement.step()) statement.getLong(0) else 0L
            }
        }

    override suspend fun delete(id: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM hidden_posts WHERE id = ?").use { statement ->
                statement.bindLong(1, id)
                statement.step()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM hidden_posts").use { it.step() }
        }
    }

    override suspend fun trim() {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "DELETE FROM hidden_posts WHERE id IN (SELECT id FROM hidden_posts ORDER BY ts DESC LIMIT 10 OFFSET 1000)",
            ).use { it.step() }
        }
    }

    private fun readRows(statement: SQLiteStatement): List<HiddenPostKey> {
        // Column positions are looked up once by name before stepping; getColumnIndexOrThrow
        // throws if the result lacks any of the four columns.
        val id = getColumnIndexOrThrow(statement, "id")
        val ts = getColumnIndexOrThrow(statement, "ts")
        val instance = getColumnIndexOrThrow(statement, "instance")
        val postId = getColumnIndexOrThrow(statement, "postId")
        val result = ArrayList<HiddenPostKey>()
        while (statement.step()) {
            result.add(
                HiddenPostKey(
                    statement.getLong(postId).toInt(),
                    statement.getLong(id),
                    statement.getLong(ts),
                    statement.getText(instance),
                ),
            )
        }
        return result
    }
}
