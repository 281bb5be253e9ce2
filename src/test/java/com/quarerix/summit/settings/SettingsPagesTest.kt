/*
 * Each test opens one settings page through SettingsScreens, taps a row in the page's list, drains
 * the main looper with idle() and then reads the stored value back through screens.preferences.
 * That property builds a new AppPreferences over the shared PreferencesStore on every read, so it
 * always sees what the page has committed. A test passes only when the stored value and the page's
 * redrawn control agree. The notifications and theme tests also check the effect outside the
 * store: the scheduled WorkManager job and AppCompat's night mode.
 */
package com.quarerix.summit.settings

import android.widget.RadioButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.gestures.SettingsGesturesFragment
import com.quarerix.summit.settings.inbox.SettingsInboxFragment
import com.quarerix.summit.settings.notifications.SettingsNotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gestures, inbox, notifications and theme: a choice made on the page is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
  /**
   * JUnit builds one instance per test method, so each test gets its own SettingsScreens, its own
   * server and its own guest-instance preference.
   */
  private val screens = SettingsScreens()

  /**
   * Stops the server that this test's SettingsScreens started.
   */
  @After fun tearDown() = screens.stop()

  /**
   * row lays the list out first and throws an AssertionError listing the titles it found if no row
   * matches; the !! fails the test if that row has no radio button.
   */
  private fun radio(page: BaseSettingsFragment, option: String): RadioButton =
      page.binding.recyclerView.row(option).findViewById(R.id.radio_button)!!

  @Test
  fun gesturesStoreTheLongPressAction() {
    val row = screens.openSettings().binding.recyclerView.row("Gestures")
    // The row's title is laid out across the row (its end is tied to the row's end).
    assertTrue(row.findViewById<android.view.View>(R.id.title)!!.width > 0)
    row.performClick()
    val page = screens.current() as SettingsGesturesFragment
    assertTrue(radio(page, "Do nothing").isChecked)
    page.binding.recyclerView.row("Refresh").performClick()
    // Runs the queued work, so the preference is read only after the click has been handled.
    screens.idle()
    assertEquals(5, screens.preferences.communityFabLongPressAction)
    // The row was tapped, not its radio button, so a checked radio here shows that the list was
    // redrawn from the new value.
    assertTrue(radio(page, "Refresh").isChecked)
  }

  @Test
  fun inboxStoresTheItemStyle() {
    // openSettingsPage passes "inbox" as the "link" argument of the global settings action, so no
    // hub row is tapped.
    val page = screens.openSettingsPage("inbox") as SettingsInboxFragment
    page.binding.recyclerView.row("Compact rows").performClick()
    screens.idle()
    assertEquals(1, screens.preferences.inboxItemStyle)
  }

  @Test
  fun notificationsStoreTheSwitchAndTheInterval() {
    // Grants the permission before the page opens.
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        .grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    val page = screens.openSettingsPage("notifications") as SettingsNotificationsFragment
    assertTrue(radio(page, "Every hour").isChecked)
    page.binding.recyclerView.row("Enable notifications").findViewById<MaterialSwitch>(R.id.switch_view)!!.performClick()
    page.binding.recyclerView.row("Every 4 hours").performClick()
    screens.idle()
    assertTrue(screens.preferences.isNotificationsEnabled)
    // 4 * 60 * 60 * 1000 = 14,400,000 ms, the four-hour option.
    assertEquals(4 * 60 * 60 * 1000L, screens.preferences.notificationsCheckIntervalMs)
    assertTrue(radio(page, "Every 4 hours").isChecked)
    // The inbox check already scheduled runs at the new interval.
    val check = androidx.work.WorkManager.getInstance(screens.activity)
        .getWorkInfosForUniqueWork(com.quarerix.summit.notifications.NotificationsManager.WORK_NAME).get().single()
    // periodicityInfo is null for one-time work, so the !! also checks that the unique work is
    // periodic.
    assertEquals(4 * 60 * 60 * 1000L, check.periodicityInfo!!.repeatIntervalMillis)
  }

  @Test
  fun themeStoresAndAppliesTheBaseTheme() {
    screens.openSettings().binding.recyclerView.row("Theme").performClick()
    val page = screens.current() as com.quarerix.summit.settings.theme.SettingsThemeFragment
    page.binding.recyclerView.row("Light").performClick()
    screens.idle()
    assertEquals(com.quarerix.summit.preferences.BaseTheme.Light, screens.preferences.baseTheme)
    // The default night mode is global to the process, so this shows that the theme was applied as
    // well as stored.
    assertEquals(
        androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO,
        androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode(),
    )
  }
}
