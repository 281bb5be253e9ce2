/*
 * Declares the post and comments screen: one plain row leading to appearance, then switch rows
 * built alike, each with no icon, no description and one keyword naming its preference. Every
 * title is resolved from the given Context when the section is constructed, so a locale change
 * shows only in a new instance.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/**
 * The settings of the post and comments screen: the way to their appearance and the options of
 * how posts and comments behave, one on/off row for each stored option.
 */
class PostSettingsSection(context: Context) : SettingsPage {

  /**
   * The appearance row has both a title and a description, unlike the switches below, whose
   * getDescription returns null.
   */
  @JvmField
  val appearance =
      BasicSettingItem(
          null,
          context.getString(R.string.post_and_comments_appearance),
          context.getString(R.string.post_and_comments_settings_desc),
      )

  /**
   * Each field takes the next value of nextId as it is initialized, in declaration order, so ids
   * rise down the file within one instance, and another instance gets different ids.
   */
  @JvmField
  val toggle40 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_40), null, listOf("postAndCommentsToggle40"))

  @JvmField
  val toggle41 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_41), null, listOf("postAndCommentsToggle41"))

  @JvmField
  val toggle42 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_42), null, listOf("postAndCommentsToggle42"))

  @JvmField
  val toggle78 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_78), null, listOf("postAndCommentsToggle78"))

  @JvmField
  val toggle82 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_82), null, listOf("postAndCommentsToggle82"))

  @JvmField
  val toggle83 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_83), null, listOf("postAndCommentsToggle83"))

  @JvmField
  val toggle85 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_85), null, listOf("postAndCommentsToggle85"))

  @JvmField
  val toggle97 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_97), null, listOf("postAndCommentsToggle97"))

  @JvmField
  val toggle119 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_119), null, listOf("postAndCommentsToggle119"))

  @JvmField
  val toggle133 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_133), null, listOf("postAndCommentsToggle133"))

  @JvmField
  val toggle146 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_146), null, listOf("postAndCommentsToggle146"))

  /**
   * The keyword carries the field's number, as in postAndCommentsToggle153, and settings search
   * matches the row by it.
   */
  @JvmField
  val toggle153 =
      OnOffSettingItem(null, context.getString(R.string.post_and_comments_option_153), null, listOf("postAndCommentsToggle153"))

  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
