/*
 * Builds three tappable rows, for post, comment and in-feed post quick actions, with texts from
 * the context's strings at construction. getItems returns a list holding the PostSettingsSection
 * class.
 */
package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsPage

/** The quick action rows of the post and comments screen. */
class ActionsSettingsSection(context: Context) : SettingsPage {

  /**
   * A null icon becomes 0 when basicRow builds the row.
   */
  @JvmField
  val postQuickActions =
      BasicSettingItem(null, context.getString(R.string.post_quick_actions), context.getString(R.string.post_quick_actions_desc))

  @JvmField
  val customQuickActions =
      BasicSettingItem(null, context.getString(R.string.comment_quick_actions), context.getString(R.string.comment_quick_actions_desc))

  @JvmField
  val postsInFeedQuickActions =
      BasicSettingItem(
          null,
          context.getString(R.string.custom_post_in_feed_quick_actions),
          context.getString(R.string.custom_post_in_feed_quick_actions_desc),
      )

  override fun getItems(): List<*> = listOf(PostSettingsSection::class)
}
