/*
 * Builds two rows from BrowsingSettingsSection. One shows whether browsing history is recorded,
 * read from preferences.isHistoryEnabled. The other opens the history. Each row's tap goes through
 * HistoryNavigationHandler, with 1 for the recording row and 0 for the history row; the history
 * row's handler is wrapped in BasicItemCallback.
 */
package com.quarerix.summit.settings.history

import com.quarerix.summit.fdroid.R
import unnamed.BasicItemCallback
import unnamed.BrowsingSettingsSection
import unnamed.HistoryNavigationHandler
import unnamed.ItemNoOp
import unnamed.SettingItemModel
import unnamed.ValueSupplier

/** History settings: whether browsing history is recorded, and the way to the history itself. */
class SettingsHistoryFragment : Hilt_SettingsHistoryFragment() {

  lateinit var settings: BrowsingSettingsSection

  override fun getScreenTitle(): String = getString(R.string.history)

  override fun generateData(): List<SettingItemModel> {
    val viewHistory = settings.viewHistoryItem
    val trackBrowsing = settings.trackBrowsingItem
    // A missing icon is passed as 0, and the true argument is the same for both rows.
    return listOf(
        SettingItemModel(
            trackBrowsing,
            trackBrowsing.title,
            trackBrowsing.description,
            trackBrowsing.icon ?: 0,
            true,
            ValueSupplier { preferences.isHistoryEnabled },
            HistoryNavigationHandler(this, 1),
            null,
        ),
        SettingItemModel(
            viewHistory,
            viewHistory.title,
            viewHistory.description,
            viewHistory.icon ?: 0,
            true,
            ItemNoOp(0),
            BasicItemCallback(HistoryNavigationHandler(this, 0), viewHistory, 0),
            null,
        ),
    )
  }
}
