package com.quarerix.summit.you

import android.view.View
import com.quarerix.summit.account.Account
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.preview.ImageViewerActivity
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.waitUntil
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

/** J64: the You screen shows the guest, then the signed-in account with its counts from the server. */
@RunWith(RobolectricTestRunner::class)
class YouScreenTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun showsTheGuestThenTheAccountWithItsCounts() {
    app.start()
    val you = app.openYou()
    waitUntil { you.viewModel.model.value != null }
    assertEquals(View.VISIBLE, you.binding.loginButton.visibility)
    assertEquals(View.GONE, you.binding.profileButton.visibility)

    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking {
      app.server.createComment(admin, app.post(alice, "Alice's post"), "hello @alice", null).getOrThrow()
    }
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

    waitUntil { (you.viewModel.model.value?.account as? Account)?.name == "alice" && you.viewModel.model.value?.isLoading == false }
    assertEquals("alice", you.binding.nameText.text.toString())
    assertEquals(View.GONE, you.binding.loginButton.visibility)
    assertEquals(View.VISIBLE, you.binding.profileButton.visibility)
    val counts = runBlocking { app.server.fetchPerson(alice.id, alice, true) }.getOrThrow().personView.counts
    assertEquals(you.getString(R.string.person_counts, counts.postCount, counts.commentCount), you.binding.countsText.text.toString())
    assertEquals(you.getString(R.string.unread_count, 1), you.binding.unreadText.text.toString())
  }

  /** J64/J29: the account's profile image opens in the image viewer; without one the user is told so. */
  @Test
  fun theProfileImageOpensInTheViewerOrIsSaidToBeMissing() {
    app.start()
    val you = app.openYou()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { you.viewModel.model.value?.personView != null }
    you.binding.avatarImage.performClick()
    you.childFragmentManager.executePendingTransactions()
    val alert = you.childFragmentManager.findFragmentByTag("error_user_has_no_profile_image") as AlertDialogFragment
    alert.dismiss()

    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val avatar = "${app.standIn.origin()}/pictrs/image/admin.png"
    runBlocking { app.server.saveUserSettings(admin, SaveUserSettings(avatar = avatar)) }.getOrThrow()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    waitUntil { you.viewModel.model.value?.personView?.person?.avatar == avatar }
    you.binding.avatarImage.performClick()
    val started = Shadows.shadowOf(app.activity).nextStartedActivity
    assertEquals(ImageViewerActivity::class.java.name, started.component!!.className)
  }
}
