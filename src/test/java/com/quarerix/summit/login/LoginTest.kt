/*
 * Drives the login page through PeopleAppDriver against a LemmyStandIn server and checks what the
 * account manager holds afterwards. Each test starts the app and reaches a LoginFragment, either
 * by navigating straight to it or through the You screen and its accounts sheet. It then fills the
 * page's bindings and clicks login, polling with waitUntil because the outcome arrives later. A
 * success is judged by the current account, the stored account list and a server call made with
 * the stored token. A failure is judged by the view model's Failed state, the error text, and the
 * guest account staying current.
 */
package com.quarerix.summit.login

import com.quarerix.summit.account.Account
import com.quarerix.summit.accountUi.AccountsAndSettingsDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import com.quarerix.summit.lemmy.instancePicker.InstancePickerDialogFragment
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.people.textsOf
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.GuestAccount

/** Logging in from the login page stores the account with a token the server accepts. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun fillIn(page: LoginFragment, user: String, password: String) {
    // The instance field is expected to be prefilled with the server's origin, so this helper
    // supplies only credentials; the assertion fails early if the page opened without that
    // instance.
    assertEquals(app.standIn.origin(), page.binding.instanceInput.text.toString())
    page.binding.usernameInput.setText(user)
    page.binding.passwordInput.setText(password)
    // The click only starts the login, so callers poll with waitUntil for its result.
    page.binding.loginButton.performClick()
  }

  @Test
  fun loginStoresTheAccountAndItsToken() {
    app.start()
    app.navigate(R.id.loginFragment)
    val page = app.currentPage() as LoginFragment
    // Pasted from a browser, the instance ends with a slash, which is no part of it.
    page.binding.instanceInput.setText(app.standIn.origin() + "/")
    page.binding.usernameInput.setText(LemmyStandIn.USER_NAME)
    page.binding.passwordInput.setText(LemmyStandIn.USER_PASSWORD)
    page.binding.loginButton.performClick()

    // currentAccount begins as the guest; waiting until it is an Account waits for the login to
    // complete.
    waitUntil { app.accountManager().currentAccount.value is Account }
    val account = app.accountManager().currentAccount.value as Account
    assertEquals(LemmyStandIn.USER_NAME, account.name)
    // The stored instance equals the origin without the trailing slash typed above, so the login
    // trims it: "origin/" is stored as "origin".
    assertEquals(app.standIn.origin(), account.instance)
    // Exactly one stored account, the one now current.
    assertEquals(listOf(account), runBlocking { app.accountManager().getAccounts() })
    // The stored token is one the server accepts for later calls.
    assertTrue(runBlocking { app.server.fetchUnreadCount(account, true) }.isSuccess)
    // The login page closed.
    waitUntil { app.currentPage() !is LoginFragment }
  }

  /** The program's ways to the login page: a guest's Log in on the You screen, then Add account in the accounts sheet. */
  @Test
  fun theYouScreensLogInAndTheSheetsAddAccountSignIn() {
    app.start()
    val you = app.openYou()
    // A guest's You screen offers this login button; the same You fragment instance is expected
    // back afterwards, compared with === below.
    you.binding.loginButton.performClick()
    waitUntil { app.currentPage() is LoginFragment }
    fillIn(app.currentPage() as LoginFragment, LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Both conditions are needed: returning to the You screen alone does not show that its name
    // text has caught up with the new current account.
    waitUntil { app.currentPage() === you && you.binding.nameText.text.toString() == LemmyStandIn.USER_NAME }

    you.binding.accountsButton.performClick()
    // The accounts sheet is a child dialog of the You fragment, found by tag, and it must be
    // resumed before its binding is used.
    waitUntil { you.childFragmentManager.findFragmentByTag("AccountsDialogFragment")?.isResumed == true }
    (you.childFragmentManager.findFragmentByTag("AccountsDialogFragment") as AccountsAndSettingsDialogFragment)
        .binding.addAccountButton.performClick()
    waitUntil { app.currentPage() is LoginFragment }
    fillIn(app.currentPage() as LoginFragment, LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    waitUntil { app.currentPage() === you && you.binding.nameText.text.toString() == LemmyStandIn.ADMIN_NAME }
    // Two accounts after adding the admin: the second login was added beside the first rather than
    // replacing it.
    assertEquals(2, runBlocking { app.accountManager().getAccounts() }.size)
  }

  @Test
  fun wrongPasswordIsRefusedAndNothingStored() {
    app.start()
    app.navigate(R.id.loginFragment)
    val page = app.currentPage() as LoginFragment
    // fillIn checks the prefilled instance, so only the password differs from a working login.
    fillIn(page, LemmyStandIn.USER_NAME, "not-the-password")

    // No page change follows a refused login, so the view model's state is polled instead.
    waitUntil { page.viewModel.state.value is LoginViewModel.LoginState.Failed }
    assertEquals(page.getString(R.string.error_incorrect_login), page.binding.errorText.text.toString())
    assertEquals(android.view.View.VISIBLE, page.binding.errorText.visibility)
    // The refused login leaves the guest current and adds no stored account.
    assertTrue(app.accountManager().currentAccount.value is GuestAccount)
    assertTrue(runBlocking { app.accountManager().getAccounts() }.isEmpty())
  }

  /** An instance typed with a space makes no address: the login fails with an error instead of crashing. */
  @Test
  fun anInstanceThatIsNoAddressIsRefused() {
    app.start()
    app.navigate(R.id.loginFragment)
    val page = app.currentPage() as LoginFragment
    page.binding.instanceInput.setText("no such instance")
    page.binding.loginButton.performClick()

    waitUntil { page.viewModel.state.value is LoginViewModel.LoginState.Failed }
    // Any non-empty error text passes; no particular message is required.
    assertTrue(page.binding.errorText.text.isNotEmpty())
    assertTrue(app.accountManager().currentAccount.value is GuestAccount)
  }

  @Test
  fun instancePickerFillsTheInstanceField() {
    app.start()
    app.navigate(R.id.loginFragment)
    val page = app.currentPage() as LoginFragment
    page.binding.pickInstanceButton.performClick()
    // The picker is a child dialog of the login page, looked up by tag once resumed.
    waitUntil { page.childFragmentManager.findFragmentByTag("InstancePickerDialogFragment")?.isResumed == true }
    val picker = page.childFragmentManager.findFragmentByTag("InstancePickerDialogFragment") as InstancePickerDialogFragment
    // The unfiltered list is expected to hold exactly one instance once it has loaded.
    waitUntil { picker.adapter?.itemCount == 1 }
    val host = app.standIn.origin().substringAfter("://")

    // The query narrows the list by name.
    picker.binding.searchEditText.setText("no-such-instance")
    // Counts are checked without waiting, so filtering must already apply when setText returns.
    assertEquals(0, picker.adapter?.itemCount)
    // The first five characters of the host are enough to match it again.
    picker.binding.searchEditText.setText(host.take(5))
    assertEquals(1, picker.adapter?.itemCount)

    val row = rowsOf(picker.binding.recyclerView).single()
    assertEquals(listOf(host), textsOf(row))
    row.performClick()
    // The field is polled because the picked host reaches the page only after the row's click is
    // handled.
    waitUntil { page.binding.instanceInput.text.toString() == host }
  }
}
