package com.quarerix.summit.lemmy.communityInfo

import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.quarerix.summit.api.dto.lemmy.CreateCommunity
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.communities.CommunitiesFragment
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.LemmyStandIn
import unnamed.CommunityFragmentArgs

/** A community's page shows what the server holds, and follows and blocks the community. */
@RunWith(RobolectricTestRunner::class)
class CommunityInfoTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun subscribeBlockAndOpenTheCommunity() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    fun server() = runBlocking { app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }.getOrThrow().communityView

    val info = app.openCommunityInfo(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin()))
    waitUntil { info.viewModel.state.value is CommunityInfoViewModel.State.Loaded }
    assertEquals("General", info.binding.communityTitle.text.toString())
    assertEquals("Moderators: admin", info.binding.communityModerators.text.toString())
    val counts = server().counts
    assertEquals(
        info.getString(R.string.community_info_stats, counts.subscribers, counts.posts, counts.comments),
        info.binding.communityStats.text.toString())
    val button1 = info.binding.headerContainer.findViewById<TextView>(R.id.button_1)!!
    val button2 = info.binding.headerContainer.findViewById<TextView>(R.id.button_2)!!
    assertEquals("Subscribe", button1.text.toString())

    button1.performClick()
    waitUntil { server().subscribed == SubscribedType.Subscribed }
    waitUntil { button1.text.toString() == "Unsubscribe" }

    // Blocking says so, with an Undo that unblocks the community on the server.
    info.binding.blockCommunity.performClick()
    val root = app.activity.window.decorView
    waitUntil { root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "Community blocked" }
    assertTrue(server().blocked)
    waitUntil { info.binding.blockCommunity.text.toString() == "Unblock community" }
    root.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
    waitUntil { !server().blocked }
    waitUntil { info.binding.blockCommunity.text.toString() == "Block community" }
    // Blocked again, the community is unblocked by the button too.
    info.binding.blockCommunity.performClick()
    waitUntil { info.binding.blockCommunity.text.toString() == "Unblock community" }
    info.binding.blockCommunity.performClick()
    waitUntil { info.binding.blockCommunity.text.toString() == "Block community" }
    assertFalse(server().blocked)

    // "View community" opens the community's feed.
    button2.performClick()
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
    val feed = app.currentPage() as CommunityFragment
    waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val posts = (feed.viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts
    assertTrue(posts.all { it.community.name == LemmyStandIn.COMMUNITY_NAME } && posts.isNotEmpty())

    // Back on the page, an unblock that fails says so, not that a block failed.
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentPage() === info && info.isResumed }
    info.binding.blockCommunity.performClick()
    waitUntil { info.binding.blockCommunity.text.toString() == "Unblock community" }
    app.standIn.stop()
    info.binding.blockCommunity.performClick()
    waitUntil { "The unblock did not go through." in com.quarerix.summit.search.shownTexts(root) }
  }

  @Test
  fun theFeedsAppBarFollowsTheCommunityAndOpensItsPages() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    fun server() = runBlocking { app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }.getOrThrow().communityView

    app.activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin()))
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName } }
    val feed = app.currentPage() as CommunityFragment
    waitUntil { feed.binding.communityTitle.text.toString() == "General" }
    assertEquals("Subscribe", feed.binding.subscribeButton.text.toString())

    // The app bar's button follows the community on the server, and then offers to stop.
    feed.binding.subscribeButton.performClick()
    waitUntil { server().subscribed == SubscribedType.Subscribed }
    waitUntil { feed.binding.subscribeButton.text.toString() == "Unsubscribe" }
    feed.binding.subscribeButton.performClick()
    waitUntil { server().subscribed == SubscribedType.NotSubscribed }

    // The communities button opens the list of the instance's communities over the feed.
    feed.binding.communitiesButton.performClick()
    waitUntil { app.currentScreen().let { it is CommunitiesFragment && it.isResumed } }
    app.navHost().navController.popBackStack()
    waitUntil { feed.isResumed }

    // The community's name opens its page of information.
    feed.binding.communityTitle.performClick()
    waitUntil { app.currentPage().let { it is CommunityInfoFragment && it.isResumed } }
    val info = app.currentPage() as CommunityInfoFragment
    waitUntil { info.viewModel.state.value is CommunityInfoViewModel.State.Loaded }
    assertEquals("General", info.binding.communityTitle.text.toString())
  }

  @Test
  fun aGuestsFollowFromTheAppBarAsksToSignIn() {
    app.start()
    app.activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin()))
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName } }
    val feed = app.currentPage() as CommunityFragment
    waitUntil { feed.binding.subscribeButton.visibility == View.VISIBLE }

    feed.binding.subscribeButton.performClick()
    waitUntil { ShadowToast.getTextOfLatestToast() == feed.getString(R.string.post_error_sign_in) }
    assertEquals("Subscribe", feed.binding.subscribeButton.text.toString())

    // A follow asked on the community's page, and on a feed opened from there, is told there alone:
    // the pages under them don't tell it again when shown.
    feed.binding.communityTitle.performClick()
    waitUntil { app.currentPage().let { it is CommunityInfoFragment && it.isResumed } }
    val info = app.currentPage() as CommunityInfoFragment
    waitUntil { info.viewModel.state.value is CommunityInfoViewModel.State.Loaded }
    ShadowToast.reset()
    info.binding.headerContainer.findViewById<TextView>(R.id.button_1)!!.performClick()
    waitUntil { ShadowToast.shownToastCount() == 1 }
    info.binding.headerContainer.findViewById<TextView>(R.id.button_2)!!.performClick()
    waitUntil { app.currentPage().let { it is CommunityFragment && it !== feed && it.isResumed } }
    val again = app.currentPage() as CommunityFragment
    waitUntil { again.binding.subscribeButton.visibility == View.VISIBLE }
    again.binding.subscribeButton.performClick()
    waitUntil { ShadowToast.shownToastCount() == 2 }
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentPage().let { it is CommunityInfoFragment && it.isResumed } }
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { feed.isResumed }
    settle()
    assertEquals(2, ShadowToast.shownToastCount())
  }

  @Test
  fun aLinkInTheDescriptionOpensItsPageInTheApp() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking {
      app.server.createCommunity(
          admin, CreateCommunity("books", "Books", "Also see [general](${app.standIn.origin()}/c/${LemmyStandIn.COMMUNITY_NAME})")).getOrThrow()
    }
    app.start()
    val info = app.openCommunityInfo(CommunityRef.CommunityRefByName("books", app.standIn.origin()))
    waitUntil { info.viewModel.state.value is CommunityInfoViewModel.State.Loaded }
    val description = info.binding.communityDescription
    val text = description.text as Spanned
    text.getSpans(0, text.length, URLSpan::class.java).single().onClick(description)

    // The community linked to opens in the app, as links in posts do (LinkUtils.handleLink).
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
    val ref = CommunityFragmentArgs.fromBundle(app.currentPage()!!.requireArguments()).communityRef as CommunityRef.CommunityRefByName
    assertEquals(LemmyStandIn.COMMUNITY_NAME, ref.name)
  }

  /** The page shows the community as the account in use sees it, after a switch of account too. */
  @Test
  fun thePageFollowsASwitchOfAccount() {
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val info = app.openCommunityInfo(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin()))
    val button1 = info.binding.headerContainer.findViewById<TextView>(R.id.button_1)!!
    waitUntil { info.viewModel.state.value is CommunityInfoViewModel.State.Loaded && button1.text.toString() == "Subscribe" }

    // Admin, who follows it (Alice does not), becomes the account in use while the page stays open.
    val manager = app.component().accountManagerProvider.get()
    runBlocking { manager.setCurrentAccount(manager.getAccounts().first { it.name == LemmyStandIn.ADMIN_NAME }.id) }
    waitUntil { button1.text.toString() == "Unsubscribe" }
  }

  /**
   * Signs Alice in, then runs [open] while the stand-in holds its answers: what it opens starts
   * loading for Alice, and an admin of another instance, where the community is not found, comes
   * into use before [switched] holds. The held answers for Alice then come late.
   */
  private fun <T> switchedWhileLoading(open: () -> T, switched: (T) -> Boolean): T {
    val other = LemmyStandIn.start()
    try {
      val otherAdmin = com.quarerix.summit.api.StandInFixture(other).login(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD, 7L)
      app.start()
      app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      val manager = app.component().accountManagerProvider.get()
      val page = whileAnswersHeld(app.standIn) {
        val page = open()
        runBlocking { manager.addAccountAndSetCurrent(otherAdmin) }
        waitUntil { switched(page) }
        page
      }
      settle()
      return page
    } finally {
      other.stop()
    }
  }

  /** An answer for the account left while the page loaded, come late, does not replace the new account's. */
  @Test
  fun aLateAnswerForTheOldAccountDoesNotReplaceTheNewAccountsPage() {
    val info = switchedWhileLoading(
        { app.openCommunityInfo(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin())) },
        { it.viewModel.state.value is CommunityInfoViewModel.State.Failed })
    assertTrue(info.viewModel.state.value is CommunityInfoViewModel.State.Failed)
  }

  /** The feed's app bar offers no follow of a community the account switched to cannot find, though the old account's answer comes late. */
  @Test
  fun aLateAnswerForTheOldAccountDoesNotOfferItsCommunityInTheFeedsAppBar() {
    val feed = switchedWhileLoading(
        {
          app.activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin()))
          waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName } }
          app.currentPage() as CommunityFragment
        },
        { it.viewModel.postsState.value is CommunityViewModel.PostsState.Failed })
    assertEquals(View.GONE, feed.binding.subscribeButton.visibility)
  }
}
