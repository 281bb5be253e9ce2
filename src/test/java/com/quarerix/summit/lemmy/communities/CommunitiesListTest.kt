package com.quarerix.summit.lemmy.communities

import com.quarerix.summit.api.dto.lemmy.CreateCommunity
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.lemmy.layOut
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.LemmyStandIn
import unnamed.CommunityListItemBinding

/** The communities of the instance are listed; a row follows its community. */
@RunWith(RobolectricTestRunner::class)
class CommunitiesListTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun listsTheCommunitiesAndSubscribesFromARow() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!

    val list = app.openCommunities()
    waitUntil { list.viewModel.state.value is CommunitiesListViewModel.State.Loaded }
    assertEquals("Communities on ${app.standIn.origin()}", list.binding.title.text.toString())
    waitUntil { layOut(list.binding.recyclerView); list.binding.recyclerView.childCount > 0 }
    fun row() = CommunityListItemBinding.bind(list.binding.recyclerView.getChildAt(0))
    assertEquals(1, list.binding.recyclerView.adapter!!.itemCount)
    assertEquals("General", row().communityTitle.text.toString())

    row().subscribe.performClick()
    waitUntil {
      runBlocking { app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }
          .getOrThrow().communityView.subscribed == SubscribedType.Subscribed
    }
    waitUntil { layOut(list.binding.recyclerView); row().subscribe.text.toString() == "Unsubscribe" }

    // A row opens the community's feed on the main page.
    row().root.performClick()
    waitUntil { app.currentScreen() is MainFragment && app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName } }
    val feed = app.currentPage() as CommunityFragment
    assertEquals(LemmyStandIn.COMMUNITY_NAME, (feed.viewModel.currentCommunityRef.value as CommunityRef.CommunityRefByName).name)
  }

  /** A guest's follow from a row is refused: the app asks to sign in and the row offers to follow again. */
  @Test
  fun aGuestsFollowFromARowAsksToSignInAndLeavesTheRowAsItWas() {
    app.start()
    val list = app.openCommunities()
    waitUntil { list.viewModel.state.value is CommunitiesListViewModel.State.Loaded }
    waitUntil { layOut(list.binding.recyclerView); list.binding.recyclerView.childCount > 0 }
    fun row() = CommunityListItemBinding.bind(list.binding.recyclerView.getChildAt(0))

    row().subscribe.performClick()
    waitUntil { ShadowToast.getTextOfLatestToast() == list.getString(R.string.post_error_sign_in) }
    waitUntil { layOut(list.binding.recyclerView); row().subscribe.isEnabled && row().subscribe.text.toString() == "Subscribe" }
    assertEquals(emptySet<Int>(), (list.viewModel.state.value as CommunitiesListViewModel.State.Loaded).pendingSubscriptions)
  }

  /**
   * The list of another instance's communities (the communities button of a feed of a
   * community there) follows no community of the account's own instance that has the same id.
   */
  @Test
  fun aRowOfAnotherInstancesListFollowsNoCommunityOfTheAccountsInstance() {
    val other = LemmyStandIn.start()
    try {
      val cats = runBlocking {
        val there = com.quarerix.summit.api.StandInFixture(other)
        there.client.createCommunity(there.admin(), CreateCommunity("cats", "Cats")).getOrThrow()
      }
      // The account's instance has a community of the same id.
      val dogs = runBlocking {
        app.server.createCommunity(app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD), CreateCommunity("dogs", "Dogs")).getOrThrow()
      }
      assertEquals(cats.community.id, dogs.community.id)
      app.start()
      app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!

      // The feed of cats@other; its communities button lists the other instance's communities.
      app.activity.launchPage(CommunityRef.CommunityRefByName("cats", other.origin()))
      waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName } }
      (app.currentPage() as CommunityFragment).binding.communitiesButton.performClick()
      waitUntil { app.currentScreen().let { it is CommunitiesFragment && it.isResumed } }
      val list = app.currentScreen() as CommunitiesFragment
      waitUntil { list.viewModel.state.value is CommunitiesListViewModel.State.Loaded }
      assertEquals("Communities on ${other.origin()}", list.binding.title.text.toString())
      waitUntil { layOut(list.binding.recyclerView); list.binding.recyclerView.childCount == 2 }
      val catsRow = (0 until 2).map { CommunityListItemBinding.bind(list.binding.recyclerView.getChildAt(it)) }
          .first { it.communityTitle.text.toString() == "Cats" }

      catsRow.subscribe.performClick()
      waitUntil { (list.viewModel.state.value as CommunitiesListViewModel.State.Loaded).pendingSubscriptions.isEmpty() }
      assertEquals(
          SubscribedType.NotSubscribed,
          runBlocking { app.server.fetchCommunity(alice, Either.Right("dogs"), true) }.getOrThrow().communityView.subscribed)
      // The row still shows the community it stood for.
      assertEquals(
          setOf("General", "Cats"),
          (list.viewModel.state.value as CommunitiesListViewModel.State.Loaded).communities.map { it.community.title }.toSet())
    } finally {
      other.stop()
    }
  }

  /**
   * The list, left open while another account is switched to (on the You screen), shows that
   * account's follows, and a row's button does what it says for that account.
   */
  @Test
  fun afterAnAccountSwitchTheRowsShowAndChangeTheNewAccountsFollows() {
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val list = app.openCommunities()
    fun row(): CommunityListItemBinding {
      waitUntil { layOut(list.binding.recyclerView); list.binding.recyclerView.childCount > 0 }
      return CommunityListItemBinding.bind(list.binding.recyclerView.getChildAt(0))
    }
    waitUntil { list.viewModel.state.value is CommunitiesListViewModel.State.Loaded && row().subscribe.text.toString() == "Subscribe" }

    // Admin, who follows it (Alice does not), becomes the account in use.
    app.activity.binding.navBarContainer.findViewById<android.view.View>(R.id.youFragment)!!.performClick()
    waitUntil { app.currentScreen().let { it is com.quarerix.summit.you.YouFragment && it.isResumed } }
    val manager = app.component().accountManagerProvider.get()
    val admin = runBlocking { manager.getAccounts() }.first { it.name == LemmyStandIn.ADMIN_NAME }
    runBlocking { manager.setCurrentAccount(admin.id) }
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentScreen() === list && list.isResumed }
    waitUntil { row().subscribe.text.toString() == "Unsubscribe" }

    row().subscribe.performClick()
    waitUntil {
      runBlocking { app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }
          .getOrThrow().communityView.subscribed == SubscribedType.NotSubscribed
    }
  }

  /**
   * A page that was still loading when another account was switched to is not listed among the
   * new account's rows: its rows showed the old account's follows.
   */
  @Test
  fun aPageLoadingAtAnAccountSwitchIsNotListedUnderTheNewAccount() {
    // Admin follows the 25 communities (the 24 it made and the seeded one); Alice follows none.
    val adminAccount = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { repeat(24) { app.server.createCommunity(adminAccount, CreateCommunity("com$it", "Com$it")).getOrThrow() } }
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val list = app.openCommunities()
    fun loaded() = list.viewModel.state.value as? CommunitiesListViewModel.State.Loaded
    waitUntil { loaded()?.communities?.size == CommunitiesListViewModel.PAGE_SIZE }

    // The server holds its answers while the second page of Alice's list loads and Admin becomes the account in use.
    whileAnswersHeld(app.standIn) {
      // Its last rows come into view: the second page is asked for.
      layOut(list.binding.recyclerView)
      list.binding.recyclerView.scrollToPosition(0)
      val manager = app.component().accountManagerProvider.get()
      runBlocking { manager.setCurrentAccount(LemmyStandIn.ADMIN_NAME.hashCode().toLong()) }
      waitUntil { list.viewModel.state.value is CommunitiesListViewModel.State.Loading }
    }
    waitUntil { loaded() != null }
    settle()

    // Down to its end the list shows Admin's follows.
    waitUntil { layOut(list.binding.recyclerView); loaded()?.communities?.size == 25 }
    assertEquals(
        emptyList<String>(),
        loaded()!!.communities.filter { it.subscribed != SubscribedType.Subscribed }.map { it.community.name })
  }

  /** A later page that can't be had says the server can't be reached, not that an action failed with the client's raw error. */
  @Test
  fun aFailedLaterPageSaysTheServerCannotBeReached() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { repeat(24) { app.server.createCommunity(admin, CreateCommunity("com$it", "Com$it")).getOrThrow() } }
    app.start()
    val list = app.openCommunities()
    fun loaded() = list.viewModel.state.value as? CommunitiesListViewModel.State.Loaded
    waitUntil { loaded()?.communities?.size == CommunitiesListViewModel.PAGE_SIZE }

    app.standIn.stop()
    // Its last rows come into view: the second page is asked for.
    layOut(list.binding.recyclerView)
    list.binding.recyclerView.scrollToPosition(0)
    waitUntil { ShadowToast.getTextOfLatestToast() != null }
    assertEquals(list.getString(R.string.error_network), ShadowToast.getTextOfLatestToast())
    assertEquals(CommunitiesListViewModel.PAGE_SIZE, loaded()!!.communities.size)
  }
}
