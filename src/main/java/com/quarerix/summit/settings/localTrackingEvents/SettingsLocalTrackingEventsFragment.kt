package com.quarerix.summit.settings.localTrackingEvents

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.BaseSettingsFragment
import com.quarerix.summit.util.appComponent
import kotlinx.coroutines.launch
import unnamed.HistorySettingsSection
import unnamed.SettingItemModel
import unnamed.Transform

/**
 * Local statistics settings: clearing everything counted on this device, after the user confirms
 * it.
 */
class SettingsLocalTrackingEventsFragment : BaseSettingsFragment() {

  override fun getScreenTitle(): String = getString(R.string.local_tracking_events)

  /** The page's settings, kept so that settings search finds the highlighted row among them. */
  private lateinit var settings: HistorySettingsSection

  override fun generateData(): List<SettingItemModel> {
    if (!::settings.isInitialized) settings = HistorySettingsSection(requireContext())
    return listOf(basicRow(settings.clearLocalTrackingEvents, Transform { confirmClear() }))
  }

  /** Asks before deleting the counted events. */
  private fun confirmClear() {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.clear_local_tracking_events)
        .setMessage(R.string.clear_local_tracking_events_confirm)
        .setPositiveButton(R.string.delete) { _, _ ->
          val localTrackingManager = appComponent().localTrackingManagerProvider.get()
          lifecycleScope.launch { localTrackingManager.deleteAll() }
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }
}
