/*
 * Drives the main screen's community feed against a LemmyStandIn server that each test starts and
 * the app reads as the guest's instance. Most tests launch MainActivity, find the
 * CommunityFragment through nested nav hosts, and wait on its view model's postsState before
 * checking the RecyclerView or the posts list. Seed data is written straight to the server with a
 * separate LemmyApiClient before launch, so the app's first load already sees it. The tests cover
 * the first page, sorting, paging past the first page, hidden posts, the listing menu and the
 * error and Retry states.
 */
package com.quarerix.summit.lemmy.community

import com.quarerix.summit.main.launchMainActivity
import com.quarerix.summit.main.launchMainActivityController
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.CommunitySortOrder
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import standin.LemmyStandIn
import unnamed.PostListItemBinding
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** The home feed lists the posts the server holds, newest activity first, in the sort chosen. */
@RunWith(RobolectricTestRunner::class)
class CommunityFeedTest {
    private lateinit var standIn: LemmyStandIn

    @Before
    fun setUp() {
        standIn = LemmyStandIn.start()
        // commit() writes synchronously, so the guest instance is stored before any activity
        // launched by the test reads the preferences.
        PreferencesStore(RuntimeEnvironment.getApplication()).preferences.edit()
            .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
            .commit()
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    /**
     * Walks two NavHostFragments: the activity's host has MainFragment as primary navigation
     * fragment, and MainFragment's own host in main_container has the feed. The casts throw if
     * another screen is on top; tests call it again after a page launch because the fragment can
     * be replaced.
     */
    private fun feedOf(activity: MainActivity): CommunityFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val mainFragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        val inner = mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        return inner.childFragmentManager.primaryNavigationFragment as CommunityFragment
    }

    /** Posts [names] as the admin in the stand-in's community, before the app starts; the client and the admin. */
    private fun adminPosts(names: List<String>): Pair<LemmyApiClient, Account> {
        val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }
        val token = runBlocking { server.login(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD, null).getOrThrow() }
        // The Account is assembled by hand around the login token so the client's calls act as the
        // admin.
        val admin = Account(0, false, standIn.origin(), LemmyStandIn.ADMIN_NAME, null, token, 0, 0)
        runBlocking {
            // Fetched by name to learn the community's numeric id, which createPost takes.
            val general = server.fetchCommunity(null, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
            // Posts are created in list order, so the last name given is the newest post.
            names.forEach { server.createPost(admin, general.communityView.community.id, it, null, null, false).getOrThrow() }
        }
        return server to admin
    }

    /**
     * A post made after the feed's first page loaded does not bring the first page's last post
     * back on the next page: the next page goes on from the server's cursor, not from a count.
     */
    @Test
    fun theNextPageListsEachPostOnceAfterANewPost() {
        // The driver is stopped in finally even when an assertion fails.
        val app = com.quarerix.summit.lemmy.mod.ModAppDriver()
        try {
            val alice = app.alice()
            // DEFAULT_LIMIT posts fill exactly one page, so the first page is full and a second
            // one is asked for.
            repeat(LemmyApiClient.DEFAULT_LIMIT) { app.post(alice, "Earlier $it") }
            app.start()
            val feed = app.feed()
            fun posts() = (feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts.orEmpty()
            waitUntil { posts().size == LemmyApiClient.DEFAULT_LIMIT }
            // Made after the first page is loaded; a next page read by offset would be shifted by
            // one by this post and repeat the first page's last post.
            app.post(alice, "Late news")
            // Showing the last row of the first page makes the feed ask for the next page; the
            // wait ends once it reports no more.
            feed.binding.recyclerView.scrollToPosition(LemmyApiClient.DEFAULT_LIMIT - 1)
            waitUntil { (feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.hasMore == false }
            val ids = posts().map { it.post.id }
            // The id list is the failure message; the two checks require DEFAULT_LIMIT + 1 posts
            // in all and no id twice.
            assertEquals(ids.toString(), LemmyApiClient.DEFAULT_LIMIT + 1, ids.size)
            assertEquals(ids.toString(), ids.size, ids.toSet().size)
        } finally {
            app.stop()
        }
    }

    @Test
    fun homeFeedListsThePostsOfTheInstance() {
        val activity = launchMainActivity()
        val feed = feedOf(activity)
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
        // The feed's own bar is the only one: the window shows no action bar over it.
        org.junit.Assert.assertNull(activity.supportActionBar)

        val recycler = feed.binding.recyclerView
        // The list is measured and laid out by hand at 1080 by 1920 so that it creates rows and
        // getChildAt(0) exists.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        assertEquals(1, recycler.adapter!!.itemCount)
        val row = PostListItemBinding.bind(recycler.getChildAt(0))
        assertEquals("Welcome to the stand-in", row.title.text.toString())
        // The row header joins the community's name and the creator's name with a middle dot.
        assertEquals("general · admin", row.headerText.text.toString())
        assertEquals(View.GONE, feed.binding.loadingView.visibility)
    }

    /**
     * Native graphics measure text with real fonts, which the title width check at the end relies
     * on; the qualifiers fix the screen's size and density.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun launchingACommunityPageShowsThatCommunitysFeed() {
        val activity = launchMainActivity()
        waitUntil { feedOf(activity).viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }

        // The launched page replaces the feed, so feedOf is read again inside the wait rather than
        // kept.
        activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, null))
        waitUntil {
            val feed = feedOf(activity)
            feed.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName &&
                feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded
        }
        val posts = (feedOf(activity).viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts
        assertEquals(listOf("Welcome to the stand-in"), posts.map { it.post.name })
        assertEquals(LemmyStandIn.COMMUNITY_NAME, posts.single().community.name)
        // With its Subscribe button the bar still shows the community's name, whole.
        val title = feedOf(activity).binding.communityTitle
        // A width above zero means the Subscribe button has been laid out and shares the bar with
        // the title.
        waitUntil { title.text.toString() == "General" && feedOf(activity).binding.subscribeButton.width > 0 }
        // The title must be at least as wide as its padding plus the measured width of "General",
        // so the name is not cut.
        org.junit.Assert.assertTrue(title.width >= title.totalPaddingLeft + title.totalPaddingRight + title.paint.measureText("General"))
    }

    @Test
    fun theSortChosenInTheMenuReordersTheFeed() {
        // A second post, made on the server after the stand-in's own.
        adminPosts(listOf("A newer post"))
        val activity = launchMainActivity()
        val feed = feedOf(activity)

        // Opens the sort popup from the sort button and clicks the item through the shadow's
        // listener, then returns the loaded post names in feed order.
        fun choose(itemId: Int): List<String> {
            feed.binding.sortButton.performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
            waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
            return (feed.viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts.map { it.post.name }
        }

        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
        // Old sorts oldest first, so the seeded post comes before the admin's later one.
        assertEquals(listOf("Welcome to the stand-in", "A newer post"), choose(R.id.sort_order_old))
        assertEquals(CommunitySortOrder.Old, feed.viewModel.sortOrder.value)
        assertEquals(listOf("A newer post", "Welcome to the stand-in"), choose(R.id.sort_order_new))
        // A time frame of the "Top" submenu.
        assertEquals(2, choose(R.id.sort_order_top_week).size)
        // The week item of the "Top" submenu maps to TopOrder with the ThisWeek time frame.
        assertEquals(CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.ThisWeek), feed.viewModel.sortOrder.value)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // DEFAULT_LIMIT + 4 new posts plus the seeded one make DEFAULT_LIMIT + 5 posts, one full
        // page and five more.
        val (server, admin) = adminPosts(List(LemmyApiClient.DEFAULT_LIMIT + 4) { "Post $it" })
        val feed = feedOf(launchMainActivity())
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
        val recycler = feed.binding.recyclerView
        assertEquals(LemmyApiClient.DEFAULT_LIMIT, recycler.adapter!!.itemCount)

        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Scrolling far past the end brings the last row into view, which loads the next page.
        recycler.scrollBy(0, 1_000_000)
        waitUntil { recycler.adapter!!.itemCount == LemmyApiClient.DEFAULT_LIMIT + 5 }
        val posts = (feed.viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts
        // The count of distinct ids equals the post count, so the two pages share no post.
        assertEquals(LemmyApiClient.DEFAULT_LIMIT + 5, posts.map { it.post.id }.toSet().size)

        // Refreshed, the feed reads its next pages past the cache too: a post on page two voted down since (and so
        // still there) shows the vote.
        runBlocking { server.likePost(admin, posts.last().post.id, -1).getOrThrow() }
        // The refresh drops back to one page; the wait below checks that before scrolling again.
        feed.viewModel.refresh()
        waitUntil { (feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts?.size == LemmyApiClient.DEFAULT_LIMIT }
        recycler.scrollBy(0, 1_000_000)
        waitUntil { (feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts?.size == LemmyApiClient.DEFAULT_LIMIT + 5 }
        val voted = (feed.viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts.drop(LemmyApiClient.DEFAULT_LIMIT)
            .single { it.post.id == posts.last().post.id }
        val onServer = runBlocking { server.fetchPost(null, Either.Left(voted.post.id), true) }.getOrThrow().postView.counts.score
        // The server's score and the score in the reloaded second page must both be -1.
        assertEquals(listOf(-1, -1), listOf(onServer, voted.counts.score))

        // Another sort shows its feed from the top, not where the last one was scrolled to.
        feed.binding.sortButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.sort_order_old))
        waitUntil {
            (feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts?.first()?.post?.name == "Welcome to the stand-in"
        }
        // Running the main looper's pending work and laying out again lets the list apply the new
        // feed before the first visible row is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        recycler.layout(0, 0, 1080, 1920)
        assertEquals(0, (recycler.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition())
    }

    /** A first page of hidden posts alone does not end the feed: the next page is read. */
    @Test
    fun aPageOfHiddenPostsAloneLoadsTheNextOne() {
        // Exactly one page of new posts: the seeded post is the only one left for the second page.
        adminPosts(List(LemmyApiClient.DEFAULT_LIMIT) { "Post $it" })
        val controller = launchMainActivityController()
        val activity = controller.get()
        var feed = feedOf(activity)
        fun loaded() = feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded
        waitUntil { loaded()?.posts?.size == LemmyApiClient.DEFAULT_LIMIT }
        val hidden = loaded()!!.posts.map { it.post.id }
        // The hide manager is reached through the Hilt component; posts are hidden by id together
        // with their instance.
        val hidePosts = (activity.application as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent()
            .let { it as unnamed.DaggerAppComponent }.hidePostsManagerProvider.get()
        runBlocking { hidden.forEach { hidePosts.hidePost(it, standIn.origin()) } }

        // The app started again shows the post of the second page.
        controller.pause().stop().destroy()
        feed = feedOf(org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // One post remains and hasMore is false, so the feed read the second page instead of
        // stopping at an empty first page.
        waitUntil { loaded()?.let { it.posts.size == 1 && !it.hasMore } == true }
        assertTrue(loaded()!!.posts.single().post.id !in hidden)
    }

    @Test
    fun theHomePagesListingMenuSwitchesTheInstanceWideFeed() {
        val activity = launchMainActivity()
        val feed = feedOf(activity)
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
        // The listing button is visible on the home feed.
        assertEquals(View.VISIBLE, feed.binding.listingButton.visibility)

        feed.binding.listingButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Choosing Local switches the feed's community ref to CommunityRef.Local, which the wait
        // below checks.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.listing_local))
        waitUntil {
            feed.viewModel.currentCommunityRef.value is CommunityRef.Local &&
                feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded
        }
        // The stand-in's post is local to it.
        val posts = (feed.viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts
        assertEquals(listOf("Welcome to the stand-in"), posts.map { it.post.name })
        // The button's label follows the chosen listing.
        assertEquals("Local", feed.binding.listingButton.text.toString())
    }

    /**
     * A refresh that failed over the posts already shown says so; its Retry then shows the
     * spinner while the feed loads again, not the error and Retry it replaces.
     */
    @Test
    fun retryOverShownPostsShowsTheSpinnerNotTheOldError() {
        val activity = launchMainActivity()
        val feed = feedOf(activity)
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
        // The server goes away after a successful load, so the reload that the sort choice starts
        // fails over posts that are already shown.
        standIn.stop()
        feed.binding.sortButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.sort_order_new))
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Failed }
        // Collects the visible leaf views; a hidden group hides its whole subtree, so views under
        // it are never returned.
        fun shown(view: View): List<View> =
            if (view.visibility != View.VISIBLE) emptyList()
            else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else listOf(view)
        // single() requires exactly one visible Button in the loading view: the Retry.
        val retry = shown(feed.binding.loadingView).filterIsInstance<android.widget.Button>().single()

        retry.performClick()

        // Checked right after the click with no wait: the state is already Loading and the only
        // visible view left is the ProgressBar.
        assertTrue(feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loading)
        assertEquals(
            listOf(android.widget.ProgressBar::class.java),
            shown(feed.binding.loadingView).map { it.javaClass })
        // The server is still down, so the retry fails too and Retry shows again.
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Failed }
        assertTrue(shown(feed.binding.loadingView).any { it is android.widget.Button })
    }

    /** A feed the server can't be reached for says so, as the other lists do, not the client's raw error. */
    @Test
    fun aFailedLoadIsShownAndSaysTheServerCannotBeReached() {
        // Stopped before launch, so the very first load fails and no post is ever shown.
        standIn.stop()
        val activity = launchMainActivity()
        val feed = feedOf(activity)
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Failed }
        assertEquals(View.VISIBLE, feed.binding.loadingView.visibility)
        assertEquals(0, feed.binding.recyclerView.adapter!!.itemCount)
        // Unlike shown above, only leaf TextViews are checked for visibility here; a Button is a
        // TextView too, so its label can be collected as well.
        fun texts(view: View): List<String> =
            if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? android.widget.TextView)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString())
        // The first visible text must be the posts error message built around the network error
        // string.
        assertEquals(
            activity.getString(R.string.error_loading_posts, activity.getString(R.string.error_network)),
            texts(feed.binding.loadingView).first())
    }
}
