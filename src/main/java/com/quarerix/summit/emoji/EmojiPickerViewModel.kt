package com.quarerix.summit.emoji

import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import java.util.Locale

/**
 * The Unicode emojis the picker offers, as the platform's Unicode data knows them: every character
 * shown as an emoji by default (skin tone modifiers and lone regional indicators left out), grouped
 * by the Unicode block they stand in. [search] finds emojis by their Unicode names. A chosen emoji
 * goes to [onEmojiSelected].
 */
class EmojiPickerViewModel(val onEmojiSelected: (String) -> Unit) {

  class Category(val title: String, val emojis: List<String>)

  val categories: List<Category> by lazy {
    emojiCodePoints()
        .groupBy { UCharacter.UnicodeBlock.of(it) }
        .map { (block, codePoints) -> Category(blockTitle(block), codePoints.map(::emojiOf)) }
  }

  /** The emojis whose Unicode name holds each word of [query]; all of them for a blank query. */
  fun search(query: String): List<String> {
    val words = query.trim().lowercase(Locale.ROOT).split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return categories.flatMap { it.emojis }
    return emojiCodePoints()
        .filter { codePoint ->
          val name = UCharacter.getName(codePoint)?.lowercase(Locale.ROOT) ?: return@filter false
          words.all { name.contains(it) }
        }
        .map(::emojiOf)
  }

  fun select(emoji: String) {
    onEmojiSelected(emoji)
  }

  companion object {
    private const val FIRST = 0x203C
    private const val LAST = 0x1FAFF

    private fun emojiCodePoints(): List<Int> =
        (FIRST..LAST).filter {
          UCharacter.hasBinaryProperty(it, UProperty.EMOJI_PRESENTATION) &&
              !UCharacter.hasBinaryProperty(it, UProperty.EMOJI_MODIFIER) &&
              !UCharacter.hasBinaryProperty(it, UProperty.REGIONAL_INDICATOR)
        }

    private fun emojiOf(codePoint: Int): String = String(Character.toChars(codePoint))

    /** "MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS" becomes "Miscellaneous symbols and pictographs". */
    private fun blockTitle(block: UCharacter.UnicodeBlock): String =
        block.toString().replace('_', ' ').lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
  }
}
