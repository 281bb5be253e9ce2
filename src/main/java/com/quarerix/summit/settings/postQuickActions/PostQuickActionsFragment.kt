/*
 * Gives QuickActionsFragment the three actions offered under a post (upvote, downvote, save), each
 * as an id, icon and label. It also gives the default order from PostQuickActionsSettings and
 * reads and writes the chosen list of action ids in the preferences.
 */
package com.quarerix.summit.settings.postQuickActions

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.PostQuickActionsSettings
import com.quarerix.summit.settings.QuickActionsFragment

/** Which actions show under a post on its page, and in what order. */
class PostQuickActionsFragment : QuickActionsFragment() {

  override val titleRes: Int = R.string.post_quick_actions

  override val allActions: List<QuickAction> =
      listOf(
          QuickAction(PostQuickActionsSettings.UPVOTE, R.drawable.settings2_ic_upvote, R.string.post_upvote),
          QuickAction(PostQuickActionsSettings.DOWNVOTE, R.drawable.settings2_ic_downvote, R.string.post_downvote),
          QuickAction(PostQuickActionsSettings.SAVE, R.drawable.baseline_save_24, R.string.post_save),
      )

  override val defaultActions: List<Int> = PostQuickActionsSettings.DEFAULT_ACTIONS

  /**
   * Each write stores a new PostQuickActionsSettings built from the whole list, so order and
   * membership are replaced together rather than edited in place.
   */
  override var storedActions: List<Int>
    get() = preferences.postQuickActionsSettings.actions
    set(value) {
      preferences.postQuickActionsSettings = PostQuickActionsSettings(value)
    }
}
