package com.quarerix.summit.emoji

import com.quarerix.summit.emoji.db.TextEmojiEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.EmojiDao
import unnamed.ICallbackNotifier

/**
 * The text emojis (such as kaomoji) the user saved on the device, offered by the formatting
 * toolbar's text emojis button. [textEmojis] holds them in their order, null until first loaded.
 */
class EmojiManager(
    private val emojiDao: EmojiDao,
    coroutineScopeFactory: ICallbackNotifier,
) {
    private val coroutineScope = coroutineScopeFactory.create()

    private val _textEmojis = MutableStateFlow<List<TextEmojiEntry>?>(null)

    val textEmojis: StateFlow<List<TextEmojiEntry>?> = _textEmojis.asStateFlow()

    init {
        coroutineScope.launch { reload() }
    }

    private suspend fun reload() {
        _textEmojis.value = emojiDao.getTextEmojis().sortedWith(compareBy({ it.order }, { it.id }))
    }

    /**
     * Stores [text] as the text emoji with [id]: 0 adds it after the others; another id changes
     * that emoji's text, keeping its place.
     */
    fun saveTextEmoji(id: Long, text: String) {
        coroutineScope.launch {
            val now = System.currentTimeMillis()
            val entries = emojiDao.getTextEmojis()
            val existing = entries.firstOrNull { it.id == id }
            val entry =
                if (id == 0L || existing == null) {
                    TextEmojiEntry(0L, now, now, text, (entries.maxOfOrNull { it.order } ?: -1) + 1, true)
                } else {
                    existing.copy(modifiedTs = now, emoji = text)
                }
            emojiDao.insertEntry(entry)
            reload()
        }
    }

    fun deleteTextEmoji(id: Long) {
        coroutineScope.launch {
            emojiDao.delete(id)
            reload()
        }
    }
}
