package com.quarerix.summit.lemmy.post

import com.quarerix.summit.filterLists.FilterEntry
import com.quarerix.summit.filterLists.FilterEntryOptions
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** The comment filters of the post and comment settings hide comments on the post page. */
@RunWith(RobolectricTestRunner::class)
class CommentFiltersPageTest {
  private val app = PostsAppDriver()

  @After fun tearDown() = app.stop()

  @Test
  fun aFilteredCommentIsLeftOutOfThePostPage() {
    app.start()
    val postId = app.firstFeedPostId()
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking {
      app.server.createComment(admin, postId, "Spoiler: it ends well", null).getOrThrow()
      app.server.createComment(admin, postId, "No spoilers here", null).getOrThrow()
      val fromAlice = app.server.createComment(alice, postId, "Hi from alice", null).getOrThrow()
      app.server.createComment(admin, postId, "A reply to alice", fromAlice.comment.id).getOrThrow()
      // The entries are added inside runBlocking before openPost, so the page's first load already
      // has them.
      val filters = app.component().filterListsManagerProvider.get()
      filters.addFilter(FilterEntry(0, 2, 1, "spoiler", false, FilterEntryOptions(matchWholeWord = true)))
      // This entry carries alice's user name, and the test expects her comment and the admin's
      // reply under it to both disappear.
      filters.addFilter(FilterEntry(0, 2, 4, LemmyStandIn.USER_NAME, false, null))
    }

    val post = app.openPost(postId)
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }
    // Waits until every adapter item has a row, so a comment missing from texts means it was
    // filtered, not that its row was unbound.
    waitUntil { rowsOf(post.binding.recyclerView).size == post.adapter!!.itemCount }
    val texts = rowsOf(post.binding.recyclerView).flatMap { shownTexts(it) }
    // "spoilers" is no whole word "spoiler"; alice's comment goes with the reply under it.
    val comments = listOf("Spoiler: it ends well", "No spoilers here", "Hi from alice", "A reply to alice")
    // Filtering the fixed list keeps its order and ignores the header's and other texts.
    assertEquals(listOf("No spoilers here"), comments.filter { it in texts })
  }
}
