/*
 * Drives the default-apps settings page through its real views under Robolectric. A browser
 * activity is registered with the shadow package manager, and the page is opened from the settings
 * hub. After each pick, the test checks the "Web browser" row's value text and the stored
 * preference. A pick goes through the row's click, the bottom sheet found by its tag, and a click
 * on a row in the sheet's list. Links are then routed with LinkUtils.handleLink, and the started
 * activity is read back from the shadow application.
 */
package com.quarerix.summit.settings.defaultApps

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app that opens web links is picked from the installed browsers, stored, shown and used, or left to the system. */
@RunWith(RobolectricTestRunner::class)
class SettingsDefaultAppsTest {
  /**
   * JUnit 4 builds a new test class instance for every test, so each test gets its own screens;
   * tearDown stops it after each one.
   */
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /**
   * The preference holds this component as flattenToString(), so assertions compare against that
   * string form.
   */
  private val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")

  /** Installs an app whose activity opens https links. */
  private fun installBrowser() {
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    packageManager.addOrUpdateActivity(
        ActivityInfo().apply {
          packageName = browser.packageName
          name = browser.className
          // The label that the chooser row and the page's value text are matched against.
          nonLocalizedLabel = "Example Browser"
          applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        },
    )
    // This filter is needed for an https VIEW intent with the DEFAULT and BROWSABLE categories to
    // resolve to the activity registered above.
    packageManager.addIntentFilterForActivity(
        browser,
        IntentFilter(Intent.ACTION_VIEW).apply {
          addCategory(Intent.CATEGORY_DEFAULT)
          addCategory(Intent.CATEGORY_BROWSABLE)
          addDataScheme("https")
        },
    )
  }

  /**
   * Reads the value TextView of the "Web browser" row; the !! fails the test if the row has no
   * such view.
   */
  private fun SettingsDefaultAppsFragment.webBrowser(): String =
      binding.recyclerView.row("Web browser").findViewById<TextView>(R.id.value)!!.text.toString()

  /** Opens the chooser from the page's row and returns its list of apps. */
  private fun SettingsDefaultAppsFragment.openChooser(): RecyclerView {
    binding.recyclerView.row("Web browser").performClick()
    screens.idle()
    // The sheet is a child fragment of the page, looked up by its TAG; the cast throws if no sheet
    // was shown.
    val sheet = childFragmentManager.findFragmentByTag(ChooseDefaultAppBottomSheetFragment.TAG) as ChooseDefaultAppBottomSheetFragment
    return (sheet.requireView() as RecyclerView).layOut()
  }

  @Test
  fun aPickedBrowserIsStoredAndShownAndCanBeLeftToTheSystem() {
    installBrowser()
    screens.openSettings().binding.recyclerView.row("Default apps").performClick()
    val page = screens.current() as SettingsDefaultAppsFragment
    // With nothing stored, the row shows the system choice.
    assertEquals("Let the system choose", page.webBrowser())

    page.openChooser().row("Example Browser").performClick()
    screens.idle()
    assertEquals(browser.flattenToString(), screens.preferences.defaultWebBrowser)
    assertEquals("Example Browser", page.webBrowser())
    // A web link tapped in the app opens in the chosen browser.
    LinkUtils.handleLink(page, "https://example.org/article", LinkContext.Text, "lemmy.example")
    // nextStartedActivity returns the intent the app started; an explicit component equal to the
    // browser shows the link was sent to it.
    assertEquals(browser, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component)

    // The system entry is found by its text among the list's plain TextView children, not through
    // row().
    val apps = page.openChooser()
    (0 until apps.childCount).map { apps.getChildAt(it) }
        .first { (it as? TextView)?.text == "Let the system choose" }
        .performClick()
    screens.idle()
    // Leaving the choice to the system clears the preference to null.
    assertNull(screens.preferences.defaultWebBrowser)
    assertEquals("Let the system choose", page.webBrowser())
  }

  @Test
  fun aLinkThatIsNoWebLinkIsNotSentToTheChosenBrowser() {
    installBrowser()
    // The choice is written straight into preferences, without going through the chooser.
    screens.preferences.defaultWebBrowser = browser.flattenToString()
    val page = screens.openSettingsPage("default_apps") as SettingsDefaultAppsFragment
    LinkUtils.handleLink(page, "mailto:alice@example.org", LinkContext.Text, "lemmy.example")
    val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals("mailto:alice@example.org", started.dataString)
    // A null component means the mailto link was left for the system to resolve, even though a
    // browser is stored.
    assertNull(started.component)
  }

  @Test
  fun aStoredBrowserThatIsNoLongerInstalledShowsTheSystemsChoice() {
    // No browser is installed in this test, so the stored component matches no installed app.
    screens.preferences.defaultWebBrowser = browser.flattenToString()
    val page = screens.openSettingsPage("default_apps") as SettingsDefaultAppsFragment
    assertEquals("Let the system choose", page.webBrowser())
  }
}
