/*
 * Tests the local statistics screens against SearchAppDriver. Events are recorded either by using
 * the app, or directly through the tracking manager and the tracked-event DAO. The stats screens
 * are then opened through settings or by navigating with bundle arguments, and their RecyclerView
 * rows are read as title and body pairs. eventCount reads the stored event count to tell when a
 * visit was saved. top waits until a fragment of the wanted type is the resumed primary navigation
 * fragment. The driver is created with each test instance and stopped after each test.
 */
package com.quarerix.summit.localTracking

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quarerix.summit.api.dto.lemmy.Register
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.person.PersonTabbedFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.localTracking.screen.LocalStatsFragment
import com.quarerix.summit.localTracking.screen.community.LocalStatsCommunityDialogFragment
import com.quarerix.summit.localTracking.screen.list.LocalStatsListFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.SearchAppDriver
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.titles
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CommunityFragmentArgs
import unnamed.TrackedEventEntry

/**
 * What the app counts on the device (posts and communities viewed) shows in the local stats,
 * whose communities and people open their pages.
 */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class LocalStatsTest {
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  private fun tracking() = app.component().localTrackingManagerProvider.get()

  /**
   * Counts the stored tracked events by running the DAO's suspend count under runBlocking.
   */
  private fun eventCount() = runBlocking { app.component().mainDatabaseProvider.get().trackedEventDao().count() }

  /**
   * reified lets the wait check the fragment type at run time. Waiting for isResumed ensures its
   * binding is ready before the cast.
   */
  private inline fun <reified T : Fragment> top(): T {
    val host = app.activityNavHost().childFragmentManager
    waitUntil { host.primaryNavigationFragment.let { it is T && it.isResumed } }
    return host.primaryNavigationFragment as T
  }

  /** Settings -> "Local statistics", as a user opens the stats. */
  private fun openStats(): LocalStatsFragment {
    // Opens settings, idles, and taps the "Local statistics" row; the return type makes top() wait
    // for LocalStatsFragment.
    app.activity.getNavController()!!.navigate(R.id.action_global_settingsFragment)
    app.idle()
    top<com.quarerix.summit.settings.SettingsFragment>().binding.recyclerView.row("Local statistics").performClick()
    return top()
  }

  @Test
  fun aViewedPostShowsInTheStatsAndItsCommunityOpensFromThere() {
    val post = app.post(app.alice, "Counted post")
    app.start()
    app.activity.launchPage(PostRef(app.standIn.origin(), post.post.id))
    app.waitForPage { it is PostTabbedFragment }
    // One event is stored: the view of the post.
    waitUntil { eventCount() == 1 }

    val stats = openStats()
    val list = stats.binding.recyclerView
    // The rows are a section heading, the post's community, and then the people section's heading.
    waitUntil { list.titles().take(3) == listOf("Communities you read most", "general", "People you interact with most") }
    // The author's name is asked of the server; the row shows it once known.
    waitUntil { list.titles().getOrNull(3)?.startsWith("alice@") == true }
    // The author's page opens above the stats, which back shows again.
    list.row(list.titles()[3]).performClick()
    // Person pages opened from the stats carry a complete ref whose name is the author's.
    assertEquals("alice", (top<PersonTabbedFragment>().args.value.personRef as PersonRef.PersonRefComplete).name)
    app.activity.onBackPressedDispatcher.onBackPressed()
    // Waits until the stats page is the resumed top fragment again.
    top<LocalStatsFragment>()
    // So does the row of the full list of people, which back shows again.
    list.row("People you interact with most").performClick()
    val people = top<LocalStatsListFragment>().binding.recyclerView
    waitUntil { people.titles().firstOrNull()?.startsWith("alice@") == true }
    people.row(people.titles()[0]).performClick()
    top<PersonTabbedFragment>()
    app.activity.onBackPressedDispatcher.onBackPressed()
    top<LocalStatsListFragment>()
    app.activity.onBackPressedDispatcher.onBackPressed()
    top<LocalStatsFragment>()

    list.row("general").performClick()
    val page = app.waitForPage { it is CommunityFragment }
    assertEquals("general", (CommunityFragmentArgs.fromBundle(page.requireArguments()).communityRef as CommunityRef.CommunityRefByName).name)
    // Opening the community's page counts as a visit of it.
    waitUntil { eventCount() == 2 }
  }

  /** Neither a turn of the screen nor Back from a post on a community's page is a new visit of it. */
  @Test
  fun backOnACommunitysPageFromAPostAfterARotationIsNoNewVisitOfIt() {
    val post = app.post(app.alice, "Read from the community")
    // A controller is kept, instead of using app.start, so the activity can be recreated later in
    // the test.
    val controller = com.quarerix.summit.main.launchMainActivityController()
    app.activity = controller.get()
    waitUntil { app.activity.viewModel.ready.value == true }
    val general = CommunityRef.CommunityRefByName("general", app.standIn.origin())
    app.activity.launchPage(general)
    app.waitForPage { it is CommunityFragment && CommunityFragmentArgs.fromBundle(it.requireArguments()).communityRef == general }
    // The first community visit is stored.
    waitUntil { eventCount() == 1 }
    // The screen turns while the community's page shows: the activity is made again.
    controller.recreate()
    app.activity = controller.get()
    app.waitForPage { it is CommunityFragment }
    app.activity.launchPage(PostRef(app.standIn.origin(), post.post.id))
    app.waitForPage { it is PostTabbedFragment }
    // Two events: the community visit and the post view. The recreation added no visit.
    waitUntil { eventCount() == 2 }
    app.activity.onBackPressedDispatcher.onBackPressed()
    app.waitForPage { it is CommunityFragment }
    app.idle()

    // Navigates straight to the list of frequented communities, passing its type in the bundle.
    app.activity.getNavController()!!.navigate(
        R.id.localStatsListFragment, bundleOf("type" to LocalStatsListFragment.LocalStatsListType.FrequentedCommunities))
    val frequented = top<LocalStatsListFragment>()
    waitUntil { texts(frequented).isNotEmpty() }
    // "1 time" shows that neither the rotation nor the Back to the community page counted as
    // another visit.
    assertEquals(listOf("general" to "1 time"), texts(frequented))
  }

  @Test
  fun theStatsMenuOpensTheSettingsOfLocalStats() {
    app.start()
    val stats = openStats()
    stats.binding.toolbar.menu.performIdentifierAction(R.id.settings, 0)
    top<com.quarerix.summit.settings.localTrackingEvents.SettingsLocalTrackingEventsFragment>()
    // Back shows the settings the page was linked through; they don't open the linked page again.
    app.activity.onBackPressedDispatcher.onBackPressed()
    app.idle()
    // Back leads to SettingsFragment, not to the stats page again.
    assertTrue(app.activityNavHost().childFragmentManager.primaryNavigationFragment is com.quarerix.summit.settings.SettingsFragment)
  }

  @Test
  fun theListsCountViewsVotesAndRepliesOfTheAccountInUseOnly() {
    app.start()
    // Communities on an outside host, recorded only on the device.
    val a = CommunityRef.CommunityRefByName("a", "x.example")
    val b = CommunityRef.CommunityRefByName("b", "x.example")
    runBlocking {
      val t = tracking()
      // Community visits count only views with no post: a has 2 (these two), while b has 1 because
      // its second view carries a post. People: 9001 has a view and an upvote, 2; 9002 has the
      // reply only, 1.
      t.track(TrackingEvent(TrackedAction.VIEW, a))
      t.track(TrackingEvent(TrackedAction.VIEW, b))
      t.track(TrackingEvent(TrackedAction.VIEW, a))
      t.track(TrackingEvent(TrackedAction.VIEW, b, postId = 1, personId = 9001))
      t.track(TrackingEvent(TrackedAction.UPVOTE, b, postId = 1, personId = 9001))
      t.track(TrackingEvent(TrackedAction.REPLY, a, postId = 2, personId = 9002))
      // Not interactions: clearing a vote, deleting a reply, one's own post.
      t.track(TrackingEvent(TrackedAction.CLEAR_VOTE, a, postId = 2, personId = 9002))
      t.track(TrackingEvent(TrackedAction.DELETE_REPLY, a, postId = 2, personId = 9002))
      t.track(TrackingEvent(TrackedAction.POST, a, postId = 3, personId = 9002))
      // Another account's views are not counted for this one.
      val other = TrackingEvent(TrackedAction.VIEW, b)
      // Written straight to the DAO with account 4242 in the second field, and the event
      // CBOR-encoded with TrackingEvent's serializer.
      app.component().mainDatabaseProvider.get().trackedEventDao().insert(
          TrackedEventEntry(0, 4242, System.currentTimeMillis(), TrackedAction.VIEW, Cbor.encodeToByteArray(TrackingEvent.serializer(), other)))
    }
    val stats = openStats()
    waitUntil { stats.binding.recyclerView.titles().firstOrNull() == "Most visited communities" }
    // The overview counts the account in use's visits only, as the full list does.
    assertEquals(listOf("a" to "2 times", "b" to "1 time"), texts(stats.binding.recyclerView).subList(1, 3))
    stats.binding.recyclerView.row("Most visited communities").performClick()
    val frequented = top<LocalStatsListFragment>()
    waitUntil { texts(frequented) == listOf("a" to "2 times", "b" to "1 time") }
    // A community of the list opens its feed.
    frequented.binding.recyclerView.row("a").performClick()
    app.waitForPage { it is CommunityFragment && CommunityFragmentArgs.fromBundle(it.requireArguments()).communityRef == a }

    app.activity.getNavController()!!.navigate(
        R.id.localStatsListFragment, bundleOf("type" to LocalStatsListFragment.LocalStatsListType.UserInteractions))
    // Navigating to the same destination again needs a wait for the primary fragment to change;
    // otherwise top could return the old list.
    waitUntil { app.activityNavHost().childFragmentManager.primaryNavigationFragment !== frequented }
    val people = top<LocalStatsListFragment>()
    // The ids are not on the server, so the rows show "Person #" and the id in place of a name.
    waitUntil { texts(people) == listOf("Person #9001" to "2 times", "Person #9002" to "1 time") }
  }

  /** Every person of the full list gets their name, also past the first 64 asked for at once. */
  @Test
  fun everyPersonOfALongListOfPeopleGetsTheirName() {
    app.start()
    val general = CommunityRef.CommunityRefByName("general", app.standIn.origin())
    // Names reader_01 to reader_70; the %02d zero padding keeps their text order the same as their
    // number order.
    val names = (1..70).map { "reader_%02d".format(it) }
    runBlocking {
      val t = tracking()
      for (name in names) {
        app.server.register(Register(name, "long-password-1", "long-password-1")).getOrThrow()
        val id = app.server.fetchPerson(name, null, 1, 1, null, true, false).getOrThrow().personView.person.id
        // A view carrying a person id counts as one interaction with that person.
        t.track(TrackingEvent(TrackedAction.VIEW, general, postId = 1, personId = id.toLong()))
      }
    }
    app.activity.getNavController()!!.navigate(
        R.id.localStatsListFragment, bundleOf("type" to LocalStatsListFragment.LocalStatsListType.UserInteractions))
    val people = top<LocalStatsListFragment>()
    // The names come one by one from the server, each shown as it comes.
    runCatching { waitUntil { texts(people).size == 70 && texts(people).none { it.first.startsWith("Person #") } } }
    // Drops the host after '@' and expects every name, in the order the people were registered.
    assertEquals(names, texts(people).map { it.first.substringBefore('@') })
  }

  @Test
  fun aCommunitysStatsCountItsViewsAndVotesInTotalAndOverTheLastWeek() {
    app.start()
    val general = CommunityRef.CommunityRefByName("general", "x.example")
    runBlocking {
      val t = tracking()
      t.track(TrackingEvent(TrackedAction.VIEW, general))
      t.track(TrackingEvent(TrackedAction.VIEW, general, postId = 1, personId = 1))
      t.track(TrackingEvent(TrackedAction.UPVOTE, general, postId = 1, personId = 1))
      t.track(TrackingEvent(TrackedAction.VIEW, CommunityRef.CommunityRefByName("other", "x.example")))
      // Ten days ago: counted in the total only.
      val old = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10)
      val dao = app.component().mainDatabaseProvider.get().trackedEventDao()
      for (action in listOf(TrackedAction.VIEW, TrackedAction.DOWNVOTE)) {
        val event = TrackingEvent(action, general, postId = 2, personId = 2)
        dao.insert(TrackedEventEntry(0, -1, old, action, Cbor.encodeToByteArray(TrackingEvent.serializer(), event)))
      }
    }
    app.activity.getNavController()!!.navigate(R.id.localStatsCommunityDialogFragment, bundleOf("communityRef" to general))
    // Assigned inside the wait once the dialog is resumed; non-empty views text means the stats
    // are bound.
    lateinit var dialog: LocalStatsCommunityDialogFragment
    waitUntil {
      val found = app.activityNavHost().childFragmentManager.fragments.filterIsInstance<LocalStatsCommunityDialogFragment>().firstOrNull()
      if (found != null && found.isResumed) dialog = found
      found != null && found.isResumed && found.binding.viewsText.text.isNotEmpty()
    }
    val b = dialog.binding
    assertEquals(listOf("3", "2", "0", "50% up", "1", "100% up"),
        listOf(b.viewsText, b.recentViewsText, b.scoreText, b.scorePercentText, b.scoreRecentText, b.scoreRecentPercentText).map { it.text.toString() })
  }

  private fun texts(list: LocalStatsListFragment): List<Pair<String, String>> = texts(list.binding.recyclerView)

  private fun texts(recycler: androidx.recyclerview.widget.RecyclerView): List<Pair<String, String>> {
    // titles() is called for its effect on the list before the children are read; its result is
    // not used.
    recycler.titles()
    // Only children attached to the RecyclerView are read, so rows scrolled out of view are left
    // out.
    return (0 until recycler.childCount).map {
      val row = com.quarerix.summit.databinding.SearchResultItemBinding.bind(recycler.getChildAt(it))
      row.title.text.toString() to row.bodyText.text.toString()
    }
  }
}
