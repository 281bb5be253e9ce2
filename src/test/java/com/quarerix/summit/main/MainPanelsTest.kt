/*
 * Checks the swipe-driven start panel of MainFragment's OverlappingPanelsLayout in a running
 * MainActivity whose guest instance is a LemmyStandIn server. The swipe and tap helpers feed
 * synthetic MotionEvent sequences into the gesture layout. Each helper then moves the main
 * looper's clock on by a second, so the panel has settled before selectedPanel is read. A swipe
 * from 10% to 80% of the width opens the start panel on the feed, and a tap near the right edge
 * closes it. On a post page the same swipe is ignored, and after going back to the feed it opens
 * the panel again.
 */
package com.quarerix.summit.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.discord.panels.OverlappingPanelsLayout.Panel
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** The main fragment's start panel slides in over a swipe on the feed, and stays shut on other pages. */
@RunWith(RobolectricTestRunner::class)
class MainPanelsTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private lateinit var standIn: LemmyStandIn

    @Before
    fun setUp() {
        standIn = LemmyStandIn.start()
        // Committed before launchMainActivity, which writes its own fallback instance only when
        // this key is absent.
        PreferencesStore(RuntimeEnvironment.getApplication()).preferences.edit()
            .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
            .commit()
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    @Test
    fun theStartPanelOpensOnTheFeedOnlyAndATapOnTheFeedClosesIt() {
        val activity = launchMainActivity()
        waitUntil { activity.viewModel.ready.value == true }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val mainFragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        val panels = mainFragment.binding.gestureLayout
        // The swipe coordinates are fractions of the width, which is zero until the layout has
        // been measured.
        waitUntil { panels.width > 0 }

        // On a 1000-pixel-wide layout this drags from x=100 to x=800, starting near the left edge.
        swipe(panels, panels.width * 0.1f, panels.width * 0.8f)
        assertEquals(Panel.START, panels.selectedPanel)
        assertEquals(View.VISIBLE, mainFragment.binding.startPanel.visibility)

        // A tap on the part of the feed still shown closes the panel.
        tap(panels, panels.width - 10f)
        // CENTER is the feed again; the shut start panel is INVISIBLE rather than GONE.
        assertEquals(Panel.CENTER, panels.selectedPanel)
        assertEquals(View.INVISIBLE, mainFragment.binding.startPanel.visibility)

        // On a post's page the panel stays shut ...
        val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }
        // Fetched directly from the server with a separate client, so the post's id is known
        // without touching the app's feed.
        val post = runBlocking { server.fetchPosts(null, null, SortType.New, ListingType.All, 1, null, null, true) }
            .getOrThrow().posts.first().post
        activity.launchPage(PostRef(standIn.origin(), post.id))
        waitUntil { activity.getPageNavController()?.currentDestination?.id == R.id.postTabbedFragment }
        swipe(panels, panels.width * 0.1f, panels.width * 0.8f)
        assertEquals(Panel.CENTER, panels.selectedPanel)

        // ... and back on the feed it follows swipes again.
        activity.onBackPressedDispatcher.onBackPressed()
        // The inner nav host holds the pages; the feed must be resumed again before a swipe on it
        // is expected to count.
        val pages = mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        waitUntil { (pages.childFragmentManager.primaryNavigationFragment as? CommunityFragment)?.isResumed == true }
        swipe(panels, panels.width * 0.1f, panels.width * 0.8f)
        assertEquals(Panel.START, panels.selectedPanel)
    }

    private fun swipe(view: View, fromX: Float, toX: Float) {
        // All events share the view's vertical middle, so only horizontal motion takes place.
        val y = view.height / 2f
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0))
        // Ten MOVE events 16 ms apart split the drag evenly: with fromX=100 and toX=800, step 3
        // lands at 100 + 700*3/10 = 310.
        for (step in 1..10) {
            val x = fromX + (toX - fromX) * step / 10
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // UP at 176 ms comes one interval after the last MOVE at 160 ms, keeping event times
        // increasing.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 176L, MotionEvent.ACTION_UP, toX, y, 0))
        // Moving the looper clock a second on lets delayed work started by the release run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun tap(view: View, x: Float) {
        val y = view.height / 2f
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        // DOWN and UP 50 ms apart at one point, with no movement in between, make a tap rather
        // than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50L, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
