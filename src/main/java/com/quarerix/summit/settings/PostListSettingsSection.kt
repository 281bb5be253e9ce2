/*
 * Declares two switch rows for the post list screen, each with no icon and no description, each
 * found in search by its one preference key.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/** The settings of the post list screen. */
class PostListSettingsSection(context: Context) : SettingsPage {

  /**
   * Ids come from nextId in declaration order when the section is constructed.
   */
  @JvmField
  val postsFeedPreference =
      OnOffSettingItem(null, context.getString(R.string.posts_feed_preference), null, listOf("postsFeedPreference"))

  @JvmField
  val postsFeedValue =
      OnOffSettingItem(null, context.getString(R.string.posts_feed_value), null, listOf("postsFeedValue"))

  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
