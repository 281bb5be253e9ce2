/*
 * Opens the history page from the settings hub and flips the recording switch. It checks the
 * preference before and after, and that the row, read again from the list, shows the switch off.
 */
package com.quarerix.summit.settings.history

import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** History: settings -> History; turning recording off is stored and shown again. */
@RunWith(RobolectricTestRunner::class)
class SettingsHistoryTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  @Test
  fun turningHistoryOffIsStored() {
    val hub = screens.openSettings()
    hub.binding.recyclerView.row("History").performClick()
    val page = screens.current() as SettingsHistoryFragment
    assertEquals(R.id.settingHistoryFragment, screens.currentDestination())
    // Recording starts enabled.
    assertTrue(screens.preferences.isHistoryEnabled)

    val row = page.binding.recyclerView.row("Record browsing history")
    val switch = row.findViewById<MaterialSwitch>(R.id.switch_view)!!
    assertTrue(switch.isChecked)
    switch.performClick()
    screens.idle()

    assertFalse(screens.preferences.isHistoryEnabled)
    // The row is looked up again instead of reusing the old view, so the check covers what the
    // list shows after the change.
    val shownAgain = page.binding.recyclerView.row("Record browsing history")
    assertFalse(shownAgain.findViewById<MaterialSwitch>(R.id.switch_view)!!.isChecked)
  }
}
