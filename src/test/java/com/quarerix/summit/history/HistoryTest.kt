/*
 * Drives the history screen, reached through settings, against LemmyStandIn servers. Visits are
 * recorded in three ways: by opening a post page, by calling the history manager directly, or by
 * inserting rows straight through its DAO. The tests then check the listed titles, the order after
 * a repeat visit, clearing, search, the off switch, the entry limit, and that an entry reopens its
 * post on the instance it was recorded from.
 */
package com.quarerix.summit.history

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.SearchAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import com.quarerix.summit.settings.row
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * A post viewed shows in the history (settings -> History -> View history) and opens again, on
 * its own instance.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  /**
   * Each click is followed by idle, so the next primaryNavigationFragment is the screen just
   * opened. The last wait also requires HistoryFragment to be resumed before its binding is used.
   */
  private fun openHistory(): HistoryFragment {
    val navController = app.activity.getNavController()!!
    navController.navigate(R.id.action_global_settingsFragment)
    app.idle()
    val host = app.activityNavHost().childFragmentManager
    val settings = host.primaryNavigationFragment as com.quarerix.summit.settings.SettingsFragment
    settings.binding.recyclerView.row("History").performClick()
    app.idle()
    val historySettings = host.primaryNavigationFragment as com.quarerix.summit.settings.history.SettingsHistoryFragment
    historySettings.binding.recyclerView.row("View history").performClick()
    waitUntil { host.primaryNavigationFragment is HistoryFragment && host.primaryNavigationFragment!!.isResumed }
    return host.primaryNavigationFragment as HistoryFragment
  }

  /**
   * Reads the title text of every row. The last row is always "Clear history", so every expected
   * list ends with it.
   */
  private fun titles(history: HistoryFragment) =
      rowsOf(history.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() }

  @Test
  fun aViewedPostShowsInHistoryAndOpensAgain() {
    // The post is created on the server before the app starts.
    val post = app.post(app.alice, "Remember me")
    app.start()
    app.activity.launchPage(PostRef(app.standIn.origin(), post.post.id))
    app.waitForPage { it is PostTabbedFragment }
    val manager = app.component().historyManagerProvider.get()
    // The visit is recorded asynchronously, so the history is opened only once an entry exists.
    waitUntil { runBlocking { manager.getHistory() }.isNotEmpty() }

    val history = openHistory()
    waitUntil { titles(history) == listOf("Remember me", "Clear history") }

    rowsOf(history.binding.recyclerView)[0].performClick()
    val page = app.waitForPage { it is PostTabbedFragment }
    // The page is given the post's id as its "id" argument.
    assertEquals(post.post.id, page.requireArguments().getInt("id"))
  }

  @Test
  fun anEntryOfAnotherInstanceOpensThatInstancesPost() {
    // This is a second server. The finally block stops it even if an assertion fails.
    val elsewhere = LemmyStandIn.start()
    try {
      // Both instances hold a post of the same id.
      val here = app.post(app.alice, "Over here")
      val client = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(elsewhere.origin()) }
      val token = runBlocking { client.login(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD, null) }.getOrThrow()
      val alice = Account(1, true, elsewhere.origin(), LemmyStandIn.USER_NAME, null, token, 0, 0)
      val community = runBlocking { client.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), false) }.getOrThrow()
      val there = runBlocking { client.createPost(alice, community.communityView.community.id, "Over there", null, null, false) }.getOrThrow()
      // Equal ids mean a page opened on the wrong instance would load "Over here", so the wait on
      // "Over there" below shows which instance was asked.
      assertEquals(here.post.id, there.post.id)

      app.start()
      // The visit is recorded without opening the page, so no post is loaded before the click.
      runBlocking { app.component().historyManagerProvider.get().recordPostVisit(PostRef(elsewhere.origin(), there.post.id), "Over there") }
      val history = openHistory()
      waitUntil { titles(history) == listOf("Over there", "Clear history") }
      // The row's header shows the instance the entry was recorded from.
      assertEquals(elsewhere.origin(), SearchResultItemBinding.bind(rowsOf(history.binding.recyclerView)[0]).headerText.text.toString())
      rowsOf(history.binding.recyclerView)[0].performClick()
      val page = app.waitForPage { it is PostTabbedFragment }
      val post = page.childFragmentManager.findFragmentById(R.id.post_tabbed_container) as PostFragment
      waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.postView?.post?.name == "Over there" }
    } finally {
      elsewhere.stop()
    }
  }

  @Test
  fun aPostOpenedAgainMovesUpOnceAndClearingEmptiesTheHistory() {
    app.start()
    val manager = app.component().historyManagerProvider.get()
    val origin = app.standIn.origin()
    runBlocking {
      manager.recordPostVisit(PostRef(origin, 1), "First")
      manager.recordPostVisit(PostRef(origin, 2), "Second")
      // Visited again a little later: visits within one millisecond keep the order of their first visits.
      Thread.sleep(5)
      manager.recordPostVisit(PostRef(origin, 1), "First")
    }
    val history = openHistory()
    // Newest first: First was revisited last, so it moves above Second and is still listed only
    // once.
    waitUntil { titles(history) == listOf("First", "Second", "Clear history") }

    // Clicking the last row, Clear history, empties the list. The loading view then shows "No
    // history yet", and no rows remain.
    rowsOf(history.binding.recyclerView).last().performClick()
    waitUntil { shownTexts(history.binding.loadingView) == listOf("No history yet") }
    assertEquals(0, rowsOf(history.binding.recyclerView).size)
  }

  @Test
  fun theSearchNarrowsTheHistoryToTheTitlesHoldingTheText() {
    app.start()
    val manager = app.component().historyManagerProvider.get()
    val origin = app.standIn.origin()
    runBlocking {
      manager.recordPostVisit(PostRef(origin, 1), "Cats are great")
      manager.recordPostVisit(PostRef(origin, 2), "Dogs are fine")
      manager.recordPostVisit(PostRef(origin, 3), "More CATS")
    }
    val history = openHistory()
    // Three entries plus the clear row.
    waitUntil { titles(history).size == 4 }
    val search = history.binding.toolbar.menu.findItem(R.id.history_search)
    search.expandActionView()
    val searchView = search.actionView as androidx.appcompat.widget.SearchView

    searchView.setQuery("cat", false)
    // The search ignores case and matches inside titles, keeping newest first. "Dogs are fine" is
    // dropped.
    waitUntil { titles(history) == listOf("More CATS", "Cats are great", "Clear history") }
    searchView.setQuery("birds", false)
    // With no match, the loading view shows "No results".
    waitUntil { shownTexts(history.binding.loadingView) == listOf("No results") }
    searchView.setQuery("", false)
    // An empty query restores every entry.
    waitUntil { titles(history) == listOf("More CATS", "Dogs are fine", "Cats are great", "Clear history") }
  }

  @Test
  fun nothingIsRecordedWhileHistoryIsOff() {
    app.start()
    val component = app.component()
    // With the preference off, recordPostVisit stores nothing, so getHistory stays empty.
    component.appPreferencesProvider.get().isHistoryEnabled = false
    runBlocking { component.historyManagerProvider.get().recordPostVisit(PostRef(app.standIn.origin(), 1), "Unseen") }
    assertEquals(emptyList<HistoryEntry>(), runBlocking { component.historyManagerProvider.get().getHistory() })
  }

  @Test
  fun pastTheLimitTheOldestEntriesAreDropped() {
    app.start()
    val component = app.component()
    val dao = component.mainDatabaseProvider.get().historyDao()
    val origin = app.standIn.origin()
    runBlocking {
      // The DAO fills the table to exactly MAX_ENTRIES, bypassing the manager. The one visit
      // recorded through the manager then exceeds the limit.
      for (i in 1..HistoryManager.MAX_ENTRIES) dao.insert(HistoryEntry(0, i.toLong(), origin, i, "Post $i"))
      component.historyManagerProvider.get().recordPostVisit(PostRef(origin, 5000), "Newest")
    }
    // After the limit is exceeded, the count is back at MAX_ENTRIES. "Newest" is first and "Post
    // 2" is last, so "Post 1", the oldest, was dropped.
    val kept = runBlocking { dao.getHistory() }
    assertEquals(HistoryManager.MAX_ENTRIES, kept.size)
    assertEquals("Newest", kept.first().title)
    assertEquals("Post 2", kept.last().title)
  }
}
