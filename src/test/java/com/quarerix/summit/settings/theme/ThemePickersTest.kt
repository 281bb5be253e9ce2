package com.quarerix.summit.settings.theme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J41: the theme page's colour scheme and font rows open their pickers, and a pick is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class ThemePickersTest {
  private val screens = SettingsScreens()

  /** The MainActivity resumed last: applying a theme recreates the activity. */
  private var resumed: Activity? = null

  init {
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
        object : Application.ActivityLifecycleCallbacks {
          override fun onActivityResumed(activity: Activity) {
            if (activity is MainActivity) resumed = activity
          }

          override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

          override fun onActivityStarted(activity: Activity) {}

          override fun onActivityPaused(activity: Activity) {}

          override fun onActivityStopped(activity: Activity) {}

          override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

          override fun onActivityDestroyed(activity: Activity) {}
        },
    )
  }

  @After fun tearDown() = screens.stop()

  /** The theme page on top once the activity in front settled. */
  private fun themePage(): SettingsThemeFragment? {
    screens.activity = resumed as MainActivity
    return screens.navHost().childFragmentManager.primaryNavigationFragment as? SettingsThemeFragment
  }

  private fun openTheme(): SettingsThemeFragment {
    screens.openSettings().binding.recyclerView.row("Theme").performClick()
    return screens.current() as SettingsThemeFragment
  }

  /** Waits for the picker [tag] of [page] to show, then picks the option at [position]. */
  private fun pick(page: SettingsThemeFragment, tag: String, position: Int): DialogFragment {
    var picker: DialogFragment? = null
    settle {
      page.childFragmentManager.executePendingTransactions()
      picker = page.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
      picker?.dialog?.isShowing == true
    }
    val list = (picker!!.dialog as AlertDialog).listView
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    return picker!!
  }

  private fun value(page: SettingsThemeFragment, title: String): String =
      page.binding.recyclerView.row(title).findViewById<TextView>(R.id.value)!!.text.toString()

  @Test
  fun aPickedColorSchemeIsStoredAndTurnsMaterialYouOff() {
    screens.preferences.useMaterialYou = true
    val page = openTheme()
    assertEquals("Default", value(page, "Colour scheme"))
    page.binding.recyclerView.row("Colour scheme").performClick()
    val picker = pick(page, "ColorSchemePicker", 2)
    screens.idle()
    assertEquals(2, screens.preferences.colorScheme)
    assertFalse(screens.preferences.useMaterialYou)
    settle { picker.dialog == null && themePage()?.let { it.isBindingAvailable() && value(it, "Colour scheme") == "Green" } == true }
  }

  @Test
  fun aPickedFontIsStoredAndTheActivityRecreated() {
    val page = openTheme()
    val activity = screens.activity
    page.binding.recyclerView.row("Font").performClick()
    pick(page, "FontPicker", 2)
    screens.idle()
    assertEquals(2, screens.preferences.font)
    settle { resumed !== activity && themePage()?.let { it.isBindingAvailable() && value(it, "Font") == "Serif" } == true }
  }
}
