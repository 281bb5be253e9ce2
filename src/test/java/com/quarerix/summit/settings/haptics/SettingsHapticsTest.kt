/*
 * Opens the haptics page from the settings hub and flips the main haptics switch. It then checks
 * the stored preference and the dependent row's switch.
 */
package com.quarerix.summit.settings.haptics

import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Haptics: turning haptics off is stored and disables the haptics-on-actions switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsHapticsTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  @Test
  fun turningHapticsOffDisablesHapticsOnActions() {
    screens.openSettings().binding.recyclerView.row("Haptics").performClick()
    val page = screens.current() as SettingsHapticsFragment
    val list = page.binding.recyclerView
    list.row("Haptics").findViewById<MaterialSwitch>(R.id.switch_view)!!.performClick()
    screens.idle()

    assertFalse(screens.preferences.isHapticsEnabled)
    // The dependent switch is disabled rather than unchecked.
    assertFalse(list.row("Haptics on actions").findViewById<MaterialSwitch>(R.id.switch_view)!!.isEnabled)
    // Disabling the row leaves its own stored value unchanged, still true.
    assertTrue(screens.preferences.isHapticsOnActionsEnabled)
  }
}
