package unnamed

import com.quarerix.summit.emoji.db.TextEmojiEntry

/** The text emojis the user saved (table `text_emojis`). */
interface EmojiDao {
    /** The stored text emojis (at most 200). */
    suspend fun getTextEmojis(): List<TextEmojiEntry>

    /** Stores [emojiEntry], or replaces the stored one with its id (0: a new one). */
    suspend fun insertEntry(emojiEntry: TextEmojiEntry)

    suspend fun delete(id: Long)

    suspend fun deleteAll()
}
