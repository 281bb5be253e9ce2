package com.quarerix.summit.main

import com.quarerix.summit.db.MainDatabase
import android.content.Intent
import android.content.res.Configuration
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.BaseTheme
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import org.robolectric.shadows.ShadowToast
import unnamed.CommunityFragmentArgs
import unnamed.PreferencesStore
import unnamed.PreferencesRepository

/** The app starts and MainActivity shows the main fragment with the feed in it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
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

    @Test
    fun startsOnTheMainFragmentShowingTheFeed() {
        val activity = launchMainActivity()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.mainFragment, navHost.navController.currentDestination?.id)
        val mainFragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment

        val inner = mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        assertEquals(R.id.communityFragment, inner.navController.currentDestination?.id)
        assertTrue(inner.childFragmentManager.primaryNavigationFragment is CommunityFragment)

        waitUntil { activity.viewModel.ready.value == true }

        // The screens opened over the main fragment: the communities list and the areas' graphs.
        val graph = navHost.navController.graph
        assertEquals(R.id.communitiesFragment, graph.getAction(R.id.action_global_communitiesFragment)?.destinationId)
        assertEquals(R.id.settingsFragment, graph.getAction(R.id.action_global_settingsFragment)?.destinationId)
        // The areas' graphs are merged in: their screens are the main graph's own.
        assertSame(graph, graph.findNode(R.id.settingsFragment)?.parent)
        assertSame(graph, graph.findNode(R.id.inboxTabbedFragment)?.parent)
    }

    @Test
    fun theStoredBaseThemeHoldsFromTheStart() {
        AppPreferences(PreferencesStore(RuntimeEnvironment.getApplication()).preferences).baseTheme = BaseTheme.Light
        val light = launchMainActivity()
        assertEquals(Configuration.UI_MODE_NIGHT_NO, light.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

        AppPreferences(PreferencesStore(RuntimeEnvironment.getApplication()).preferences).baseTheme = BaseTheme.Dark
        val dark = launchMainActivity()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun aLinkOpenedWithTheAppOpensItsPage() {
        val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }
        val post = runBlocking { server.fetchPosts(null, null, SortType.New, ListingType.All, 1, null, null, true) }
            .getOrThrow().posts.single().post
        val app = RuntimeEnvironment.getApplication()
        val postLink = Intent(Intent.ACTION_VIEW, Uri.parse(standIn.origin() + "/post/" + post.id)).setClass(app, MainActivity::class.java)

        val activity = launchMainActivity(postLink)
        waitUntil { activity.getPageNavController()?.currentDestination?.id == R.id.postTabbedFragment }
        assertEquals(post.id, activity.getPageNavController()!!.currentBackStackEntry!!.arguments!!.getInt("id"))
        // Below it, the feed the app started on; on screen, the post the stand-in holds.
        assertEquals(R.id.communityFragment, activity.getPageNavController()!!.previousBackStackEntry!!.destination.id)
        waitUntil { shownTexts(activity.window.decorView).contains(post.name) }
    }

    @Test
    fun aCommunityLinkOpensTheCommunitysFeed() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(standIn.origin() + "/c/general")).setClass(app, MainActivity::class.java)
        val activity = launchMainActivity(link)
        waitUntil { activity.getPageNavController()?.previousBackStackEntry != null }
        val entry = activity.getPageNavController()!!.currentBackStackEntry!!
        assertEquals(R.id.communityFragment, entry.destination.id)
        val ref = CommunityFragmentArgs.fromBundle(entry.arguments!!).communityRef as CommunityRef.CommunityRefByName
        assertEquals("general", ref.name)
    }

    /** A page opened from a screen over the main fragment closes that screen and goes above the pages open before it. */
    @Test
    fun aPageOpenedFromTheSettingsGoesAboveTheOpenPages() {
        val activity = launchMainActivity()
        waitUntil { activity.viewModel.ready.value == true }
        activity.launchPage(CommunityRef.CommunityRefByName("general", standIn.origin()))
        activity.getNavController()!!.navigate(R.id.action_global_settingsFragment)
        shadowOf(Looper.getMainLooper()).idle()

        activity.launchPage(CommunityRef.CommunityRefByName("other", standIn.origin()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, activity.getNavController()!!.currentDestination!!.id)
        val pages = activity.getPageNavController()!!
        val names = pages.currentBackStack.value.filter { it.destination.id == R.id.communityFragment }.mapNotNull { entry ->
            (CommunityFragmentArgs.fromBundle(entry.arguments!!).communityRef as? CommunityRef.CommunityRefByName)?.name
        }
        assertEquals(listOf("general", "other"), names)
    }

    /** The nav bar opens the app's main screens; home goes back to the feed the app started on. */
    @Test
    fun theNavBarOpensTheMainScreens() {
        val activity = launchMainActivity()
        waitUntil { activity.viewModel.ready.value == true }
        activity.launchPage(CommunityRef.CommunityRefByName("general", standIn.origin()))
        fun tap(item: Int) {
            activity.binding.navBarContainer.findViewById<View>(item)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        tap(R.id.youFragment)
        assertEquals(R.id.youFragment, activity.getNavController()!!.currentDestination!!.id)
        tap(R.id.settingsFragment)
        assertEquals(R.id.settingsFragment, activity.getNavController()!!.currentDestination!!.id)
        // The settings hub takes the whole height; back on the You screen, the bar shows it again.
        assertEquals(View.GONE, activity.binding.navBarContainer.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.youFragment, activity.getNavController()!!.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.binding.navBarContainer.visibility)
        assertEquals(R.id.youFragment, (activity.binding.navBarContainer.getChildAt(0) as BottomNavigationView).selectedItemId)
        tap(R.id.searchHomeFragment)
        assertEquals(R.id.mainFragment, activity.getNavController()!!.currentDestination!!.id)
        assertEquals(R.id.searchHomeFragment, activity.getPageNavController()!!.currentDestination!!.id)
        // Back from the search page, the feed shows and the bar marks home; search again for what follows.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.communityFragment, activity.getPageNavController()!!.currentDestination!!.id)
        assertEquals(R.id.mainFragment, (activity.binding.navBarContainer.getChildAt(0) as BottomNavigationView).selectedItemId)
        tap(R.id.searchHomeFragment)
        tap(R.id.filteredPostsAndCommentsTabbedFragment)
        assertEquals(R.id.filteredPostsAndCommentsTabbedFragment, activity.getPageNavController()!!.currentDestination!!.id)

        tap(R.id.mainFragment)
        val pages = activity.getPageNavController()!!
        assertEquals(R.id.communityFragment, pages.currentDestination!!.id)
        assertEquals(null, pages.previousBackStackEntry)
    }

    /** A post of another instance would open the current instance's post of the same id: it is not opened. */
    @Test
    fun aLinkToNoPageOrToAnotherInstancesPostLeavesTheFeedAndSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        val elsewhere = "https://elsewhere.example/post/1"
        val other = launchMainActivity(Intent(Intent.ACTION_VIEW, Uri.parse(elsewhere)).setClass(app, MainActivity::class.java))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.link_not_opened, elsewhere), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.communityFragment, other.getPageNavController()?.currentDestination?.id)
        ShadowToast.reset()

        val link = standIn.origin() + "/instances"
        val activity = launchMainActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.link_not_opened, link), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.communityFragment, activity.getPageNavController()?.currentDestination?.id)
    }
}

/** The texts of the text views shown under [view]. */
private fun shownTexts(view: View): List<String> =
    when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

/**
 * Runs the main looper (moving its clock on, for delayed work) until [condition] holds, giving
 * background work up to a minute (CI machines may be slow).
 */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Runs [block] while [server] holds its answers (its state stays locked), then lets them go. */
fun <T> whileAnswersHeld(server: standin.LemmyStandIn, block: () -> T): T {
    val release = java.util.concurrent.CountDownLatch(1)
    val locked = java.util.concurrent.CountDownLatch(1)
    val holder = Thread { synchronized(server.state) { locked.countDown(); release.await() } }
    holder.start()
    locked.await()
    try {
        return block()
    } finally {
        release.countDown()
        holder.join()
    }
}

/** What the app's coroutines throw on the main thread during [block]; on a device each ends the app. */
fun crashesDuring(block: () -> Unit): List<Throwable> {
    val crashes = java.util.Collections.synchronizedList(ArrayList<Throwable>())
    val mainThread = Thread.currentThread()
    val handler = mainThread.uncaughtExceptionHandler
    mainThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
    try { block() } finally { mainThread.uncaughtExceptionHandler = handler }
    return crashes.toList()
}

/** Runs the main looper for about a second, so that late answers have had their time to land. */
fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

/**
 * Starts MainActivity as the launcher does (or as Android does for [intent]). The app keeps one database per process
 * (MainDatabase.instance) while Robolectric starts a new application for each test, so the
 * database of an earlier test is closed and forgotten first.
 */
fun launchMainActivity(intent: Intent? = null): MainActivity = launchMainActivityController(intent).get()

/** As [launchMainActivity], with the controller that can make the activity again. */
fun launchMainActivityController(intent: Intent? = null): ActivityController<MainActivity> {
    // A test that names no instance gets one where nothing listens, so no test leaves the machine.
    val preferences = unnamed.PreferencesStore(RuntimeEnvironment.getApplication()).preferences
    if (!preferences.contains(unnamed.PreferencesRepository.KEY_GUEST_INSTANCE)) {
        preferences.edit().putString(unnamed.PreferencesRepository.KEY_GUEST_INSTANCE, "http://127.0.0.1:9").commit()
    }
    MainDatabase.instance?.close()
    MainDatabase.instance = null
    // FileProvider keeps each authority's folders (under the earlier test's application) for the process.
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }
        .let { (it.get(null) as java.util.HashMap<*, *>).clear() }
    // A theme switch (AppCompatDelegate.setDefaultNightMode) recreates every activity AppCompat
    // knows of: forget earlier tests' activities.
    androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }
        .let { (it.get(null) as MutableCollection<*>).clear() }
    // So does AppCompat's night mode, which an earlier test's theme choice set.
    androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode")
        .apply { isAccessible = true }
        .setInt(null, androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    // WorkManager keeps its instance (made from the earlier test's application) for the process too.
    androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance")
        .apply { isAccessible = true }
        .set(null, null)
    androidx.work.impl.WorkManagerImpl.setDelegate(null)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}
