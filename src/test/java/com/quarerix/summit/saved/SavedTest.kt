/*
 * Exercises FilteredPostsAndCommentsTabbedFragment as Saved, Upvoted and Downvoted. Posts,
 * comments, saves and votes are put on the server through app.server before the app starts; then
 * the list is opened and its rows or view-model states are read. Tab 0 holds FilteredPostsFragment
 * and tab 1 FilteredCommentsFragment, and both read the tabbed fragment's view model, whose
 * postsState and commentsState become Loaded or Failed. Several tests switch accounts while the
 * list stays open and check that only the new account's items remain, one of them while a page
 * request is still unanswered.
 */
package com.quarerix.summit.saved

import androidx.fragment.app.Fragment
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.SearchAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.you.YouFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** The posts and comments the account saved on the server are listed in Saved. */
@RunWith(RobolectricTestRunner::class)
class SavedTest {
  /**
   * JUnit creates a new test instance for each test, so each test gets its own driver and server.
   */
  private val app = SearchAppDriver()

  @After fun tearDown() = app.stop()

  /**
   * A tab's fragment is added and resumed some time after the tab is selected, so this polls for
   * one of the type; requiring isResumed skips one still starting or already leaving.
   */
  private fun <T : Fragment> child(tabbed: FilteredPostsAndCommentsTabbedFragment, type: Class<T>): T {
    var found: T? = null
    waitUntil {
      found = tabbed.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isResumed }
      found != null
    }
    return found!!
  }

  /** Alice, signed in, on the Comments tab of Saved once it has loaded. */
  private fun openSavedComments(): FilteredCommentsFragment {
    app.start()
    app.signIn(app.alice)
    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    // Tab 1 is Comments.
    tabbed.selectTab(1, false)
    val comments = child(tabbed, FilteredCommentsFragment::class.java)
    waitUntil { tabbed.viewModel.commentsState.value is FilteredItemsViewModel.ListState.Loaded }
    return comments
  }

  @Test
  fun savedPostsAndCommentsAreListedAndOpen() {
    val saved = app.post(app.alice, "Cats are great", "A post worth keeping")
    // A second post that is never saved, so the list must leave it out.
    app.post(app.alice, "Dogs are fine")
    runBlocking {
      app.server.savePost(app.alice, saved.post.id, true).getOrThrow()
      // The comment is made on the saved post, so opening it later leads to that post.
      val comment = app.server.createComment(app.alice, saved.post.id, "Indeed they are", null).getOrThrow()
      app.server.saveComment(app.alice, comment.comment.id, true).getOrThrow()
    }
    app.start()
    app.signIn(app.alice)

    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    // Opened by its navigation id with no arguments, the list is titled Saved.
    assertEquals("Saved", tabbed.binding.toolbar.title.toString())
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Loaded }
    val postRows = rowsOf(posts.binding.recyclerView).map { SearchResultItemBinding.bind(it) }
    assertEquals(listOf("Cats are great"), postRows.map { it.title.text.toString() })

    tabbed.selectTab(1, false)
    val comments = child(tabbed, FilteredCommentsFragment::class.java)
    waitUntil { tabbed.viewModel.commentsState.value is FilteredItemsViewModel.ListState.Loaded }
    val commentRows = rowsOf(comments.binding.recyclerView).map { SearchResultItemBinding.bind(it) }
    assertEquals(listOf("Indeed they are"), commentRows.map { it.bodyText.text.toString() })

    tabbed.selectTab(0, false)
    rowsOf(posts.binding.recyclerView).first().performClick()
    val page = app.waitForPage { it is PostTabbedFragment }
    // The post page carries the post's id in its arguments under id.
    assertEquals(saved.post.id, page.requireArguments().getInt("id"))

    // Back shows Saved again, whose saved comment opens its post.
    app.activity.onBackPressedDispatcher.onBackPressed()
    app.waitForPage { it === tabbed }
    tabbed.selectTab(1, false)
    rowsOf(child(tabbed, FilteredCommentsFragment::class.java).binding.recyclerView).single().performClick()
    // it !== page requires a newly opened post page, not the one visited before Back.
    assertEquals(saved.post.id, app.waitForPage { it is PostTabbedFragment && it !== page }.requireArguments().getInt("id"))
  }

  /** Saved comments come newest first, as the saved posts do, however their scores differ. */
  @Test
  fun savedCommentsAreListedNewestFirst() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val post = app.post(app.alice, "Cats are great")
    runBlocking {
      val older = app.server.createComment(app.alice, post.post.id, "Saved first", null).getOrThrow()
      // The pause gives the two comments different creation times, so newest first has a single
      // answer.
      Thread.sleep(20)
      val newer = app.server.createComment(app.alice, post.post.id, "Saved second", null).getOrThrow()
      // The admin's upvote gives the older comment the higher score, yet it must still come last.
      app.server.likeComment(admin, older.comment.id, 1).getOrThrow()
      app.server.saveComment(app.alice, older.comment.id, true).getOrThrow()
      app.server.saveComment(app.alice, newer.comment.id, true).getOrThrow()
    }
    val comments = openSavedComments()
    assertEquals(
        listOf("Saved second", "Saved first"),
        rowsOf(comments.binding.recyclerView).map { SearchResultItemBinding.bind(it).bodyText.text.toString() })
  }

  /** Saved scrolled to its end lists the saved posts of its next page. */
  @Test
  fun scrolledToItsEndSavedListsTheNextPage() {
    runBlocking {
      // PAGE_SIZE + 3 saved posts, so the last three are only on the second page.
      repeat(FilteredItemsViewModel.PAGE_SIZE + 3) { app.server.savePost(app.alice, app.post(app.alice, "Alice keeps $it").post.id, true).getOrThrow() }
    }
    app.start()
    app.signIn(app.alice)
    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Loaded }
    // Waits until both pages are listed.
    waitUntil { rowsOf(posts.binding.recyclerView).size == FilteredItemsViewModel.PAGE_SIZE + 3 }
    // Alice keeps 0 was posted and saved first, so with newest first it is the last row, on the
    // second page.
    assertEquals("Alice keeps 0", SearchResultItemBinding.bind(rowsOf(posts.binding.recyclerView).last()).title.text.toString())

    // Refreshed after that post is unsaved, Saved reads its next page anew too: the post is gone.
    val last = (tabbed.viewModel.postsState.value as FilteredItemsViewModel.ListState.Loaded).items.last()
    runBlocking { app.server.savePost(app.alice, last.post.id, false).getOrThrow() }
    tabbed.viewModel.refreshPosts()
    // One row fewer, PAGE_SIZE + 2, shows the second page was read again after the refresh.
    waitUntil { rowsOf(posts.binding.recyclerView).size == FilteredItemsViewModel.PAGE_SIZE + 2 }
  }

  /** Saved, left open while another account is switched to (on the You screen), lists that account's saved posts. */
  @Test
  fun afterAnAccountSwitchSavedListsTheNewAccountsPosts() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alices = app.post(app.alice, "Alice keeps this")
    val admins = app.post(admin, "Admin keeps this")
    runBlocking {
      app.server.savePost(app.alice, alices.post.id, true).getOrThrow()
      app.server.savePost(admin, admins.post.id, true).getOrThrow()
    }
    app.start()
    app.signIn(app.alice)
    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    // Alice's saved posts are loaded before the switch.
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Loaded }

    // Going to You through the nav bar leaves Saved on the back stack, still holding alice's list.
    app.activity.binding.navBarContainer.findViewById<android.view.View>(R.id.youFragment)!!.performClick()
    waitUntil {
      (app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? YouFragment)?.isResumed == true
    }
    // Switched to the admin while Saved is not shown.
    app.signIn(admin)
    app.activity.onBackPressedDispatcher.onBackPressed()
    app.waitForPage { it === tabbed }
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    // Waits for the admin's items specifically, since alice's Loaded state would also pass a plain
    // Loaded check.
    waitUntil {
      (tabbed.viewModel.postsState.value as? FilteredItemsViewModel.ListState.Loaded)?.items?.map { it.post.name } == listOf("Admin keeps this")
    }
    assertEquals(listOf("Admin keeps this"), rowsOf(posts.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() })
  }

  /** An account switched to while Saved loads its next page lists that account's saved posts alone, not the old account's page after them. */
  @Test
  fun anAccountSwitchDuringTheNextPageListsOnlyTheNewAccountsPosts() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking {
      // PAGE_SIZE + 3 saved posts for alice, so a second page exists to be requested, and one for
      // the admin.
      repeat(FilteredItemsViewModel.PAGE_SIZE + 3) { app.server.savePost(app.alice, app.post(app.alice, "Alice keeps $it").post.id, true).getOrThrow() }
      app.server.savePost(admin, app.post(admin, "Admin keeps this").post.id, true).getOrThrow()
    }
    app.start()
    app.signIn(app.alice)
    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Loaded }

    com.quarerix.summit.main.whileAnswersHeld(app.standIn) {
      // Scrolled to its end, the list asks for its next page; the switch comes before the answer.
      val sent = app.standIn.requests.size
      rowsOf(posts.binding.recyclerView)
      // Only requests sent after the count are searched, so an earlier /post/list cannot satisfy
      // the wait.
      waitUntil { app.standIn.requests.drop(sent).any { it.endsWith("/post/list") } }
      app.signIn(admin)
    }
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Loaded }
    // settle gives any late answer to alice's page request the chance to land, so the check below
    // would see it if it were appended.
    com.quarerix.summit.main.settle()
    assertEquals(
        listOf("Admin keeps this"),
        (tabbed.viewModel.postsState.value as FilteredItemsViewModel.ListState.Loaded).items.map { it.post.name })
  }

  /**
   * Opens the list of [type] from the You screen's button of that name and gives the titles of its
   * posts and the texts of its comments.
   */
  private fun listed(type: String): Pair<List<String>, List<String>> {
    // Each call starts from the nav bar, so it works from whatever page the previous call left
    // open.
    app.activity.binding.navBarContainer.findViewById<android.view.View>(R.id.youFragment)!!.performClick()
    var you: YouFragment? = null
    waitUntil {
      you = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? YouFragment
      // Waits for the button to be shown as well, not just for the screen to resume, before
      // tapping.
      you?.isResumed == true && you!!.binding.upvotedButton.isShown
    }
    (if (type == "Upvoted") you!!.binding.upvotedButton else you!!.binding.downvotedButton).performClick()
    // The page is matched on its type name, which tells the Upvoted and Downvoted lists apart.
    val tabbed = app.waitForPage { it is FilteredPostsAndCommentsTabbedFragment && it.type.name == type } as FilteredPostsAndCommentsTabbedFragment
    assertEquals(type, tabbed.binding.toolbar.title.toString())
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Loaded }
    val postTitles = rowsOf(posts.binding.recyclerView).map { SearchResultItemBinding.bind(it).title.text.toString() }
    tabbed.selectTab(1, false)
    val comments = child(tabbed, FilteredCommentsFragment::class.java)
    waitUntil { tabbed.viewModel.commentsState.value is FilteredItemsViewModel.ListState.Loaded }
    val commentTexts = rowsOf(comments.binding.recyclerView).map { SearchResultItemBinding.bind(it).bodyText.text.toString() }
    return postTitles to commentTexts
  }

  @Test
  fun upvotedAndDownvotedListOnlyWhatTheAccountVotedThatWay() {
    val admin = app.account(standin.LemmyStandIn.ADMIN_NAME, standin.LemmyStandIn.ADMIN_PASSWORD)
    val liked = app.post(admin, "Liked post")
    val disliked = app.post(admin, "Disliked post")
    app.post(admin, "Unvoted post")
    runBlocking {
      val nice = app.server.createComment(admin, liked.post.id, "Nice comment", null).getOrThrow()
      val rude = app.server.createComment(admin, liked.post.id, "Rude comment", null).getOrThrow()
      // Alice votes on the admin's items, 1 up and -1 down, on one post and one comment each; the
      // third post gets no vote.
      app.server.likePost(app.alice, liked.post.id, 1).getOrThrow()
      app.server.likePost(app.alice, disliked.post.id, -1).getOrThrow()
      app.server.likeComment(app.alice, nice.comment.id, 1).getOrThrow()
      app.server.likeComment(app.alice, rude.comment.id, -1).getOrThrow()
    }
    app.start()
    app.signIn(app.alice)

    assertEquals(listOf("Liked post") to listOf("Nice comment"), listed("Upvoted"))
    assertEquals(listOf("Disliked post") to listOf("Rude comment"), listed("Downvoted"))
  }

  @Test
  fun withoutAnAccountSavedAsksToSignIn() {
    app.start()
    val tabbed = app.open<FilteredPostsAndCommentsTabbedFragment>(R.id.filteredPostsAndCommentsTabbedFragment)
    val posts = child(tabbed, FilteredPostsFragment::class.java)
    // Without an account, loading the posts fails instead of giving an empty list.
    waitUntil { tabbed.viewModel.postsState.value is FilteredItemsViewModel.ListState.Failed }
    // Lets pending work run so the loading view shows its message before it is read.
    app.idle()
    assertEquals(listOf("Sign in to see this"), com.quarerix.summit.search.shownTexts(posts.binding.loadingView))

    // Its login button (the first commit's StateObserver kinds 2 and 3) asks first, as the inbox does.
    val login = posts.binding.loadingView.touchables.filterIsInstance<android.widget.Button>()
        .single { it.isShown && it.text.toString() == posts.getString(R.string.login) }
    login.performClick()
    waitUntil { (posts.childFragmentManager.findFragmentByTag("asdf") as? com.quarerix.summit.accountUi.PreAuthDialogFragment)?.isResumed == true }
  }

  @Test
  fun aSavedCommentsTextShowsAsRichTextWhoseLinksOpenInTheApp() {
    val post = app.post(app.alice, "Cats are great")
    runBlocking {
      // The link points at the server's own community, so tapping it opens the community inside
      // the app.
      val comment = app.server.createComment(
          app.alice, post.post.id, "See **the** [community](${app.standIn.origin()}/c/${LemmyStandIn.COMMUNITY_NAME})", null).getOrThrow()
      app.server.saveComment(app.alice, comment.comment.id, true).getOrThrow()
    }
    val comments = openSavedComments()
    val body = SearchResultItemBinding.bind(rowsOf(comments.binding.recyclerView).single()).bodyText
    app.assertRichTextWhoseLinkOpensTheCommunity(body, "See the community")
  }
}
