/*
 * Implements TemplateDao with Room's runtime helpers. Reads run through performSuspending as
 * read-only without a transaction, and writes run in a transaction. Insert uses one INSERT OR
 * REPLACE statement, which both adds and overwrites rows. A template's data is written as JSON by
 * the injected Json with TemplateData's sealed serializer and decoded the same way in readEntries.
 * readEntries turns any SELECT * result into TemplateEntry objects by column name.
 */
package com.quarerix.summit.templates

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry
import kotlinx.serialization.json.Json

/**
 * Room's implementation of [TemplateDao], written out by hand because Room's annotation processor
 * does not run in this build. A template's data is stored as JSON text.
 */
class TemplateDao_Impl(private val db: RoomDatabase, private val json: Json) : TemplateDao {

    private val insertAdapter = object : EntityInsertAdapter<TemplateEntry>() {
        // nullif turns id 0 into NULL, so a new row gets a fresh id. Any other id replaces the
        // whole row that has it, so every column, cts included, must be passed again.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `templates` (`id`,`cts`,`uts`,`account_id`,`account_instance`," +
                "`template_type`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        // Placeholders 1 to 7 follow the column list of the query above.
        override fun bind(statement: SQLiteStatement, entity: TemplateEntry) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.cts)
            // The entry's timestamp is the uts column that getTemplates sorts on.
            statement.bindLong(3, entity.timestamp)
            statement.bindLong(4, entity.accountId)
            statement.bindText(5, entity.accountInstance)
            statement.bindLong(6, entity.templateType.toLong())
            val data = entity.data
            // Null data is stored as SQL NULL, which readEntries maps back to null.
            if (data == null) {
                statement.bindNull(7)
            } else {
                // The base class's serializer writes the "t" kind code, which decoding needs to
                // pick the subclass.
                statement.bindText(7, json.encodeToString(TemplateData.serializer(), data))
            }
        }
    }

    /**
     * The flags are read-only and no transaction. Rows come back with the most recently updated
     * first.
     */
    override suspend fun getTemplates(templateType: Int): List<TemplateEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM templates WHERE template_type = ? ORDER BY uts DESC").use { statement ->
                statement.bindLong(1, templateType.toLong())
                readEntries(statement)
            }
        }

    override suspend fun getEntry(id: Long): TemplateEntry? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM templates WHERE id = ?").use { statement ->
                statement.bindLong(1, id)
                // Ids are unique, so there is at most one row; no match gives null.
                readEntries(statement).firstOrNull()
            }
        }

    /**
     * Returns the row id of the inserted row: the new id for id 0, or the given id when a row was
     * replaced.
     */
    override suspend fun insert(entry: TemplateEntry): Long =
        performSuspending(db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, entry) }

    override suspend fun delete(id: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM templates WHERE id = ?").use { statement ->
                statement.bindLong(1, id)
                // Executes the delete; an id with no row deletes nothing and raises no error.
                statement.step()
            }
        }
    }

    /**
     * Column positions are looked up once by name for all rows; a missing column throws.
     */
    private fun readEntries(statement: SQLiteStatement): List<TemplateEntry> {
        val id = getColumnIndexOrThrow(statement, "id")
        val cts = getColumnIndexOrThrow(statement, "cts")
        val uts = getColumnIndexOrThrow(statement, "uts")
        val accountId = getColumnIndexOrThrow(statement, "account_id")
        val accountInstance = getColumnIndexOrThrow(statement, "account_instance")
        val templateType = getColumnIndexOrThrow(statement, "template_type")
        val data = getColumnIndexOrThrow(statement, "data")
        val result = ArrayList<TemplateEntry>()
        // step returns false once the last row has been read; an empty result gives an empty list.
        while (statement.step()) {
            result.add(
                TemplateEntry(
                    statement.getLong(id),
                    statement.getLong(cts),
                    statement.getLong(uts),
                    statement.getLong(accountId),
                    statement.getText(accountInstance),
                    statement.getLong(templateType).toInt(),
                    if (statement.isNull(data)) {
                        null
                    } else {
                        // A text that does not decode, such as an unknown "t" code, throws out of
                        // the whole query.
                        json.decodeFromString(TemplateData.serializer(), statement.getText(data))
                    },
                ),
            )
        }
        return result
    }
}
