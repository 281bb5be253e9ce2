/*
 * Drives the app with PeopleAppDriver against a LemmyStandIn server. It checks that the accounts
 * sheet (AccountsAndSettingsDialogFragment) and the fast account switcher change which account
 * AccountManager reports as current, and that the You screen follows. Each test signs in one or
 * two accounts, opens You, finds a dialog by its tag once it is resumed, then clicks a row. Every
 * step that depends on loading or on a dialog waits through waitUntil before it checks. A new
 * driver is made before each test and stopped after it.
 */
package com.quarerix.summit.accountUi

import android.widget.LinearLayout
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.fastAccountSwitcher.FastAccountSwitcherDialogFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.people.textsOf
import com.quarerix.summit.you.YouFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.GuestAccount

/** The accounts sheet and the fast switcher change the account the app's later calls use. */
@RunWith(RobolectricTestRunner::class)
class AccountSwitchTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * The rows of the sheet and the switcher are the container's direct children, in display order.
   */
  private fun rows(container: LinearLayout) = (0 until container.childCount).map { container.getChildAt(it) }

  @Test
  fun switchingAccountsChangesTheAccountInUse() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The second sign-in, the admin, becomes current, which the name check below waits for.
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val you = app.openYou()
    waitUntil { you.binding.nameText.text.toString() == "admin" }

    // The accounts sheet lists both accounts and the guest; alice is picked.
    you.binding.accountsButton.performClick()
    waitUntil { you.childFragmentManager.findFragmentByTag("AccountsDialogFragment")?.isResumed == true }
    val sheet = you.childFragmentManager.findFragmentByTag("AccountsDialogFragment") as AccountsAndSettingsDialogFragment
    // Three rows: the two accounts and the guest.
    waitUntil { sheet.binding.accountsContainer.childCount == 3 }
    val origin = app.standIn.origin()
    // The admin's row comes first, then the plain user's, then the guest on the server's origin.
    // Each account row reads name@origin.
    assertEquals(
        listOf("admin@$origin", "alice@$origin", sheet.getString(R.string.guest_on, origin)),
        rows(sheet.binding.accountsContainer).flatMap { textsOf(it) })
    // Index 1 is the plain user's row.
    rows(sheet.binding.accountsContainer)[1].performClick()
    waitUntil { (app.accountManager().currentAccount.value as? Account)?.name == "alice" }
    // The You screen, whose calls follow the account in use, now loads alice.
    waitUntil { you.binding.nameText.text.toString() == "alice" && you.viewModel.model.value?.isLoading == false }
    assertEquals("alice", you.viewModel.model.value?.personView?.person?.name)

    // The fast switcher, from a long press on the account, goes to browsing as a guest.
    you.binding.accountHeader.performLongClick()
    waitUntil { you.childFragmentManager.findFragmentByTag("FastAccountSwitcherDialogFragment")?.isResumed == true }
    val switcher =
        you.childFragmentManager.findFragmentByTag("FastAccountSwitcherDialogFragment") as FastAccountSwitcherDialogFragment
    // The switcher also has three rows, and index 2, the last, is the guest.
    waitUntil { switcher.binding.container.childCount == 3 }
    rows(switcher.binding.container)[2].performClick()
    waitUntil { app.accountManager().currentAccount.value is GuestAccount }
    waitUntil { you.binding.loginButton.isShown }
    assertTrue(you.viewModel.model.value?.account is GuestAccount)
  }

  @Test
  fun theGuestRowNamesTheInstanceAGuestBrowses() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // A guest browses another instance than alice's.
    runBlocking { app.accountManager().setGuestInstance("https://elsewhere.example") }
    val you = app.openYou()
    you.binding.accountsButton.performClick()
    waitUntil { you.childFragmentManager.findFragmentByTag("AccountsDialogFragment")?.isResumed == true }
    val sheet = you.childFragmentManager.findFragmentByTag("AccountsDialogFragment") as AccountsAndSettingsDialogFragment
    // With one account there are two rows: the account and the guest.
    waitUntil { sheet.binding.accountsContainer.childCount == 2 }
    // The account in use, alice, is the row marked.
    assertEquals(listOf(true, false), rows(sheet.binding.accountsContainer).map { it.isSelected })
    assertEquals(
        listOf(sheet.getString(R.string.guest_on, "https://elsewhere.example")),
        textsOf(rows(sheet.binding.accountsContainer)[1]))
  }

  @Test
  fun signingOutTheAccountInUseHandsOverToTheNextOne() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val you = app.openYou()
    you.binding.accountsButton.performClick()
    waitUntil { you.childFragmentManager.findFragmentByTag("AccountsDialogFragment")?.isResumed == true }
    val sheet = you.childFragmentManager.findFragmentByTag("AccountsDialogFragment") as AccountsAndSettingsDialogFragment
    waitUntil { sheet.binding.accountsContainer.childCount == 3 }

    // Sign-out acts on the account in use, the admin, who signed in last.
    sheet.binding.signOutButton.performClick()
    waitUntil { (app.accountManager().currentAccount.value as? Account)?.name == "alice" }
    // Only the plain user's account stays stored.
    assertEquals(listOf("alice"), runBlocking { app.accountManager().getAccounts() }.map { it.name })
    // The sheet closes: it can't take a second tap for the account handed over to.
    waitUntil { you.childFragmentManager.findFragmentByTag("AccountsDialogFragment") == null }
  }
}
