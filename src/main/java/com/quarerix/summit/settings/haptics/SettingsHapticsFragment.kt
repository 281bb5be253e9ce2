/*
 * Builds two on/off rows backed by preferences: haptics overall, and haptics on gesture-run
 * actions. The second row is enabled only while the first preference is on.
 */
package com.quarerix.summit.settings.haptics

import com.quarerix.summit.fdroid.R
import unnamed.HapticsCallback
import unnamed.HapticsSettingsSection
import unnamed.SettingItemModel
import unnamed.Transform

/** Haptics settings: vibration on taps, and on the actions run by gestures. */
class SettingsHapticsFragment : Hilt_SettingsHapticsFragment() {

  lateinit var settings: HapticsSettingsSection

  override fun getScreenTitle(): String = getString(R.string.haptics)

  /**
   * Turning haptics on or off takes effect on the second row only once the rows are rebuilt,
   * because enabled is read when this list is made.
   */
  override fun generateData(): List<SettingItemModel> =
      listOf(
          onOffRow(
              settings.hapticsEnabled,
              HapticsCallback(this, 0),
              Transform { preferences.isHapticsEnabled = it as Boolean },
          ),
          onOffRow(
              settings.hapticsOnActions,
              HapticsCallback(this, 1),
              Transform { preferences.isHapticsOnActionsEnabled = it as Boolean },
              enabled = preferences.isHapticsEnabled,
          ),
      )
}
