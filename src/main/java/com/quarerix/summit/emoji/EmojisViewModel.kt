package com.quarerix.summit.emoji

import androidx.lifecycle.ViewModel
import com.quarerix.summit.emoji.db.TextEmojiEntry
import kotlinx.coroutines.flow.StateFlow

/** The saved text emojis for the text emojis editor, and their changes. */
class EmojisViewModel(private val emojiStore: EmojiManager) : ViewModel() {

  /** The text emojis in their order; null until loaded. */
  val textEmojis: StateFlow<List<TextEmojiEntry>?> = emojiStore.textEmojis

  /** Stores [text] under [id] (0: a new text emoji). */
  fun saveTextEmoji(id: Long, text: String) {
    emojiStore.saveTextEmoji(id, text)
  }

  fun deleteTextEmoji(id: Long) {
    emojiStore.deleteTextEmoji(id)
  }
}
