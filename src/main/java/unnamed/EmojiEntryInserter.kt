/*
 * Room's implementation of EmojiDao, written out by hand because Room's annotation processor does
 * not run in this build. An insert runs statementAdapter in a write transaction on the database,
 * suspending until it is done.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quarerix.summit.emoji.db.TextEmojiEntry

class EmojiEntryInserter(
    val database: androidx.room.RoomDatabase,
) : EmojiDao {
    val statementAdapter = object : EntityInsertAdapter<TextEmojiEntry>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `text_emojis` (`id`,`created_ts`,`modified_ts`,`read`,`order`,`modifiable`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TextEmojiEntry) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.createdTs)
            statement.bindLong(3, entity.modifiedTs)
            statement.bindText(4, entity.emoji)
            statement.bindLong(5, entity.order.toLong())
            statement.bindLong(6, if (entity.modifiable) 1L else 0L)
        }
    }

    override suspend fun insertEntry(emojiEntry: TextEmojiEntry) {
        performSuspending(database, false, true) { statementAdapter.insert(it, emojiEntry) }
    }

    override suspend fun getTextEmojis(): List<TextEmojiEntry> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM text_emojis LIMIT 200").use { statement ->
                val id = getColumnIndexOrThrow(statement, "id")
                val created = getColumnIndexOrThrow(statement, "created_ts")
                val modified = getColumnIndexOrThrow(statement, "modified_ts")
                val emoji = getColumnIndexOrThrow(statement, "read")
                val order = getColumnIndexOrThrow(statement, "order")
                val modifiable = getColumnIndexOrThrow(statement, "modifiable")
                val result = ArrayList<TextEmojiEntry>()
                while (statement.step()) {
                    result.add(
                        TextEmojiEntry(
                            statement.getLong(id),
                            statement.getLong(created),
                            statement.getLong(modified),
                            statement.getText(emoji),
                            statement.getLong(order).toInt(),
                            statement.getLong(modifiable) != 0L,
                        ),
                    )
                }
                result
            }
        }

    override suspend fun delete(id: Long) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM text_emojis WHERE id = ?").use {
                it.bindLong(1, id)
                it.step()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM text_emojis").use { it.step() }
        }
    }
}
