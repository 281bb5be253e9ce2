/*
 * Carries out the four DraftsDao calls on a Room connection. Reads turn every row of drafts into a
 * DraftEntry, and writes go through an insert adapter or a delete adapter that binds one entity to
 * a prepared statement. A draft's data passes through the same Json instance both ways, encoded on
 * insert and decoded on read, so stored rows stay readable only while the DraftData serializer
 * stays compatible with them. Each call runs in performSuspending: read-only for the query, and in
 * a write transaction for the three changes.
 */
package com.quarerix.summit.drafts

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.json.Json

/**
 * Room's implementation of [DraftsDao], written out by hand because Room's annotation processor
 * does not run in this build. A draft's data is stored as JSON text.
 */
class DraftsDao_Impl(private val db: RoomDatabase, private val json: Json) : DraftsDao {

    /**
     * nullif turns an id of 0 into NULL, so a new draft gets its id from the database, while any
     * other id makes INSERT OR REPLACE overwrite the row holding that id.
     */
    private val insertAdapter = object : EntityInsertAdapter<DraftEntry>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `drafts` (`id`,`cts`,`uts`,`draft_type`,`data`,`account_id`," +
                "`account_instance`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        // The bind indices follow the column list above, and the uts column takes the entry's
        // timestamp.
        override fun bind(statement: SQLiteStatement, entity: DraftEntry) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.cts)
            statement.bindLong(3, entity.timestamp)
            statement.bindLong(4, entity.draftType.toLong())
            val data = entity.data
            // Missing draft data is stored as SQL NULL and comes back as null from getAllDrafts.
            if (data == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, json.encodeToString(DraftData.serializer(), data))
            }
            statement.bindLong(6, entity.accountId)
            statement.bindText(7, entity.accountInstance)
        }
    }

    /**
     * Rows are matched on id alone, so an entry whose id is no longer stored deletes nothing.
     */
    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DraftEntry>() {
        override fun createQuery(): String = "DELETE FROM `drafts` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: DraftEntry) {
            statement.bindLong(1, entity.id)
        }
    }

    override suspend fun getAllDrafts(): List<DraftEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM drafts").use { statement ->
                val id = getColumnIndexOrThrow(statement, "id")
                // Column indices are looked up by name once, before stepping, and a missing column
                // throws instead of reading the wrong field.
                val cts = getColumnIndexOrThrow(statement, "cts")
                val uts = getColumnIndexOrThrow(statement, "uts")
                val draftType = getColumnIndexOrThrow(statement, "draft_type")
                val data = getColumnIndexOrThrow(statement, "data")
                val accountId = getColumnIndexOrThrow(statement, "account_id")
                val accountInstance = getColumnIndexOrThrow(statement, "account_instance")
                val result = ArrayList<DraftEntry>()
                while (statement.step()) {
                    result.add(
                        DraftEntry(
                            statement.getLong(id),
                            statement.getLong(cts),
                            statement.getLong(uts),
                            statement.getLong(draftType).toInt(),
                            if (statement.isNull(data)) {
                                null
                            } else {
                                // Stored text that is not valid JSON for DraftData makes decoding
                                // throw, which fails the whole read instead of skipping the row.
                                json.decodeFromString(DraftData.serializer(), statement.getText(data))
                            },
                            statement.getLong(accountId),
                            statement.getText(accountInstance),
                        ),
                    )
                }
                result
            }
        }

    override suspend fun insert(entry: DraftEntry): Long =
        performSuspending(db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, entry) }

    override suspend fun delete(entry: DraftEntry) {
        performSuspending(db, false, true) { connection -> deleteAdapter.handle(connection, entry) }
    }

    override suspend fun deleteAll() {
        // This removes every row of every account, not only the current account's rows.
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM drafts").use { it.step() }
        }
    }
}
