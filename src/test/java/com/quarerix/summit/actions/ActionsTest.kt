package com.quarerix.summit.actions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.format.DateUtils
import android.view.View
import com.quarerix.summit.account.Account
import com.quarerix.summit.actions.ui.ActionDetailsFragment
import com.quarerix.summit.actions.ui.ActionsTabbedFragment
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.actions.ActionInfo
import com.quarerix.summit.lemmy.actions.ActionStatus
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.lemmy.utils.VotableRef
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.settings.SettingsFragment
import com.quarerix.summit.settings.row
import com.quarerix.summit.util.postsComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import standin.LemmyStandIn
import unnamed.LemmyAction
import unnamed.PostHeaderItemBinding

/**
 * The user's votes are logged; a refused one is kept as failed and can be sent again; one cast
 * with no network is kept as such.
 */
@RunWith(RobolectricTestRunner::class)
class ActionsTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun actions() = runBlocking { app.component().actionsStoreProvider.get().getActions() }

  private fun <T> screen(type: Class<T>): T {
    waitUntil { app.currentScreen().let { type.isInstance(it) && it!!.isResumed } }
    return type.cast(app.currentScreen())!!
  }

  /** Sets whether the device reports a connected network; with none, the client answers from its cache alone. */
  private fun setNetworkConnected(connected: Boolean) {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val (state, detailed) =
        if (connected) NetworkInfo.State.CONNECTED to NetworkInfo.DetailedState.CONNECTED
        else NetworkInfo.State.DISCONNECTED to NetworkInfo.DetailedState.DISCONNECTED
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
  }

  /** Opens Settings -> User actions. */
  private fun openUserActions(): ActionsTabbedFragment {
    app.activity.getNavController()!!.navigate(R.id.action_global_settingsFragment)
    screen(SettingsFragment::class.java).binding.recyclerView.row("User actions").performClick()
    return screen(ActionsTabbedFragment::class.java)
  }

  /** Logs [action], then opens the user actions on [tab] and there its one row: the action's details. */
  private fun openDetailsOf(action: LemmyAction, tab: Int = 0): ActionDetailsFragment {
    runBlocking { app.component().mainDatabaseProvider.get().lemmyActionsDao().insert(action) }
    val tabs = openUserActions()
    tabs.binding.tabLayout.getTabAt(tab)!!.select()
    waitUntil { tabs.binding.recyclerView.layOutRows().size == 1 }
    tabs.binding.recyclerView.layOutRows().single().root.performClick()
    return screen(ActionDetailsFragment::class.java)
  }

  @Test
  fun aVoteCastWithNoNetworkIsKeptAsNoInternet() {
    aliceVotesOffline(-1)
    assertEquals(LemmyActionFailureReason.NoInternetError, actions().single().error)
  }

  /**
   * Signs alice in and casts [vote] on the first post of the feed with no network, which fails it;
   * the network is back after. The post's id.
   */
  private fun aliceVotesOffline(vote: Int): Int {
    app.start()
    val postId = app.firstFeedPostId()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().currentAccount.value as Account
    setNetworkConnected(false)
    app.component().postsComponent().accountSettings.vote(app.standIn.origin(), VotableRef.PostRef(postId), vote, alice)
    waitUntil { actions().singleOrNull()?.status == ActionStatus.Errored }
    setNetworkConnected(true)
    return postId
  }

  /** A failed vote of another account, sent again, leaves the votes shown for the account in use as they are. */
  @Test
  fun aRetriedVoteOfAnotherAccountLeavesTheVotesOfTheAccountInUse() {
    val postId = aliceVotesOffline(-1)
    val settings = app.component().postsComponent().accountSettings
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

    runBlocking { settings.retry(actions().single()) }.getOrThrow()
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val adminsVote = runBlocking { app.server.fetchPost(admin, Either.Left(postId), true) }.getOrThrow().postView.myVote ?: 0
    assertEquals(adminsVote, settings.voteCache.getVote(VotableRef.PostRef(postId)) ?: 0)
  }

  /** A failed vote replaced by a later vote on the same item reads as replaced, not as still to be sent. */
  @Test
  fun aFailedVoteReplacedByALaterVoteOnTheSameItemIsKeptAsOverwritten() {
    val postId = aliceVotesOffline(1)
    val alice = app.component().accountManagerProvider.get().currentAccount.value as Account
    val settings = app.component().postsComponent().accountSettings
    settings.vote(app.standIn.origin(), VotableRef.PostRef(postId), -1, alice)
    waitUntil { actions().firstOrNull()?.status == ActionStatus.Completed }
    // A vote that went through is not marked replaced by a later one.
    settings.vote(app.standIn.origin(), VotableRef.PostRef(postId), 1, alice)
    waitUntil { actions().count { it.status == ActionStatus.Completed } == 2 }

    val tabs = openUserActions()
    tabs.binding.tabLayout.getTabAt(2)!!.select()
    waitUntil { tabs.binding.recyclerView.layOutRows().size == 1 }
    assertEquals(
        listOf("Upvote on post #$postId" to "Replaced by a later action"),
        tabs.binding.recyclerView.layOutRows().map { it.title.text.toString() to it.bodyText.text.toString() })
    tabs.binding.tabLayout.getTabAt(0)!!.select()
    waitUntil { tabs.binding.recyclerView.layOutRows().size == 2 }
    assertEquals(listOf(View.GONE, View.GONE), tabs.binding.recyclerView.layOutRows().map { it.bodyText.visibility })
  }

  @Test
  fun aRefusedVoteIsKeptAsFailedAndARetryFromItsDetailsSendsIt() {
    app.start()
    val postId = app.firstFeedPostId()
    val aliceAsServer = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    fun myVote() = runBlocking { app.server.fetchPost(aliceAsServer, Either.Left(postId), true) }.getOrThrow().postView.myVote
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.banAlice(true)

    // The upvote is refused (alice is banned from the community): it is logged as failed.
    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount > 0 }
    PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postActions.upvote.performClick()
    waitUntil { actions().singleOrNull()?.status == ActionStatus.Errored }
    assertEquals(LemmyActionFailureReason.ServerError, actions().single().error)

    // Settings -> User actions -> Failed shows it; its details offer a retry.
    val tabs = openUserActions()
    tabs.binding.tabLayout.getTabAt(2)!!.select()
    waitUntil { tabs.binding.recyclerView.layOutRows().map { it.title.text.toString() to it.bodyText.text.toString() } ==
        listOf("Upvote on post #$postId" to "The server refused the action") }
    tabs.binding.recyclerView.layOutRows().single().root.performClick()
    val details = screen(ActionDetailsFragment::class.java)
    waitUntil { details.binding.statusText.text.startsWith("Failed") }
    assertEquals(android.view.View.VISIBLE, details.binding.retryButton.visibility)
    assertEquals("The server refused the action", details.binding.errorText.text.toString())

    // A retry refused again is told in the error dialog; one that goes through, in an alert.
    details.binding.retryButton.performClick()
    waitUntil { details.childFragmentManager.findFragmentByTag("ErrorDialogFragment") != null }
    val error = details.childFragmentManager.findFragmentByTag("ErrorDialogFragment") as androidx.fragment.app.DialogFragment
    assertEquals(details.getString(R.string.retry_action_failed), error.requireView().requireViewById<android.widget.TextView>(R.id.message).text.toString())
    error.dismissNow()
    app.banAlice(false)
    details.binding.retryButton.performClick()
    waitUntil { actions().single().status == ActionStatus.Completed }
    assertEquals(1, myVote())
    waitUntil { details.binding.statusText.text.startsWith("Completed") }
    // Its spinner is gone with it.
    assertEquals(android.view.View.GONE, details.binding.loadingView.visibility)
    waitUntil { details.childFragmentManager.findFragmentByTag("retry_action_success") != null }

    // A completed action can be run again, which is told as a rerun.
    assertEquals(details.getString(R.string.action_rerun), details.binding.retryButton.text.toString())
    details.binding.retryButton.performClick()
    waitUntil { details.childFragmentManager.findFragmentByTag("rerun_action_success") != null }
    assertEquals(ActionStatus.Completed, actions().single().status)
  }

  @Test
  fun aVoteThatCannotReachTheServerIsKeptAsAConnectionFailure() {
    app.start()
    val postId = app.firstFeedPostId()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    app.standIn.stop()
    val settings = app.component().postsComponent().accountSettings
    settings.vote(alice.instance, VotableRef.PostRef(postId), -1, alice)
    waitUntil { actions().singleOrNull()?.status == ActionStatus.Errored }
    assertEquals(LemmyActionFailureReason.ConnectionError, actions().single().error)
  }

  /** A vote that failed and then went through on a retry shows when it completed, not when it failed. */
  @Test
  fun aVoteCompletedOnARetryShowsWhenItCompleted() {
    app.start()
    val now = System.currentTimeMillis()
    val failedAt = now - java.util.concurrent.TimeUnit.DAYS.toMillis(3)
    val info = ActionInfo.VoteActionInfo.of(1L, app.standIn.origin(), VotableRef.PostRef(1), 1)
    val details = openDetailsOf(LemmyAction(0L, now, failedAt, info, failedAt, null, false, now, ActionStatus.Completed))
    waitUntil { details.binding.statusText.text.isNotEmpty() }
    assertEquals("Completed " + DateUtils.getRelativeTimeSpanString(now), details.binding.statusText.text.toString())

    // Deleting it takes it off the log, and back on the list it is gone, also when the database is slow to write.
    val database = app.component().mainDatabaseProvider.get()
    val (held, release) = java.util.concurrent.CountDownLatch(1) to java.util.concurrent.CountDownLatch(1)
    val writing = Thread { database.runInTransaction(Runnable { held.countDown(); release.await() }) }.apply { start() }
    held.await()
    details.binding.deleteButton.performClick()
    settle()
    release.countDown()
    writing.join()
    val back = screen(ActionsTabbedFragment::class.java)
    waitUntil { actions().isEmpty() }
    waitUntil { back.binding.recyclerView.layOutRows().isEmpty() }
  }

  /**
   * A retry sent from an action's details shows it runs when the page is made again, and goes through
   * although the page is left before the server answers.
   */
  @Test
  fun aRetryGoesThroughWhenItsDetailsPageIsLeftBeforeTheServerAnswers() {
    app.start()
    val postId = app.firstFeedPostId()
    val aliceAsServer = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().currentAccount.value as Account
    val now = System.currentTimeMillis()
    val info = ActionInfo.VoteActionInfo.of(alice.id, alice.instance, VotableRef.PostRef(postId), 1)
    val details = openDetailsOf(LemmyAction(0L, now, now, info, now, LemmyActionFailureReason.ServerError, false, null, ActionStatus.Errored), tab = 2)
    waitUntil { details.binding.retryButton.visibility == android.view.View.VISIBLE }

    // The server holds its answer (its state stays locked) until the page is left.
    whileAnswersHeld(app.standIn) {
      sendAgainAndRecreate(details)
      // Made again, the page still shows the retry running.
      val again = screen(ActionDetailsFragment::class.java)
      waitUntil { again.isResumed }
      assertEquals(android.view.View.VISIBLE, again.binding.loadingView.visibility)
      app.activity.onBackPressedDispatcher.onBackPressed()
      // Back on the list, the Failed tab it was opened from shows again.
      assertEquals(2, screen(ActionsTabbedFragment::class.java).binding.tabLayout.selectedTabPosition)
    }

    waitUntil { actions().single().status == ActionStatus.Completed }
    assertEquals(1, runBlocking { app.server.fetchPost(aliceAsServer, Either.Left(postId), true) }.getOrThrow().postView.myVote)
  }

  /** A completed action run again while its details page is made again (a turn of the screen) is told as run again. */
  @Test
  fun aRerunGoingThroughAfterItsDetailsPageIsMadeAgainIsToldAsARerun() {
    app.start()
    val postId = app.firstFeedPostId()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().currentAccount.value as Account
    val now = System.currentTimeMillis()
    val info = ActionInfo.VoteActionInfo.of(alice.id, alice.instance, VotableRef.PostRef(postId), 1)
    val details = openDetailsOf(LemmyAction(0L, now, now, info, null, null, false, now, ActionStatus.Completed))
    waitUntil { details.binding.retryButton.text.toString() == details.getString(R.string.action_rerun) }

    whileAnswersHeld(app.standIn) { sendAgainAndRecreate(details) }
    val again = screen(ActionDetailsFragment::class.java)
    waitUntil {
      again.childFragmentManager.findFragmentByTag("rerun_action_success") != null ||
          again.childFragmentManager.findFragmentByTag("retry_action_success") != null
    }
    assertEquals(null, again.childFragmentManager.findFragmentByTag("retry_action_success"))
  }

  /** Back from an action's details shown when the process ended goes to the tab they were opened from. */
  @Test
  fun backFromDetailsShownWhenTheProcessEndedShowsTheTabTheyWereOpenedFrom() {
    app.start()
    val now = System.currentTimeMillis()
    val info = ActionInfo.VoteActionInfo.of(1L, app.standIn.origin(), VotableRef.PostRef(1), 1)
    openDetailsOf(LemmyAction(0L, now, now, info, now, LemmyActionFailureReason.ServerError, false, null, ActionStatus.Errored), tab = 2)

    app.recreate(processEnded = true)
    screen(ActionDetailsFragment::class.java)
    app.activity.onBackPressedDispatcher.onBackPressed()
    val tabs = screen(ActionsTabbedFragment::class.java)
    assertEquals(2, tabs.binding.tabLayout.selectedTabPosition)
    waitUntil { tabs.binding.recyclerView.layOutRows().size == 1 }
  }

  /** Taps Retry (or Run again) on [details] and, once the vote is sent, makes the page again (a turn of the screen). */
  private fun sendAgainAndRecreate(details: ActionDetailsFragment) {
    val sent = app.standIn.requests.size
    details.binding.retryButton.performClick()
    waitUntil { app.standIn.requests.drop(sent).any { it.endsWith("/post/like") } }
    app.recreate()
  }

  private fun androidx.recyclerview.widget.RecyclerView.layOutRows(): List<SearchResultItemBinding> {
    layOut(this)
    return (0 until childCount).map { SearchResultItemBinding.bind(getChildAt(it)) }
  }
}
