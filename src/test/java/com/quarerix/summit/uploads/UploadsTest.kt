/*
 * Runs the uploads manager inside the app against a test server, reaching it the way a user does:
 * through the nav bar, then the You screen's Uploads button. Uploads are put on the server through
 * its client before the app starts. The screen's recycler rows are then read back as titles and
 * compared with the server's file names or its media list. The last two tests switch accounts
 * while the screen stays open. In one of them, answers from the first account's server are held
 * back until after the switch, to check that only the current account's uploads are listed.
 */
package com.quarerix.summit.uploads

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.search.SearchAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import com.quarerix.summit.you.YouFragment
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The uploads manager, opened from the You screen, lists the account's uploads on the server and deletes one there. */
@RunWith(RobolectricTestRunner::class)
class UploadsTest {
  /**
   * JUnit makes a new test instance for each test, so every test gets its own driver.
   */
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  /** Opens the uploads manager as the user does: the You screen's Uploads button. */
  private fun openUploads(): UploadsFragment {
    // The local helper reads the nav host's primary fragment again on each call, because the
    // screen changes after every click.
    fun screen() = app.activityNavHost().childFragmentManager.primaryNavigationFragment
    app.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    // Waiting until the screen is resumed, and not only for its type, comes before any click on
    // its binding.
    waitUntil { screen().let { it is YouFragment && it.isResumed } }
    (screen() as YouFragment).binding.uploadsButton.performClick()
    waitUntil { screen().let { it is UploadsFragment && it.isResumed } }
    return screen() as UploadsFragment
  }

  @Test
  fun uploadsAreListedAndADeletedOneIsGoneFromTheServer() {
    // Only the start of a PNG header. These tests need uploads to exist on the server, not valid
    // images.
    val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
    val kept = runBlocking { app.server.uploadImage(app.alice, "kept.png", ByteArrayInputStream(png), "image/png") }.getOrThrow()
    val gone = runBlocking { app.server.uploadImage(app.alice, "gone.png", ByteArrayInputStream(png), "image/png") }.getOrThrow()
    app.start()
    app.signIn(app.alice)

    val uploads = openUploads()
    fun titles() = rowsOf(uploads.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() }
    // Waiting for two rows comes before the set comparison, because the list's order is not
    // asserted.
    waitUntil { titles().size == 2 }
    assertEquals(setOf(kept.fileName, gone.fileName), titles().toSet())

    val row = rowsOf(uploads.binding.recyclerView).first { SearchResultItemBinding.bind(it).title.text.toString() == gone.fileName }
    row.performClick()
    // Idling lets the dialog opened by the row click be shown before the latest dialog is fetched.
    app.idle()
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    waitUntil { titles() == listOf(kept.fileName) }
    // The server is asked directly, so the check proves the delete reached it and did not only
    // remove the row.
    val onServer = runBlocking { app.server.listMedia(app.alice, 1, 20) }.getOrThrow()
    assertEquals(listOf(kept.fileName), onServer.map { it.localImage.pictrsAlias })
  }

  /** More uploads than a page holds: the last row loads the next page. */
  @Test
  fun uploadsPastTheFirstPageComeWithLoadMore() {
    val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
    // With 21 uploads, the 21 rows seen below are 20 uploads plus the Load more row, so one upload
    // is left for the next page.
    val names = (1..21).map {
      runBlocking { app.server.uploadImage(app.alice, "image$it.png", ByteArrayInputStream(png), "image/png") }.getOrThrow().fileName
    }
    app.start()
    app.signIn(app.alice)

    val uploads = openUploads()
    fun titles() = rowsOf(uploads.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() }
    waitUntil { titles().size == 21 }
    assertEquals("Load more", titles().last())
    rowsOf(uploads.binding.recyclerView).last().performClick()
    // After Load more, every uploaded name appears and the Load more row is gone.
    waitUntil { titles().toSet() == names.toSet() }
  }

  @Test
  fun withoutUploadsTheListSaysSoAndAGuestIsAskedToSignIn() {
    app.start()
    val asGuest = openUploads()
    // As a guest, the loading view shows only the sign-in text.
    waitUntil { shownTexts(asGuest.binding.loadingView) == listOf("Sign in to see this") }

    app.signIn(app.alice)
    // After signing in, the screen is opened again. With no uploads it shows the empty text and no
    // rows at all.
    val signedIn = openUploads()
    waitUntil { shownTexts(signedIn.binding.loadingView) == listOf("No uploads") }
    assertEquals(0, rowsOf(signedIn.binding.recyclerView).size)
  }

  /** A guest is told to sign in, without a row under it showing the client's raw "HTTP 401: not_logged_in". */
  @Test
  fun aGuestSeesOnlyTheSignInMessage() {
    app.start()
    val asGuest = openUploads()
    waitUntil { shownTexts(asGuest.binding.loadingView) == listOf("Sign in to see this") }
    assertEquals(emptyList<String>(), rowsOf(asGuest.binding.recyclerView).flatMap { shownTexts(it) })
  }

  /** The uploads manager, left open while another account is switched to (on the You screen), lists that account's uploads. */
  @Test
  fun afterAnAccountSwitchTheNewAccountsUploadsAreListed() {
    val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
    // A second account on the same server, so the switch keeps the instance and changes only the
    // account.
    val admin = app.account(standin.LemmyStandIn.ADMIN_NAME, standin.LemmyStandIn.ADMIN_PASSWORD)
    val alices = runBlocking { app.server.uploadImage(app.alice, "alices.png", ByteArrayInputStream(png), "image/png") }.getOrThrow()
    val admins = runBlocking { app.server.uploadImage(admin, "admins.png", ByteArrayInputStream(png), "image/png") }.getOrThrow()
    app.start()
    app.signIn(app.alice)
    val uploads = openUploads()
    fun titles() = rowsOf(uploads.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() }
    waitUntil { titles() == listOf(alices.fileName) }

    app.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    waitUntil { app.activityNavHost().childFragmentManager.primaryNavigationFragment.let { it is YouFragment && it.isResumed } }
    // Signing in on the You screen switches the account. Back then returns to the uploads screen
    // that was left open, and it must list the new account's uploads.
    app.signIn(admin)
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { uploads.isResumed }
    waitUntil { titles() == listOf(admins.fileName) }
  }

  /**
   * The uploads of the account in use before a switch (to an account of another instance), answered
   * late, are not listed as the new account's.
   */
  @Test
  fun aLateAnswerForTheOldAccountIsNotListedAsTheNewAccountsUploads() {
    val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
    // A second server is started for this test and stopped in the finally block, so a failing
    // assertion does not leave it running.
    val other = standin.LemmyStandIn.start()
    try {
      val otherFixture = com.quarerix.summit.api.StandInFixture(other)
      val otherAdmin = otherFixture.login(standin.LemmyStandIn.ADMIN_NAME, standin.LemmyStandIn.ADMIN_PASSWORD, 7L)
      val theirs = runBlocking { otherFixture.client.uploadImage(otherAdmin, "theirs.png", ByteArrayInputStream(png), "image/png") }.getOrThrow()
      runBlocking { app.server.uploadImage(app.alice, "alices.png", ByteArrayInputStream(png), "image/png") }.getOrThrow()
      app.start()
      app.signIn(app.alice)

      // Alice's server holds its answers while her uploads are asked for and the other account is switched to.
      val uploads = whileAnswersHeld(app.standIn) {
        val uploads = openUploads()
        // Waits until the list_media call is actually in flight on the app's HTTP dispatcher, so
        // the held answer belongs to a request made for the first account.
        waitUntil { app.component().apiClientConfigProvider.get().dispatcher.runningCalls().any { it.request().url.encodedPath.endsWith("/account/list_media") } }
        app.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
        waitUntil { app.activityNavHost().childFragmentManager.primaryNavigationFragment.let { it is YouFragment && it.isResumed } }
        app.signIn(otherAdmin)
        app.activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { uploads.isResumed }
        // Inside the hold, the other server still answers, so the new account's upload shows while
        // the old answer is pending.
        waitUntil { rowsOf(uploads.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() } == listOf(theirs.fileName) }
        uploads
      }
      // The old answer arrives once the hold ends. settle lets it be processed before the check
      // that it did not replace the rows.
      settle()
      assertEquals(listOf(theirs.fileName), rowsOf(uploads.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() })
    } finally {
      other.stop()
    }
  }
}
