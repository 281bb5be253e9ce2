/*
 * Lists the formatting toolbar's buttons as a serializable enum, each with a string resource for
 * its title and a drawable for its icon. The settings dialog binds these two fields to each option
 * row.
 */
package com.quarerix.summit.editTextToolbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quarerix.summit.fdroid.R
import kotlinx.serialization.Serializable

/** A button of the formatting toolbar above the comment and post editors. */
@Serializable
enum class TextFieldToolbarOption(@StringRes val title: Int, @DrawableRes val icon: Int) {
  /**
   * Kotlin serialization writes these constants by name, so renaming one changes the serialized
   * form.
   */
  Preview(R.string.toolbar_option_preview, R.drawable.ic_text_toolbar_option),
  Drafts(R.string.toolbar_option_drafts, R.drawable.ic_text_toolbar_option),
  TextEmojisField(R.string.toolbar_option_text_emojis, R.drawable.ic_text_toolbar_option),
  Spoiler(R.string.toolbar_option_spoiler, R.drawable.ic_text_toolbar_option),
  Bold(R.string.toolbar_option_bold, R.drawable.ic_text_toolbar_option),
  Italic(R.string.toolbar_option_italic, R.drawable.ic_text_toolbar_option),
  Strikethrough(R.string.toolbar_option_strikethrough, R.drawable.ic_text_toolbar_option),
  Quote(R.string.toolbar_option_quote, R.drawable.ic_text_toolbar_option),
  Link(R.string.toolbar_option_link, R.drawable.ic_text_toolbar_option),
  BulletedList(R.string.toolbar_option_bulleted_list, R.drawable.ic_text_toolbar_option),
  NumberedList(R.string.toolbar_option_numbered_list, R.drawable.ic_text_toolbar_option),
  Sarcasm(R.string.toolbar_option_sarcasm, R.drawable.ic_text_toolbar_option),
  Image(R.string.toolbar_option_image, R.drawable.ic_text_toolbar_option),
  /**
   * Every constant uses the same icon drawable, so the settings rows tell them apart by title.
   */
  LinkApp(R.string.toolbar_option_link_app, R.drawable.ic_text_toolbar_option),
}
