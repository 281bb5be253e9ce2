/*
 * The tests sign the server's user in through SettingsScreens and reach that account's settings
 * page by the hub's Account settings row and the accounts list. Each then changes a setting and
 * compares the account's own preferences, read from the app's Dagger component through
 * PreferencesRepository, with the app-wide preferences, so that the value is shown to land in the
 * account's store alone. Manage settings lists those per-account entries and removes them. The
 * last test writes the account and its colour scheme before launch and checks that startup applies
 * them.
 */
package com.quarerix.summit.settings.accounts

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.BaseTheme
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.perAccount.ManageSettingsFragment
import com.quarerix.summit.settings.perAccount.SettingsContentFragment
import com.quarerix.summit.settings.perAccount.SettingsPerAccountFragment
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import com.quarerix.summit.settings.shownAlert
import com.quarerix.summit.settings.theme.SettingsThemeFragment
import com.quarerix.summit.settings.titles
import com.google.android.material.materialswitch.MaterialSwitch
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LemmyStandIn
import unnamed.DaggerAppComponent

/**
 * Settings -> Account settings lists the signed-in account; its page changes that account's
 * own settings, which Manage settings lists and removes.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
  /**
   * JUnit builds one instance per test, so each test starts its own server.
   */
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /**
   * Goes through the component of whichever activity is current, so the read still works after a
   * theme change has recreated the activity.
   */
  private fun accountPreferences(account: Account) =
      ((screens.activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent)
          .preferencesRepositoryProvider.get()
          .getOnlyPreferencesForAccount(account)

  /** Opens the accounts list and the page of [account], as a user does. */
  private fun openAccountPage(account: Account): SettingsPerAccountFragment {
    // openSettings launches MainActivity, signs the account in and waits until it is current, then
    // opens the settings hub.
    screens.openSettings(account = account).binding.recyclerView.row("Account settings").performClick()
    val accounts = screens.current() as SettingsAccountsFragment
    assertEquals(R.id.settingAccountsFragment, screens.currentDestination())
    // The accounts list fills after the page shows; tapping earlier would make row throw.
    settle { "alice" in accounts.binding.recyclerView.titles() }
    accounts.binding.recyclerView.row("alice").performClick()
    val page = screens.current() as SettingsPerAccountFragment
    assertEquals(R.id.settingPerAccountFragment, screens.currentDestination())
    // Rows with an empty title are dropped before comparing, so the check covers the three named
    // entries in this order.
    settle { page.binding.recyclerView.titles().filter { it.isNotEmpty() } == listOf("Theme", "Post list", "Manage settings") }
    assertEquals("alice", page.binding.toolbar.title.toString())
    return page
  }

  @Test
  fun anAccountsThemeIsItsOwnAndManageSettingsRemovesIt() {
    // Logs in over the API client to get a token; the Account's id is name.hashCode(), and nothing
    // goes through the UI.
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val page = openAccountPage(alice)

    page.binding.recyclerView.row("Theme").performClick()
    assertEquals(R.id.settingThemeFragment, screens.currentDestination())
    val theme = screens.current() as SettingsThemeFragment
    theme.binding.recyclerView.row("Light").performClick()
    screens.idle()
    assertEquals("Light", accountPreferences(alice).getString("baseTheme", null))
    // The app's own theme is left as it was.
    assertEquals(BaseTheme.Dark, screens.preferences.baseTheme)

    // Applying the theme may recreate the activity; the page is then restored in the new one.
    settle { (screens.current() as? SettingsThemeFragment)?.isBindingAvailable() == true }
    screens.activity.onBackPressedDispatcher.onBackPressed()
    val back = screens.current() as SettingsPerAccountFragment
    // After a recreation the restored page may not have bound its list yet, so the test waits for
    // both the binding and the row.
    settle { back.isBindingAvailable() && back.binding.recyclerView.titles().contains("Manage settings") }
    back.binding.recyclerView.row("Manage settings").performClick()
    assertEquals(R.id.manageSettingsFragment, screens.currentDestination())
    val manage = screens.current() as ManageSettingsFragment
    val list = manage.binding.recyclerView
    // Two items after the theme change; the base theme entry is the second child, at index 1.
    settle { list.adapter!!.itemCount == 2 }
    val row = list.layOut().getChildAt(1)
    assertEquals("Base theme", row.findViewById<TextView>(R.id.setting_title)!!.text.toString())
    // The key is shown as "basetheme", although it is stored as "baseTheme".
    assertEquals("basetheme", row.findViewById<TextView>(R.id.setting_key)!!.text.toString())
    assertEquals("Light", row.findViewById<TextView>(R.id.setting_value)!!.text.toString())
    assertEquals(View.GONE, row.findViewById<View>(R.id.setting_switch)!!.visibility)

    row.findViewById<View>(R.id.remove)!!.performClick()
    settle { list.adapter!!.itemCount == 1 }
    // Removing deletes the key from the account's store, and the list shrinks from 2 items to 1.
    assertFalse(accountPreferences(alice).contains("baseTheme"))
    // alice is the account in use: the app's theme shows again.
    settle { AppCompatDelegate.getDefaultNightMode() == BaseTheme.Dark.nightMode }
  }

  /** The colour scheme picked on an account's theme page is the account's own; the app's stays. */
  @Test
  fun aColourSchemePickedOnAnAccountsThemePageIsItsOwn() {
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    openAccountPage(alice).binding.recyclerView.row("Theme").performClick()
    val theme = screens.current() as SettingsThemeFragment
    theme.binding.recyclerView.row("Colour scheme").performClick()
    // shownAlert runs pending fragment transactions and waits until the dialog tagged
    // "ColorSchemePicker" is showing.
    val list = shownAlert(theme, "ColorSchemePicker").listView
    // getView builds the view of the third item, so the list's click listener gets position 2 and
    // id 2.
    list.performItemClick(list.adapter.getView(2, null, list), 2, 2L)
    screens.idle()
    // The -1 default tells a missing key from a stored 0; the app-wide scheme is still 0.
    assertEquals(2, accountPreferences(alice).getInt("colorScheme", -1))
    assertEquals(0, screens.preferences.colorScheme)
  }

  @Test
  fun anAccountsPostListSettingOverridesTheAppsForThatAccountOnly() {
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    openAccountPage(alice).binding.recyclerView.row("Post list").performClick()
    assertEquals(R.id.settingsContentFragment, screens.currentDestination())
    val content = screens.current() as SettingsContentFragment
    // The row is found by its string resource, since its title is that string.
    val toggle = content.binding.recyclerView.row(screens.activity.getString(R.string.posts_feed_preference))
        .findViewById<MaterialSwitch>(R.id.switch_view)!!
    assertFalse(toggle.isChecked)
    toggle.performClick()
    screens.idle()
    // With a default of false, true means that the tap wrote the key.
    assertTrue(accountPreferences(alice).getBoolean("postsFeedPreference", false))
    assertFalse(screens.preferences.postsFeedPreference)

    // The app's own page, alice in use, shows the app's value, which it writes, not alice's over it.
    repeat(3) { screens.activity.onBackPressedDispatcher.onBackPressed(); screens.idle() }
    (screens.current() as com.quarerix.summit.settings.SettingsFragment).binding.recyclerView.row("Post list").performClick()
    // The three backs pop the content page, the account page and the accounts list, leaving the
    // hub, whose Post list row opens the app-wide page.
    val appPage = screens.current() as com.quarerix.summit.settings.postsFeed.SettingsPostsFeedFragment
    // Off here, although alice's store holds true.
    assertFalse(appPage.binding.recyclerView.row(screens.activity.getString(R.string.posts_feed_preference))
        .findViewById<MaterialSwitch>(R.id.switch_view)!!.isChecked)
  }

  @Test
  fun anAccountsOwnColourSchemeShowsWhenTheAppStartsWithThatAccount() {
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // An earlier run of the app left alice signed in, with a colour scheme of her own (Green).
    val app = RuntimeEnvironment.getApplication()
    com.quarerix.summit.db.MainDatabase.instance?.close()
    // Clears the app's database singleton so that the database built below is the only open handle
    // on main.db while the account is inserted.
    com.quarerix.summit.db.MainDatabase.instance = null
    val db = unnamed.DatabaseCompanion.buildDatabase(app, "main.db", kotlinx.serialization.json.Json)
    kotlinx.coroutines.runBlocking { db.accountDao().insert(alice) }
    // Closed so that the insert is written before the activity starts.
    db.close()
    val store = unnamed.PreferencesStore(app)
    // A repository built by hand over a new PreferencesStore of the same application, so the
    // account's colour scheme is in place before the launch.
    unnamed.PreferencesRepository(app, screens.preferences, unnamed.SettingsFactory(), kotlinx.serialization.json.Json, store)
        .getOnlyPreferencesForAccount(alice).edit().putInt("colorScheme", 2).commit()

    screens.activity = com.quarerix.summit.main.launchMainActivity()
    settle { screens.activity.viewModel.ready.value == true }
    screens.idle()
    val component = (screens.activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
    // The inserted account is current after startup, with no signIn call.
    assertEquals(alice.id, component.accountManagerProvider.get().currentAccount.value.id)
    val primary = android.util.TypedValue()
    screens.activity.theme.resolveAttribute(R.attr.colorPrimary, primary, true)
    // toInt turns the ARGB literal into the signed form in which TypedValue.data holds a resolved
    // colour.
    assertEquals(0xFF2E7D32.toInt(), primary.data)
  }
}
