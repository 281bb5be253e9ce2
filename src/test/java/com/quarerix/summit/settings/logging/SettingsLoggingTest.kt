/*
 * Checks the Logging page's switch. Turning it on shows the "enable_logging" alert, and only a
 * positive answer stores isLoggingEnabled and starts ProcessPhoenix's PhoenixActivity to restart
 * the app. openLogging walks from the hub to the page, and flipAndAnswer clicks the switch and
 * answers the alert. Each test therefore only picks the button, then inspects the preferences, the
 * switch and the activity start that Robolectric recorded.
 */
package com.quarerix.summit.settings.logging

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.materialswitch.MaterialSwitch
import com.jakewharton.processphoenix.PhoenixActivity
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Logging: settings -> Logging; turning logging on asks for a restart first, stores the
 * value only on confirmation and then restarts the app.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLoggingTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  private fun openLogging(): SettingsLoggingFragment {
    val hub = screens.openSettings()
    hub.binding.recyclerView.row("Logging").performClick()
    val page = screens.current() as SettingsLoggingFragment
    assertEquals(R.id.settingLoggingFragment, screens.currentDestination())
    return page
  }

  /**
   * Idle lets the click post its work, and executePendingTransactions commits the alert fragment
   * so the tag lookup finds it; the cast fails if no alert was shown. The tests pass
   * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE as button.
   */
  private fun flipAndAnswer(page: SettingsLoggingFragment, button: Int) {
    page.binding.recyclerView.row("Enable logging").findViewById<MaterialSwitch>(R.id.switch_view)!!.performClick()
    screens.idle()
    page.childFragmentManager.executePendingTransactions()
    val alert = page.childFragmentManager.findFragmentByTag("enable_logging") as AlertDialogFragment
    (alert.dialog as AlertDialog).getButton(button).performClick()
    screens.idle()
  }

  private fun switchChecked(page: SettingsLoggingFragment): Boolean =
      page.binding.recyclerView.row("Enable logging").findViewById<MaterialSwitch>(R.id.switch_view)!!.isChecked

  @Test
  fun enablingLoggingIsStoredAndRestartsTheApp() {
    val page = openLogging()
    // Off by default, so a true afterwards can only come from the answered alert.
    assertFalse(screens.preferences.isLoggingEnabled)

    flipAndAnswer(page, DialogInterface.BUTTON_POSITIVE)

    assertTrue(screens.preferences.isLoggingEnabled)
    // nextStartedActivity takes the first activity start recorded on the activity's shadow.
    val restart = shadowOf(screens.activity).nextStartedActivity
    assertEquals(PhoenixActivity::class.java.name, restart.component!!.className)
  }

  @Test
  fun theRestartOpensAnActivityTheManifestDeclares() {
    flipAndAnswer(openLogging(), DialogInterface.BUTTON_POSITIVE)

    val restart = shadowOf(screens.activity).nextStartedActivity
    // On a device, an activity the manifest does not declare fails to start (ActivityNotFoundException).
    assertNotNull(screens.activity.packageManager.resolveActivity(restart, 0))
  }

  @Test
  fun cancellingTheRestartStoresNothing() {
    val page = openLogging()

    flipAndAnswer(page, DialogInterface.BUTTON_NEGATIVE)

    assertFalse(screens.preferences.isLoggingEnabled)
    // Cancelling also turns the switch back off, and nothing is started, so nextStartedActivity is
    // null.
    assertFalse(switchChecked(page))
    assertNull(shadowOf(screens.activity).nextStartedActivity)
  }
}
