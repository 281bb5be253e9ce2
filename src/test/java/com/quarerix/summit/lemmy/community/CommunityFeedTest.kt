package com.quarerix.summit.lemmy.community

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LemmyStandIn
import unnamed.PostListItemBinding
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** J02: the home feed lists the posts the server holds, newest activity first. */
@RunWith(RobolectricTestRunner::class)
class CommunityFeedTest {
    private lateinit var standIn: LemmyStandIn

    @Before
    fun setUp() {
        standIn = LemmyStandIn.start()
        PreferencesStore(RuntimeEnvironment.getApplication()).preferences.edit()
            .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
            .commit()
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private fun feedOf(activity: MainActivity): CommunityFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val mainFragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        val inner = mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        return inner.childFragmentManager.primaryNavigationFragment as CommunityFragment
    }

    @Test
    fun homeFeedListsThePostsOfTheInstance() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = feedOf(activity)
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }

        val recycler = feed.binding.recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        assertEquals(1, recycler.adapter!!.itemCount)
        val row = PostListItemBinding.bind(recycler.getChildAt(0))
        assertEquals("Welcome to the stand-in", row.title.text.toString())
        assertEquals("general · admin", row.headerText.text.toString())
        assertEquals(View.GONE, feed.binding.loadingView.visibility)
    }

    @Test
    fun launchingACommunityPageShowsThatCommunitysFeed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { feedOf(activity).viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }

        activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, null))
        waitUntil {
            val feed = feedOf(activity)
            feed.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName &&
                feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded
        }
        val posts = (feedOf(activity).viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts
        assertEquals(listOf("Welcome to the stand-in"), posts.map { it.post.name })
        assertEquals(LemmyStandIn.COMMUNITY_NAME, posts.single().community.name)
    }

    @Test
    fun aFailedLoadIsShown() {
        standIn.stop()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = feedOf(activity)
        waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Failed }
        assertEquals(View.VISIBLE, feed.binding.loadingView.visibility)
        assertEquals(0, feed.binding.recyclerView.adapter!!.itemCount)
    }
}
