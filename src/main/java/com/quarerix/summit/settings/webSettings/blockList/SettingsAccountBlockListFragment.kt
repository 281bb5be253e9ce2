/*
 * Lists three rows, for blocked users, communities and instances, each opening its list through
 * AccountBlockListNavigationCallback.
 */
package com.quarerix.summit.settings.webSettings.blockList

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.BasicSettingItem
import unnamed.AccountBlockListNavigationCallback
import unnamed.SettingItemModel

/** The block lists of the account in use: people, communities and instances. */
class SettingsAccountBlockListFragment : Hilt_SettingsAccountBlockListFragment() {

  override fun getScreenTitle(): String = getString(R.string.block_list)

  /**
   * mapIndexed passes each row's index as mode, so the list order fixes the mode: 0 users, 1
   * communities, 2 instances.
   */
  override fun generateData(): List<SettingItemModel> =
      listOf(
          BasicSettingItem(R.drawable.outline_account_circle_24, getString(R.string.blocked_users), null),
          BasicSettingItem(R.drawable.baseline_comment_24, getString(R.string.blocked_communities), null),
          BasicSettingItem(R.drawable.baseline_block_24, getString(R.string.blocked_instances), null),
      )
          .mapIndexed { mode, item -> basicRow(item, AccountBlockListNavigationCallback(this, mode)) }
}
