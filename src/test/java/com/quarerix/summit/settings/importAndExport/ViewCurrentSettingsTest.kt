/*
 * Drives the View current settings page under Robolectric: a stored preference must be listed with
 * its value, previewed in full and removed by a reset. Each test seeds a preference, then reaches
 * the page by clicking the hub, Backup and restore and View current settings in turn. Rows are
 * found by their title through rowOf. Each reset is confirmed in the alert tagged "reset_setting",
 * and the test then settles until the row has left the list before it checks the store.
 */
package com.quarerix.summit.settings.importAndExport

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import com.quarerix.summit.settings.shownAlert
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.writingComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** Backup and restore -> View current settings: a stored setting is listed, shown in full and reset. */
@RunWith(RobolectricTestRunner::class)
class ViewCurrentSettingsTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /**
   * Lays the list out, then searches only its attached children for one whose setting_title reads
   * key. It returns null when none matches, which is how the reset checks see that a row is gone.
   */
  private fun rowOf(page: ViewCurrentSettingsFragment, key: String) =
      page.binding.recyclerView.layOut().let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.setting_title)?.text?.toString() == key }
      }

  /** Opens View current settings from the settings [hub], through backup and restore. */
  private fun openViewCurrentSettings(hub: com.quarerix.summit.settings.SettingsFragment): ViewCurrentSettingsFragment {
    hub.binding.recyclerView.row("Backup and restore").performClick()
    (screens.current() as SettingsBackupAndRestoreFragment).binding.recyclerView.row("View current settings").performClick()
    return screens.current() as ViewCurrentSettingsFragment
  }

  @Test
  fun aStoredSettingIsShownAndReset() {
    // Stored as true, so the row must show "true" and the preview "true (Boolean)".
    screens.preferences.miscToggle80 = true
    val page = openViewCurrentSettings(screens.openSettings())
    assertEquals(R.id.viewCurrentSettingsFragment, screens.currentDestination())
    val row = rowOf(page, "miscToggle80")!!
    assertEquals("true", row.findViewById<TextView>(R.id.setting_value)!!.text.toString())

    row.performClick()
    var preview: ImportSettingItemPreviewDialogFragment? = null
    // The block runs pending transactions before each lookup, so a preview that was just shown can
    // be found by its tag. It answers true only once that fragment has built its dialog.
    settle {
      page.childFragmentManager.executePendingTransactions()
      preview = page.childFragmentManager.findFragmentByTag("ImportSettingItemPreviewDialogFragment") as ImportSettingItemPreviewDialogFragment?
      preview?.dialog != null
    }
    val message = (preview!!.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    assertEquals("true (Boolean)", message)
    preview!!.dismiss()

    // The remove button inside the row, not the row itself, whose click opens the preview.
    row.findViewById<android.view.View>(R.id.remove)!!.performClick()
    shownAlert(page, "reset_setting").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    settle { rowOf(page, "miscToggle80") == null }
    // Checking contains, rather than reading a value, proves that the key was deleted and not set
    // back to a default.
    assertFalse(screens.preferences.preferences.contains("miscToggle80"))
  }

  @Test
  fun aResetReachesTheAccountInUsesOwnValueAndTheEditorsToolbar() {
    screens.preferences.textFieldToolbarSettings = unnamed.TextFieldToolbarSettings(true, emptyList<Any>(), emptyList<Any>(), true)
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val hub = screens.openSettings(alice)
    val component = hub.appComponent()
    // The store returned for the account; commit writes synchronously, so colorScheme 2 is there
    // before the page opens.
    val own = component.preferencesRepositoryProvider.get().getOnlyPreferencesForAccount(alice)
    own.edit().putInt("colorScheme", 2).commit()
    // Taken before the reset, so reading its value afterwards shows that the manager itself picked
    // up the change.
    val toolbar = component.writingComponent().textFieldToolbarManager.settings
    assertTrue(toolbar.value!!.useCustomToolbar)
    val page = openViewCurrentSettings(hub)

    // Each reset waits for its row to leave before the next one starts, so the next row and alert
    // lookups meet only the current key.
    for (key in listOf("colorScheme", "textFieldToolbarSettings")) {
      rowOf(page, key)!!.findViewById<android.view.View>(R.id.remove)!!.performClick()
      shownAlert(page, "reset_setting").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
      settle { rowOf(page, key) == null }
    }
    assertFalse(own.contains("colorScheme"))
    assertFalse(toolbar.value!!.useCustomToolbar)
  }
}
