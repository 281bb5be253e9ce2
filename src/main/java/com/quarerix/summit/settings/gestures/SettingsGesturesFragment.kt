/*
 * Builds two rows. One is a radio choice of the action a long press on the community feed's
 * floating button runs, stored in preferences.communityFabLongPressAction. The other navigates to
 * the haptics settings screen.
 */
package com.quarerix.summit.settings.gestures

import androidx.navigation.fragment.findNavController
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.GestureSettingsHelper
import unnamed.SettingItemModel
import unnamed.Transform
import unnamed.ValueSupplier

/** Gesture settings: what a long press on the feed's button does, and the way to haptics. */
class SettingsGesturesFragment : Hilt_SettingsGesturesFragment() {

  lateinit var gestureSettingsHelper: GestureSettingsHelper

  override fun getScreenTitle(): String = getString(R.string.gestures)

  /**
   * The radio row's choice is cast to Int before it is stored, so the option ids from
   * gestureSettingsHelper must be Ints.
   */
  override fun generateData(): List<SettingItemModel> =
      listOf(
          radioRow(
              gestureSettingsHelper.fabLongPressAction,
              ValueSupplier { preferences.communityFabLongPressAction },
          ) { _, optionId ->
            preferences.communityFabLongPressAction = optionId as Int
          },
          basicRow(
              gestureSettingsHelper.haptics,
              Transform { findNavController().navigate(R.id.settingHapticsFragment) },
          ),
      )
}
