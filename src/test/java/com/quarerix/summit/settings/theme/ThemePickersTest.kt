/*
 * Checks the theme page's pickers through SettingsScreens under Robolectric. A test opens the
 * theme page from the settings list, taps a row, waits until the picker dialog with the given tag
 * is showing, and picks an item by position. It then checks the stored preferences, the row's
 * value text, and what the front activity's theme resolves. A font pick recreates the activity, so
 * later checks read the page again through themePage instead of the old fragment.
 */
package com.quarerix.summit.settings.theme

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme page's colour scheme and font rows open their pickers, and a pick is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class ThemePickersTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /** The theme page on top once the activity in front settled. */
  private fun themePage(): SettingsThemeFragment? {
    // Gives null while the nav host has no primary fragment or another page is on top, so settle
    // keeps polling through a recreation.
    return screens.navHost().childFragmentManager.primaryNavigationFragment as? SettingsThemeFragment
  }

  private fun openTheme(): SettingsThemeFragment {
    screens.openSettings().binding.recyclerView.row("Theme").performClick()
    return screens.current() as SettingsThemeFragment
  }

  /** Waits for the picker [tag] of [page] to show, then picks the option at [position]. */
  private fun pick(page: SettingsThemeFragment, tag: String, position: Int): DialogFragment {
    var picker: DialogFragment? = null
    // The picker is added by a pending transaction and shows its dialog later, so each pass
    // commits pending work and looks the fragment up again.
    settle {
      page.childFragmentManager.executePendingTransactions()
      picker = page.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
      picker?.dialog?.isShowing == true
    }
    val list = (picker!!.dialog as AlertDialog).listView
    // performItemClick with a freshly built row view reaches the dialog's item listener the way a
    // tap on that row does.
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    return picker!!
  }

  private fun value(page: SettingsThemeFragment, title: String): String =
      page.binding.recyclerView.row(title).findViewById<TextView>(R.id.value)!!.text.toString()

  /** What the theme of the activity in front gives for [attr]: what its screens are made with. */
  private fun themed(attr: Int): android.util.TypedValue =
      android.util.TypedValue().also { screens.activity.theme.resolveAttribute(attr, it, true) }

  @Test
  fun aPickedColorSchemeIsStoredAndTurnsMaterialYouOff() {
    // Material You starts on, so the test can see the pick turn it off.
    screens.preferences.useMaterialYou = true
    val page = openTheme()
    assertEquals("Default", value(page, "Colour scheme"))
    page.binding.recyclerView.row("Colour scheme").performClick()
    val picker = pick(page, "ColorSchemePicker", 2)
    screens.idle()
    assertEquals(2, screens.preferences.colorScheme)
    assertFalse(screens.preferences.useMaterialYou)
    // Waits for the picker to close and for a bound theme page to show the new scheme name.
    settle { picker.dialog == null && themePage()?.let { it.isBindingAvailable() && value(it, "Colour scheme") == "Green" } == true }
    // The activity's colours change only after the stored scheme is applied, so the primary colour
    // is polled.
    settle { themed(R.attr.colorPrimary).data == 0xFF2E7D32.toInt() }
  }

  @Test
  fun turningMaterialYouOffBringsTheColorSchemeBackAtOnce() {
    screens.preferences.colorScheme = 2
    // Both are set before the page opens, so the scheme picked earlier is waiting behind Material
    // You.
    screens.preferences.useMaterialYou = true
    openTheme().binding.recyclerView.row("Material You").performClick()
    screens.idle()
    assertFalse(screens.preferences.useMaterialYou)
    settle { themed(R.attr.colorPrimary).data == 0xFF2E7D32.toInt() }
  }

  @Test
  fun aPickedFontIsStoredAndTheActivityRecreated() {
    val page = openTheme()
    val activity = screens.activity
    page.binding.recyclerView.row("Font").performClick()
    pick(page, "FontPicker", 2)
    screens.idle()
    assertEquals(2, screens.preferences.font)
    // A recreated activity is a new object, so it must differ from the one held before the pick.
    settle { screens.activity !== activity && themePage()?.let { it.isBindingAvailable() && value(it, "Font") == "Serif" } == true }
    assertEquals("serif", themed(android.R.attr.fontFamily).string?.toString())
  }
}
