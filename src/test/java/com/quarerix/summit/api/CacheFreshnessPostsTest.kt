package com.quarerix.summit.api

import android.widget.TextView
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.communities.CommunitiesFragment
import com.quarerix.summit.lemmy.communities.CommunitiesListViewModel
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoFragment
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.CommunityListItemBinding

/**
 * The API client's disk cache answers unforced reads for a while; a page opened
 * after the user's own subscription shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CacheFreshnessPostsTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Subscribe from the feed's app bar, then open the community's info page from its title. */
  @Test
  fun infoPageAfterSubscribingFromTheFeed() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The account is looked up by the hash of the user name as its id, and `!!` fails the test if
    // signing in stored it under any other id.
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    fun server() = runBlocking { app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }.getOrThrow().communityView

    // Seen once (info page), as a user browsing would.
    app.activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin()))
    // The wait needs the feed to be resumed and to be addressed by name, which is the kind of
    // reference the page was launched with.
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName } }
    val feed = app.currentPage() as CommunityFragment
    // The title is shown only after the community has loaded, and the title is what opens the info
    // page.
    waitUntil { feed.binding.communityTitle.text.toString() == "General" }
    feed.binding.communityTitle.performClick()
    waitUntil { app.currentPage().let { it is CommunityInfoFragment && it.isResumed } }
    val info0 = app.currentPage() as CommunityInfoFragment
    // Letting the first info page finish loading lets it fetch and possibly store the unsubscribed
    // answer.
    waitUntil { info0.viewModel.state.value is CommunityInfoViewModel.State.Loaded }
    // Popping the back stack returns to the same feed instance, whose subscribe button is used
    // next.
    app.pageHost().navController.popBackStack()
    waitUntil { feed.isResumed }

    feed.binding.subscribeButton.performClick()
    // Waiting for the server first keeps the later assertion from racing the subscribe request.
    waitUntil { server().subscribed == SubscribedType.Subscribed }
    waitUntil { feed.binding.subscribeButton.text.toString() == "Unsubscribe" }

    feed.binding.communityTitle.performClick()
    // The identity check rules out the first info page, which showed the state from before the
    // subscription.
    waitUntil { app.currentPage().let { it is CommunityInfoFragment && it.isResumed && it !== info0 } }
    val info = app.currentPage() as CommunityInfoFragment
    waitUntil { info.viewModel.state.value is CommunityInfoViewModel.State.Loaded }
    // The subscribe control on the info page is looked up in the header as button_1. The `!!`
    // fails the test if it is missing.
    val button1 = info.binding.headerContainer.findViewById<TextView>(R.id.button_1)!!
    assertEquals("Unsubscribe", button1.text.toString())
  }

  /** Subscribe from the list, open the community, come back to the list from its communities button. */
  @Test
  fun communitiesListAfterSubscribingFromIt() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!

    val list = app.openCommunities()
    // Rows can be read only after the list has loaded and its recycler view has children.
    waitUntil { list.viewModel.state.value is CommunitiesListViewModel.State.Loaded }
    waitUntil { layOut(list.binding.recyclerView); list.binding.recyclerView.childCount > 0 }
    // Only the first row is used. The server checks below look at COMMUNITY_NAME, so the test
    // relies on that community being in the first row.
    fun row(l: CommunitiesFragment) = CommunityListItemBinding.bind(l.binding.recyclerView.getChildAt(0))
    row(list).subscribe.performClick()
    // The server is asked again on each poll until the subscription is recorded there.
    waitUntil {
      runBlocking { app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }
          .getOrThrow().communityView.subscribed == SubscribedType.Subscribed
    }
    // layOut runs again inside the wait, so the row reread on each poll reflects the updated
    // button text.
    waitUntil { layOut(list.binding.recyclerView); row(list).subscribe.text.toString() == "Unsubscribe" }
    row(list).root.performClick()
    // Opening a community from the list leads back to the main screen with the community's feed as
    // its page.
    waitUntil { app.currentScreen() is MainFragment && app.currentPage().let { it is CommunityFragment && it.isResumed && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName } }
    val feed = app.currentPage() as CommunityFragment
    // The feed agrees with the server before the list is reopened from it.
    waitUntil { feed.binding.subscribeButton.text.toString() == "Unsubscribe" }

    feed.binding.communitiesButton.performClick()
    // The communities button must open a communities screen other than the first list, so the
    // assertion tests a fresh load.
    waitUntil { app.currentScreen().let { it is CommunitiesFragment && it.isResumed && it !== list } }
    val again = app.currentScreen() as CommunitiesFragment
    waitUntil { again.viewModel.state.value is CommunitiesListViewModel.State.Loaded }
    waitUntil { layOut(again.binding.recyclerView); again.binding.recyclerView.childCount > 0 }
    assertEquals("Unsubscribe", row(again).subscribe.text.toString())
  }
}
