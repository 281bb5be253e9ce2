/*
 * Runs each HistoryDao query through Room's performSuspending on a connection of [db]: reads run
 * read-only without a transaction, and writes run in a transaction. Rows come back through
 * readAll, which maps columns by name. Inserts go through one EntityInsertAdapter whose bind order
 * follows its column list. getHistory and trim share the order ts DESC, id DESC, so the entries
 * trim keeps are the first ones getHistory lists.
 */
package com.quarerix.summit.history

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * Room's implementation of [HistoryDao], written out by hand because Room's annotation processor
 * does not run in this build.
 */
class HistoryDao_Impl(private val db: RoomDatabase) : HistoryDao {

    private val insertAdapter = object : EntityInsertAdapter<HistoryEntry>() {
        // nullif stores an id of 0 as NULL, so a new entry is inserted without an id of its own.
        // OR REPLACE makes an entry whose id is already stored replace that row, which is how
        // HistoryManager moves a reopened post to the top.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `history` (`id`,`ts`,`instance`,`post_id`,`title`) VALUES (nullif(?, 0),?,?,?,?)"

        // Indexes 1 to 5 follow the placeholders in createQuery's column order, and postId is
        // widened to a long.
        override fun bind(statement: SQLiteStatement, entity: HistoryEntry) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.ts)
            statement.bindText(3, entity.instance)
            statement.bindLong(4, entity.postId.toLong())
            statement.bindText(5, entity.title)
        }
    }

    private fun readAll(statement: SQLiteStatement): List<HistoryEntry> {
        // Column indexes are looked up by name once, before stepping, because SELECT * leaves
        // their order to the table; a missing column throws.
        val id = getColumnIndexOrThrow(statement, "id")
        val ts = getColumnIndexOrThrow(statement, "ts")
        val instance = getColumnIndexOrThrow(statement, "instance")
        val postId = getColumnIndexOrThrow(statement, "post_id")
        val title = getColumnIndexOrThrow(statement, "title")
        val result = ArrayList<HistoryEntry>()
        while (statement.step()) {
            result.add(
                HistoryEntry(
                    statement.getLong(id),
                    statement.getLong(ts),
                    statement.getText(instance),
                    statement.getLong(postId).toInt(),
                    statement.getText(title),
                ),
            )
        }
        return result
    }

    override suspend fun getHistory(): List<HistoryEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM history ORDER BY ts DESC, id DESC").use { readAll(it) }
        }

    /**
     * There is no ORDER BY here, so if several rows share instance and post_id, which one comes
     * first is up to SQLite.
     */
    override suspend fun find(instance: String, postId: Int): HistoryEntry? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM history WHERE instance = ? AND post_id = ?").use {
                it.bindText(1, instance)
                it.bindLong(2, postId.toLong())
                readAll(it).firstOrNull()
            }
        }

    override suspend fun insert(entry: HistoryEntry): Long =
        performSuspending(db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, entry) }

    override suspend fun delete(id: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM history WHERE id = ?").use {
                it.bindLong(1, id)
                it.step()
            }
        }
    }

    /**
     * COUNT(*) yields one row, so the 0 branch is reached only if the statement yields none.
     */
    override suspend fun count(): Int =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM history").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    /**
     * The subquery keeps the [keep] newest ids in getHistory's order, and every other row is
     * deleted. With 1003 rows and keep 1000, the 3 oldest go; keep 0 empties the table.
     */
    override suspend fun trim(keep: Int) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "DELETE FROM history WHERE id NOT IN (SELECT id FROM history ORDER BY ts DESC, id DESC LIMIT ?)",
            ).use {
                it.bindLong(1, keep.toLong())
                it.step()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM history").use { it.step() }
        }
    }
}
