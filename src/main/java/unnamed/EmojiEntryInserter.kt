/*
 * Wraps the emoji entry in an EmojiTransactionBlock and passes it with the database to
 * androidx.room.util.a.d, suspending until that call returns.
 */
package unnamed

import com.quarerix.summit.emoji.db.TextEmojiEntry

class EmojiEntryInserter(
    val database: androidx.room.RoomDatabase,
) {
    val statementAdapter = StatementAdapter(9)

    suspend fun insertEntry(emojiEntry: TextEmojiEntry) {
        androidx.room.util.a.d(EmojiTransactionBlock(this, emojiEntry, 1), database, false, true)
    }
}
