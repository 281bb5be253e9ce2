package com.quarerix.summit.you

import android.view.View
import com.quarerix.summit.account.Account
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
}
