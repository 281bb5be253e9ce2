/*
 * Tests the change password dialog on a PeopleAppDriver. Each test signs in, shows the dialog over
 * the You screen in its child manager under the tag the web settings use, fills the three password
 * fields and taps change. A success is checked through the account manager's current account and
 * direct server calls with the old and new tokens and passwords. A refusal is checked through the
 * ErrorDialogFragment that the dialog adds to its own child manager, and through the stored token
 * staying the same.
 */
package com.quarerix.summit.settings.webSettings.changePassword

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quarerix.summit.account.Account
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.you.YouFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** Changing the password stores the new token, so later calls keep working. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Opens the dialog the way the account's web settings do. */
  private fun open(): ChangePasswordDialogFragment {
    val you = app.openYou()
    val dialog = ChangePasswordDialogFragment()
    // The tag matters: after a recreation the dialog is found again under it.
    dialog.show(you.childFragmentManager, "ChangePasswordDialogFragment")
    waitUntil { dialog.isResumed }
    return dialog
  }

  /**
   * Sets all three fields before the click, so the request sees the values typed.
   */
  private fun ChangePasswordDialogFragment.fill(current: String, new: String, verify: String) {
    binding.currentPassword.setText(current)
    binding.newPassword.setText(new)
    binding.newPasswordVerify.setText(verify)
    binding.changePasswordButton.performClick()
  }

  @Test
  fun changedPasswordKeepsTheAccountSignedIn() {
    app.start()
    val before = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val dialog = open()
    dialog.fill(LemmyStandIn.USER_PASSWORD, "a-new-password", "a-new-password")

    // Waits for the Changed state before reading the account, which is updated by the change.
    waitUntil { dialog.viewModel.state.value == ChangePasswordViewModel.ChangePasswordState.Changed }
    val after = app.accountManager().currentAccount.value as Account
    assertEquals(before.id, after.id)
    // The same account now holds a different token.
    assertNotEquals(before.jwt, after.jwt)
    // The old token ended with the change; the stored one works.
    assertTrue(runBlocking { app.server.fetchUnreadCount(before, true) }.isFailure)
    assertTrue(runBlocking { app.server.fetchUnreadCount(after, true) }.isSuccess)
    // The new password signs in on the server.
    assertTrue(runBlocking { app.server.login(LemmyStandIn.USER_NAME, "a-new-password", null) }.isSuccess)

    // Acknowledging the alert closes the dialog.
    waitUntil { dialog.childFragmentManager.findFragmentByTag(dialog.alert.tag)?.isResumed == true }
    val alert = dialog.childFragmentManager.findFragmentByTag(dialog.alert.tag) as DialogFragment
    (alert.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // The dialog leaves its manager once the alert is acknowledged.
    waitUntil { !dialog.isAdded }
  }

  @Test
  fun mismatchedNewPasswordsAreRefused() {
    app.start()
    val before = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val dialog = open()
    // The two new passwords differ, so the change must be refused.
    dialog.fill(LemmyStandIn.USER_PASSWORD, "one-password", "another-password")

    waitUntil { dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment") != null }
    // The current password field stays enabled after the refusal.
    assertTrue(dialog.binding.currentPasswordLayout.isEnabled)
    // The stored token and the old password both still work, so nothing changed on either side.
    assertEquals(before.jwt, (app.accountManager().currentAccount.value as Account).jwt)
    assertTrue(runBlocking { app.server.login(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD, null) }.isSuccess)
  }

  /** The error dialog, once closed, does not come back when the dialog is made again (rotation). */
  @Test
  fun aClosedErrorDoesNotReturnAfterRotation() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val dialog = open()
    dialog.fill(LemmyStandIn.USER_PASSWORD, "one-password", "another-password")
    waitUntil { dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment")?.isResumed == true }
    (dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment)
        .requireView().requireViewById<android.view.View>(R.id.close).performClick()
    waitUntil { dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment") == null }

    // After the recreation the You screen's child manager restores the dialog under its tag.
    app.recreate()
    val you = app.currentPage() as YouFragment
    val again = you.childFragmentManager.findFragmentByTag("ChangePasswordDialogFragment") as ChangePasswordDialogFragment
    waitUntil { again.isResumed }
    // The closed error is not restored with the dialog.
    assertTrue(again.childFragmentManager.findFragmentByTag("ErrorDialogFragment") == null)
  }

  /** The server's key for it is "passwords_do_not_match" (lemmy-js-client LemmyErrorType). */
  @Test
  fun mismatchedNewPasswordsSayTheyDoNotMatch() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val dialog = open()
    dialog.fill(LemmyStandIn.USER_PASSWORD, "one-password", "another-password")

    waitUntil { dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment") != null }
    val error = dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment
    // The error's message is the app's own string for passwords that do not match.
    assertEquals(dialog.getString(R.string.error_passwords_dont_match), error.args.value.message)
  }

  /** The server answers a wrong current password with 401 "incorrect_login": the dialog says so, and the account stays. */
  @Test
  fun aWrongCurrentPasswordSaysSo() {
    app.start()
    val before = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val dialog = open()
    // The current password is wrong while the two new ones match, so only the first check can
    // fail.
    dialog.fill("not-the-password", "a-new-password", "a-new-password")

    waitUntil { dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment") != null }
    val error = dialog.childFragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment
    assertEquals(dialog.getString(R.string.error_incorrect_password), error.args.value.message)
    // The token is unchanged, so the account stays signed in as before.
    assertEquals(before.jwt, (app.accountManager().currentAccount.value as Account).jwt)
  }
}
