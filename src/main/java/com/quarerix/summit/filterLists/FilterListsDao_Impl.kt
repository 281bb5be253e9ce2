/*
 * Reads and writes content filters in the content_filters table through Room's connection helpers.
 * Inserts use an INSERT OR REPLACE statement and deletes a DELETE by id. The full read walks every
 * row and decodes the options column from JSON with the same Json instance that encodes it. The
 * read runs read-only without a transaction, and both writes run inside a transaction.
 */
package com.quarerix.summit.filterLists

import android.util.Log
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.json.Json

/**
 * Room's implementation of [FilterListsDao], written out by hand because Room's annotation
 * processor does not run in this build. A filter's options are stored as JSON text; options that
 * fail to decode are logged and read as null, and the filter is still kept.
 */
class FilterListsDao_Impl(private val db: RoomDatabase, private val json: Json) : FilterListsDao {

    private val insertAdapter = object : EntityInsertAdapter<FilterEntry>() {
        // nullif(?, 0) stores an id of 0 as NULL so SQLite picks the row id for a new filter; a
        // nonzero id replaces the row with that id.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `content_filters` (`id`,`contentType`,`filterType`,`filter`,`isRegex`,`options`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?)"

        // Binding indexes are 1-based and follow the column list of the query; the boolean is
        // bound as 1 or 0.
        override fun bind(statement: SQLiteStatement, entity: FilterEntry) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.contentType.toLong())
            statement.bindLong(3, entity.filterType.toLong())
            statement.bindText(4, entity.filter)
            statement.bindLong(5, if (entity.isRegex) 1L else 0L)
            val options = entity.options
            if (options == null) {
                statement.bindNull(6)
            } else {
                // Options are stored as JSON text, and null options become SQL NULL rather than
                // the text "null".
                statement.bindText(6, json.encodeToString(FilterEntryOptions.serializer(), options))
            }
        }
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<FilterEntry>() {
        override fun createQuery(): String = "DELETE FROM `content_filters` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: FilterEntry) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * Column indexes are looked up by name once before the loop, so the order of columns from
     * SELECT * does not matter.
     */
    override suspend fun getAllFilters(): List<FilterEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM content_filters").use { statement ->
                val id = getColumnIndexOrThrow(statement, "id")
                val contentType = getColumnIndexOrThrow(statement, "contentType")
                val filterType = getColumnIndexOrThrow(statement, "filterType")
                val filter = getColumnIndexOrThrow(statement, "filter")
                val isRegex = getColumnIndexOrThrow(statement, "isRegex")
                val options = getColumnIndexOrThrow(statement, "options")
                val result = ArrayList<FilterEntry>()
                while (statement.step()) {
                    // A NULL options column reads as null options, and text that fails to decode
                    // also ends up null through decodeOptions.
                    val optionsText = if (statement.isNull(options)) null else statement.getText(options)
                    result.add(
                        FilterEntry(
                            statement.getLong(id),
                            statement.getLong(contentType).toInt(),
                            statement.getLong(filterType).toInt(),
                            statement.getText(filter),
                            statement.getLong(isRegex).toInt() != 0,
                            optionsText?.let { decodeOptions(it) },
                        ),
                    )
                }
                result
            }
        }

    /**
     * Any decoding failure, such as malformed JSON, is logged and turned into null, so one bad row
     * does not fail the whole read.
     */
    private fun decodeOptions(text: String): FilterEntryOptions? =
        try {
            json.decodeFromString(FilterEntryOptions.serializer(), text)
        } catch (e: Exception) {
            Log.e("FilterEntryConverters", "", e)
            null
        }

    /**
     * Returns the row id of the inserted or replaced row; for a new filter this is the id SQLite
     * has just assigned.
     */
    override suspend fun insert(entry: FilterEntry): Long =
        performSuspending(db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, entry) }

    /**
     * Only the entity's id is bound, so the other fields of entry need not match the stored row.
     */
    override suspend fun delete(entry: FilterEntry) {
        performSuspending(db, false, true) { connection -> deleteAdapter.handle(connection, entry) }
    }
}
