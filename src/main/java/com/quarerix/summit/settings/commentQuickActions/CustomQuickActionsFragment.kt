/*
 * Lets the user pick which comment actions appear and in what order, out of upvote, downvote and
 * save. The fragment this class extends does the choosing; this class supplies the three choices,
 * the default list, and the stored list, which it reads from and writes to preferences.
 */
package com.quarerix.summit.settings.commentQuickActions

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.CommentQuickActionsSettings
import com.quarerix.summit.settings.QuickActionsFragment

/** Which actions show under each comment, and in what order. */
class CustomQuickActionsFragment : QuickActionsFragment() {

  override val titleRes: Int = R.string.comment_quick_actions

  override val allActions: List<QuickAction> =
      listOf(
          QuickAction(CommentQuickActionsSettings.UPVOTE, R.drawable.settings2_ic_upvote, R.string.post_upvote),
          QuickAction(CommentQuickActionsSettings.DOWNVOTE, R.drawable.settings2_ic_downvote, R.string.post_downvote),
          QuickAction(CommentQuickActionsSettings.SAVE, R.drawable.baseline_save_24, R.string.post_save),
      )

  override val defaultActions: List<Int> = CommentQuickActionsSettings.DEFAULT_ACTIONS

  /**
   * Each write replaces the whole stored settings object with one built from the new list, so the
   * getter returns exactly the list last set.
   */
  override var storedActions: List<Int>
    get() = preferences.commentQuickActionsSettings.actions
    set(value) {
      preferences.commentQuickActionsSettings = CommentQuickActionsSettings(value)
    }
}
