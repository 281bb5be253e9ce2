package com.quarerix.summit.lemmy.modlogs

import android.widget.RadioButton
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.mod.ModAppDriver
import com.quarerix.summit.lemmy.mod.idle
import com.quarerix.summit.lemmy.mod.textsOf
import com.quarerix.summit.lemmy.mod.viewWithText
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.main.crashesDuring
import com.quarerix.summit.lemmy.modlogs.filter.ModLogsFilterDialogFragment
import com.quarerix.summit.lemmy.modlogs.modEvent.ModEventDialogFragment
import com.quarerix.summit.lemmy.person.PersonTabbedFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.search.rowsOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.ModLogsFragmentArgs

/**
 * The mod log, opened from a feed's "More" menu, lists what moderators did on the
 * stand-in (a removal with its reason); an event opens its details; the filter narrows the log.
 */
@RunWith(RobolectricTestRunner::class)
class ModLogsTest {
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun removalWithAReasonShowsInTheLogAndItsDetails() {
    val admin = app.admin()
    val alice = app.alice()
    val removed = app.post(alice, "Buy cheap watches")
    val locked = app.post(alice, "Heated thread")
    runBlocking {
      app.server.removePost(admin, removed, true, "spam").getOrThrow()
      app.server.lockPost(admin, locked, true).getOrThrow()
    }
    app.start()

    // The community's feed opens the community's log from its "More" menu.
    app.activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, null))
    waitUntil { app.feed().viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName }
    app.chooseInFeedsMoreMenu(R.id.mod_logs)
    val page = app.shown<ModLogsFragment>()
    val community = ModLogsFragmentArgs.fromBundle(page.requireArguments()).communityRef
    assertEquals(LemmyStandIn.COMMUNITY_NAME, (community as CommunityRef.CommunityRefByName).name)
    waitUntil { page.viewModel.items.value.orEmpty().count { it is LoadedState } == 2 }
    idle()
    val texts = rowsOf(page.binding.recyclerView).map { textsOf(it) }
    assertTrue(texts.toString(), texts.any { "Removed post Buy cheap watches in General" in it && "Reason: spam" in it })
    assertTrue(texts.toString(), texts.any { "Locked post Heated thread in General" in it })

    // An event opens its details, which can open the post.
    val removalRow = rowsOf(page.binding.recyclerView).first { "Reason: spam" in textsOf(it) }
    removalRow.performClick()
    val details = app.shownOn<ModEventDialogFragment>(page.childFragmentManager)
    assertEquals("Remove post", details.binding.title.text.toString())
    assertTrue(textsOf(details.binding.actions).containsAll(listOf("Open post", "Open community")))
    details.dismiss()
    idle()

    // The filter keeps the locks only.
    page.binding.filterButton.performClick()
    val filter = app.shownOn<ModLogsFilterDialogFragment>(page.childFragmentManager)
    (viewWithText(filter.binding.actionTypes, "Lock post") as RadioButton).isChecked = true
    filter.binding.applyButton.performClick()
    waitUntil {
      val items = page.viewModel.items.value.orEmpty()
      items.size == 1 && items[0] is LoadedState
    }
    idle()
    val filtered = rowsOf(page.binding.recyclerView).map { textsOf(it) }
    assertTrue(filtered.toString(), filtered.any { row -> row.any { it.startsWith("Showing: Lock post") } })
    assertTrue(filtered.none { row -> row.any { it.startsWith("Removed post") } })

    // The name of the mod who did it narrows the log to that mod's actions.
    rowsOf(page.binding.recyclerView).first { row -> textsOf(row).any { it.startsWith("Locked post") } }
        .requireViewById<android.view.View>(R.id.agent_text).performClick()
    waitUntil {
      idle()
      rowsOf(page.binding.recyclerView).any { row -> textsOf(row).any { it.startsWith("Showing: Lock post, by ") } }
    }
  }

  /**
   * A filter chosen while the log's next page loads shows the filtered log: the cancelled
   * page's answer was written at its old place in the new log (past its end: a crash).
   */
  @Test
  fun aFilterChosenWhileTheNextPageLoadsShowsTheFilteredLog() {
    val admin = app.admin()
    val alice = app.alice()
    val posts = (0..ModLogsLayoutViewModel.PAGE_SIZE).map { app.post(alice, "Thread $it") }
    runBlocking {
      posts.forEach { app.server.lockPost(admin, it, true).getOrThrow() }
      app.server.removePost(admin, posts[0], true, "spam").getOrThrow()
    }
    app.start()
    app.chooseInFeedsMoreMenu(R.id.mod_logs)
    val page = app.shown<ModLogsFragment>()
    waitUntil { page.viewModel.items.value.orEmpty().count { it is LoadedState } == ModLogsLayoutViewModel.PAGE_SIZE + 1 }
    // The server holds its answers while the next page is asked for and the filter is applied.
    val crashes = crashesDuring {
      whileAnswersHeld(app.standIn) {
        page.binding.recyclerView.scrollToPosition(page.adapter!!.itemCount - 1)
        waitUntil { page.viewModel.items.value.orEmpty().lastOrNull() == LoadingState }
        page.binding.filterButton.performClick()
        val filter = app.shownOn<ModLogsFilterDialogFragment>(page.childFragmentManager)
        (viewWithText(filter.binding.actionTypes, "Lock post") as RadioButton).isChecked = true
        filter.binding.applyButton.performClick()
        idle()
      }
      waitUntil { page.viewModel.items.value.orEmpty().let { it.size >= ModLogsLayoutViewModel.PAGE_SIZE && LoadingState !in it } }
      page.binding.recyclerView.scrollToPosition(page.adapter!!.itemCount - 1)
      waitUntil { page.viewModel.items.value.orEmpty().count { it is LoadedState } == ModLogsLayoutViewModel.PAGE_SIZE + 1 }
      idle()
    }
    assertEquals(emptyList<Throwable>(), crashes)
    val events = page.viewModel.items.value.orEmpty()
    assertTrue(events.toString(), events.all { it is LoadedState && it.data is com.quarerix.summit.api.local.ModEvent.ModLockPostViewEvent })
  }

  /**
   * The log is newest first as a whole. Each page holds the next events of every kind, so the
   * second page's locks are newer than the first page's one removal; they were listed under it.
   */
  @Test
  fun theNextPagesNewerEventsAreListedAboveAnEarlierPagesOlderOnes() {
    val admin = app.admin()
    val alice = app.alice()
    val posts = (0 until ModLogsLayoutViewModel.PAGE_SIZE + 5).map { app.post(alice, "Thread $it") }
    runBlocking {
      app.server.removePost(admin, posts[0], true, "spam").getOrThrow()
      posts.forEach { app.server.lockPost(admin, it, true).getOrThrow() }
    }
    app.start()
    app.chooseInFeedsMoreMenu(R.id.mod_logs)
    val page = app.shown<ModLogsFragment>()
    waitUntil { page.viewModel.items.value.orEmpty().count { it is LoadedState } == ModLogsLayoutViewModel.PAGE_SIZE + 1 }
    idle()
    page.binding.recyclerView.scrollToPosition(page.adapter!!.itemCount - 1)
    waitUntil { page.viewModel.items.value.orEmpty().count { it is LoadedState } == posts.size + 1 }
    idle()
    page.binding.recyclerView.scrollToPosition(page.adapter!!.itemCount - 1)
    idle()
    // The removal, done before every lock, is the log's last event.
    val events = rowsOf(page.binding.recyclerView).map { textsOf(it) }.filter { row -> row.any { it.startsWith("Removed post") || it.startsWith("Locked post") } }
    assertTrue(events.toString(), events.last().any { it.startsWith("Removed post") })
  }

  @Test
  fun aRemovedCommentsEventOpensThePostOfTheComment() {
    val admin = app.admin()
    val alice = app.alice()
    val postId = app.post(alice, "Weekly thread")
    runBlocking {
      val comment = app.server.createComment(alice, postId, "rude words", null).getOrThrow()
      app.server.removeComment(admin, comment.comment.id, true, "rude").getOrThrow()
    }
    app.start()

    // The home feed (All) opens the instance's log.
    app.chooseInFeedsMoreMenu(R.id.mod_logs)
    val page = app.shown<ModLogsFragment>()
    waitUntil { page.viewModel.items.value.orEmpty().any { it is LoadedState } }
    idle()
    rowsOf(page.binding.recyclerView).first { "Reason: rude" in textsOf(it) }.performClick()
    val details = app.shownOn<ModEventDialogFragment>(page.childFragmentManager)
    viewWithText(details.binding.actions, "Open comment")!!.performClick()

    // The comment's post, asked of the instance, opens as a page of the main fragment, over the feed.
    waitUntil {
      val main = app.navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
      val pages = main?.childFragmentManager?.findFragmentById(R.id.main_container) as NavHostFragment?
      val post = pages?.childFragmentManager?.primaryNavigationFragment as? PostTabbedFragment
      post?.isResumed == true && post.requireArguments().getInt("id") == postId
    }
  }

  @Test
  fun aPersonsPageOpensTheLogOfWhatWasDoneToThem() {
    val admin = app.admin()
    val alice = app.alice()
    val postId = app.post(alice, "Weekly thread")
    runBlocking {
      val rude = app.server.createComment(alice, postId, "rude words", null).getOrThrow()
      app.server.removeComment(admin, rude.comment.id, true, "rude").getOrThrow()
      val own = app.server.createComment(admin, postId, "a slip", null).getOrThrow()
      app.server.removeComment(admin, own.comment.id, true, "typo").getOrThrow()
      app.server.removePost(admin, postId, true, "spam").getOrThrow()
    }
    app.start()

    app.activity.launchPage(PersonRef.PersonRefByName(LemmyStandIn.USER_NAME, app.standIn.origin()))
    app.shown<PersonTabbedFragment>().binding.modLogButton.performClick()
    val page = app.shown<ModLogsFragment>()
    waitUntil { page.viewModel.items.value.orEmpty().any { it is LoadedState } }
    idle()
    val texts = rowsOf(page.binding.recyclerView).map { textsOf(it) }
    assertTrue(texts.toString(), texts.any { "Reason: rude" in it })
    // What was done to their posts is theirs too (the server names the post's author there).
    assertTrue(texts.toString(), texts.any { "Reason: spam" in it })
    assertTrue(texts.toString(), texts.none { "Reason: typo" in it })
  }

  /**
   * The page of a person of another instance, as the lists give it (their name, their home,
   * and the id the account's instance knows them by), opens their home's log of what was done to
   * them, not to whoever has that id on their home.
   */
  @Test
  fun aPageOfAPersonOfAnotherInstanceOpensTheLogOfWhatWasDoneToThem() {
    val home = LemmyStandIn.start()
    try {
      val there = com.quarerix.summit.api.StandInFixture(home)
      val client = there.client
      val homeAdmin = there.admin()
      val homeAlice = there.alice()
      val (aliceId, adminId) = runBlocking {
        val community = client.fetchCommunity(homeAdmin, com.quarerix.summit.api.utils.Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
        val post = client.createPost(homeAlice, community.communityView.community.id, "Weekly thread", null, null, false).getOrThrow()
        val rude = client.createComment(homeAlice, post.post.id, "rude words", null).getOrThrow()
        client.removeComment(homeAdmin, rude.comment.id, true, "rude").getOrThrow()
        val own = client.createComment(homeAdmin, post.post.id, "a slip", null).getOrThrow()
        client.removeComment(homeAdmin, own.comment.id, true, "typo").getOrThrow()
        rude.creator.id to own.creator.id
      }
      assertTrue(aliceId != adminId)
      app.start()

      // Their admin, known on the account's instance by an id that is Alice's on their home.
      app.activity.launchPage(PersonRef.PersonRefComplete(LemmyStandIn.ADMIN_NAME, aliceId, home.origin()))
      app.shown<PersonTabbedFragment>().binding.modLogButton.performClick()
      val page = app.shown<ModLogsFragment>()
      waitUntil { page.viewModel.items.value.orEmpty().any { it is LoadedState } }
      idle()
      val texts = rowsOf(page.binding.recyclerView).map { textsOf(it) }
      assertTrue(texts.toString(), texts.any { "Reason: typo" in it })
      assertTrue(texts.toString(), texts.none { "Reason: rude" in it })
    } finally {
      home.stop()
    }
  }
}
