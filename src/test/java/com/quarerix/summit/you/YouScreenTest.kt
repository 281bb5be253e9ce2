/*
 * Checks the You screen against a test server in several states. It covers the guest view and the
 * signed-in view, and the post, comment and unread counts shown. It also covers how often the
 * screen requests the person, what a click on the profile image does, and the unread count after a
 * visit to the inbox. Server data is set up through the server client with an admin account and a
 * user account. The app is driven through the driver's sign-in and the screen's buttons, and each
 * step waits on the view model's model before it reads the bound views.
 */
package com.quarerix.summit.you

import android.view.View
import com.quarerix.summit.account.Account
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.preview.ImageViewerActivity
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.people.PeopleAppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import standin.LemmyStandIn

/** The You screen shows the guest, then the signed-in account with its counts from the server. */
@RunWith(RobolectricTestRunner::class)
class YouScreenTest {
  private lateinit var app: PeopleAppDriver

  /**
   * A fresh driver is made for each test and stopped after it.
   */
  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun showsTheGuestThenTheAccountWithItsCounts() {
    app.start()
    val you = app.openYou()
    // The model starts as null, so waiting for a value ensures the guest view is bound before the
    // buttons are checked.
    waitUntil { you.viewModel.model.value != null }
    assertEquals(View.VISIBLE, you.binding.loginButton.visibility)
    assertEquals(View.GONE, you.binding.profileButton.visibility)

    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking {
      // A mention in a comment on the user's own post gives the user the unread item counted as 1
      // below.
      app.server.createComment(admin, app.post(alice, "Alice's post"), "hello @alice", null).getOrThrow()
    }
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

    // The wait covers both the account name and the end of loading, so the counts read below come
    // from a finished load.
    waitUntil { (you.viewModel.model.value?.account as? Account)?.name == "alice" && you.viewModel.model.value?.isLoading == false }
    assertEquals("alice", you.binding.nameText.text.toString())
    assertEquals(View.GONE, you.binding.loginButton.visibility)
    assertEquals(View.VISIBLE, you.binding.profileButton.visibility)
    // The expected counts are read from the server rather than fixed, so the check follows
    // whatever content the setup created.
    val counts = runBlocking { app.server.fetchPerson(alice.id, alice, true) }.getOrThrow().personView.counts
    assertEquals(you.getString(R.string.person_counts, counts.postCount, counts.commentCount), you.binding.countsText.text.toString())
    assertEquals(you.getString(R.string.unread_count, 1), you.binding.unreadText.text.toString())
  }

  /** Opening the screen reads the account's person once, not once more for the account it was made with. */
  @Test
  fun openingTheScreenReadsThePersonOnce() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Counting starts from the requests already sent, which skips those made during sign-in.
    val sent = app.standIn.requests.size
    val you = app.openYou()
    waitUntil { you.viewModel.model.value?.personView != null }
    // settle lets any later request arrive, so a second read of the person would be counted and
    // fail the check.
    settle()
    assertEquals(1, app.standIn.requests.drop(sent).count { it == "GET /api/v3/user" })
  }

  /** The account's profile image opens in the image viewer; without one the user is told so. */
  @Test
  fun theProfileImageOpensInTheViewerOrIsSaidToBeMissing() {
    app.start()
    val you = app.openYou()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { you.viewModel.model.value?.personView != null }
    you.binding.avatarImage.performClick()
    // Running the pending transactions makes the alert fragment findable by its tag straight after
    // the click.
    you.childFragmentManager.executePendingTransactions()
    val alert = you.childFragmentManager.findFragmentByTag("error_user_has_no_profile_image") as AlertDialogFragment
    alert.dismiss()

    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val avatar = "${app.standIn.origin()}/pictrs/image/admin.png"
    // The avatar is set on the server for the admin. Signing in as the admin then makes the screen
    // load a person that has one.
    runBlocking { app.server.saveUserSettings(admin, SaveUserSettings(avatar = avatar)) }.getOrThrow()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    waitUntil { you.viewModel.model.value?.personView?.person?.avatar == avatar }
    you.binding.avatarImage.performClick()
    // The image viewer is an activity, so the check reads the next started intent from
    // Robolectric's shadow of the activity.
    val started = Shadows.shadowOf(app.activity).nextStartedActivity
    assertEquals(ImageViewerActivity::class.java.name, started.component!!.className)
  }

  /** Back from the inbox where an entry was read, the You screen's unread count is the server's again. */
  @Test
  fun theUnreadCountIsFreshAfterReadingInTheInbox() {
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // A reply to the user's post leaves one unread item before the app starts.
    runBlocking { app.server.createComment(admin, app.post(alice, "Alice's post"), "A reply to alice", null).getOrThrow() }
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val you = app.openYou()
    waitUntil { you.binding.unreadText.text.toString() == you.getString(R.string.unread_count, 1) }

    you.binding.inboxButton.performClick()
    waitUntil { (app.currentPage() as? InboxTabbedFragment)?.isResumed == true }
    val page = app.currentPage() as InboxTabbedFragment
    val list = page.childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1 }
    rowsOf(list.binding.recyclerView).single().performClick()
    // The wait holds until the server itself counts no unread replies, so the read has reached it
    // before going back.
    waitUntil { runBlocking { app.server.fetchUnreadCount(alice, true) }.getOrThrow().replies == 0 }
    // Two Back presses return from the inbox to the You screen.
    app.activity.onBackPressedDispatcher.onBackPressed()
    app.activity.onBackPressedDispatcher.onBackPressed()

    waitUntil { app.currentPage().let { it is YouFragment && it.isResumed } }
    val back = app.currentPage() as YouFragment
    // Waiting for loading to end makes the check read the reloaded count, not the 1 shown before
    // the inbox was opened.
    waitUntil { back.viewModel.model.value?.isLoading == false }
    assertEquals(back.getString(R.string.unread_count, 0), back.binding.unreadText.text.toString())
  }
}
