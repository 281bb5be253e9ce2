package com.quarerix.summit.lemmy.post

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.menus.waitUntilMenuShown
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.PostCommentItemBinding
import unnamed.PostHeaderItemBinding

/** A post opened from the feed shows its comment thread; threads collapse and load deeper. */
@RunWith(RobolectricTestRunner::class)
class PostPageTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun PostListItem.label(): String =
      when (this) {
        is PostListItem.Header -> "post"
        is PostListItem.CommentItem -> commentView.comment.content + (if (collapsed) "+" else "")
        is PostListItem.MoreComments -> "more:$count"
        else -> toString()
      }

  @Test
  fun postShowsItsThreadWhichCollapsesAndLoadsDeeperReplies() {
    app.start()
    val postId = app.firstFeedPostId()
    // A thread seven replies deep under "first"; the page loads five levels at first. "second"
    // is newer, so the hot sort puts it first.
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    writeThread(admin, postId)
    runBlocking { app.server.createComment(admin, postId, "second", null).getOrThrow() }

    val post = app.openPost(postId)
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }
    val adapter = post.adapter!!
    fun rows() = (0 until adapter.itemCount).map { post.binding.recyclerView.findViewHolderForAdapterPosition(it) }
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount == adapter.itemCount }

    val header = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    assertEquals("Welcome to the stand-in", header.postTitle.text.toString())
    assertEquals(
        listOf("post", "second", "first", "level 2", "level 3", "level 4", "level 5", "more:2"),
        items(post).map { it.label() })

    // More replies load under the comment they answer.
    rows()[7]!!.itemView.performClick()
    waitUntil { items(post).none { it is PostListItem.MoreComments } }
    assertEquals(listOf("level 5", "level 6", "level 7"), items(post).drop(6).map { it.label() })

    // Tapping a comment hides its replies.
    layOut(post.binding.recyclerView)
    rows()[2]!!.itemView.performClick()
    waitUntil { items(post).size == 3 }
    assertEquals(listOf("post", "second", "first+"), items(post).map { it.label() })
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount == 3 }
    val collapsedRow = post.binding.recyclerView.getChildAt(2)
    assertEquals("+6 hidden", collapsedRow.findViewById<TextView>(R.id.info)!!.text.toString())
  }

  @Test
  fun tappingAPostInTheFeedOpensItsPage() {
    app.start()
    val feed = app.feed()
    waitUntil { layOut(feed.binding.recyclerView); feed.binding.recyclerView.childCount > 0 }
    feed.binding.recyclerView.getChildAt(0).performClick()
    waitUntil { app.currentPage().let { it is PostTabbedFragment && it.isResumed } }
    val page = app.currentPage() as PostTabbedFragment
    val post = page.childFragmentManager.findFragmentById(R.id.post_tabbed_container) as PostFragment
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    assertEquals(
        "Welcome to the stand-in",
        (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.postView.post.name)
  }

  /** Starts the app with admin, then alice, signed in (alice in use); returns the feed's first post. */
  private fun startWithAdminThenAliceSignedIn(): Int {
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    return app.firstFeedPostId()
  }

  @Test
  fun thePageFollowsASwitchOfAccount() {
    val postId = startWithAdminThenAliceSignedIn()
    runBlocking { app.server.savePost(app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD), postId, true) }.getOrThrow()
    val post = app.openPost(postId)
    fun saved() = (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.postView?.saved
    waitUntil { saved() == true }

    // Admin, who has not saved it, becomes the account in use while the page stays open.
    val manager = app.component().accountManagerProvider.get()
    runBlocking { manager.setCurrentAccount(manager.getAccounts().first { it.name == LemmyStandIn.ADMIN_NAME }.id) }
    waitUntil { saved() == false }
  }

  /** Comments the server can't be reached for say so, as the page's own load does, not the client's raw error. */
  @Test
  fun commentsThatCannotBeLoadedSayTheServerCannotBeReached() {
    val postId = startWithAdminThenAliceSignedIn()
    val post = app.openPost(postId)
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }

    // The server goes away; a switch of account loads the page again.
    app.standIn.stop()
    val manager = app.component().accountManagerProvider.get()
    runBlocking { manager.setCurrentAccount(manager.getAccounts().first { it.name == LemmyStandIn.ADMIN_NAME }.id) }
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsError != null }
    waitUntil {
      layOut(post.binding.recyclerView)
      (post.binding.recyclerView.getChildAt(post.binding.recyclerView.childCount - 1) as? TextView)?.text.toString() ==
          post.getString(R.string.post_error_loading_comments, post.getString(R.string.error_network))
    }
  }

  /** A comment loaded again with the replies loaded under it still shows its save. */
  @Test
  fun aCommentWhoseRepliesWereLoadedShowsItsSave() {
    app.start()
    val postId = app.firstFeedPostId()
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    writeThread(admin, postId)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val post = app.openPost(postId)
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }
    val adapter = post.adapter!!
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount == adapter.itemCount }
    // "more:2" under "level 5" loads it again with its replies.
    post.binding.recyclerView.getChildAt(6).performClick()
    waitUntil { items(post).none { it is PostListItem.MoreComments } }
    fun level5() = items(post).filterIsInstance<PostListItem.CommentItem>().first { it.commentView.comment.content == "level 5" }

    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount == adapter.itemCount }
    val before = post.viewModel.postState.value
    PostCommentItemBinding.bind(post.binding.recyclerView.getChildAt(5)).commentActions.save.performClick()
    // The page shows the comment as the server answered the save.
    waitUntil { post.viewModel.postState.value !== before }
    assertEquals(true, level5().commentView.saved)
    layOut(post.binding.recyclerView)
    assertEquals("Unsave", PostCommentItemBinding.bind(post.binding.recyclerView.getChildAt(5)).commentActions.save.text.toString())
  }

  /** A tap or a long press on a comment's text, beside its links, reaches the comment as one beside the text does. */
  @Test
  fun aTapOrLongPressOnACommentsTextReachesTheComment() {
    val (post, body) = openCommentWithAReply("Cats nap, see [why](https://example.org/cats)")
    // On "Cats", the text's first word.
    val x = body.totalPaddingLeft + 2f
    val y = body.totalPaddingTop + 2f
    fun touch(action: Int) = body.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    touch(MotionEvent.ACTION_DOWN)
    touch(MotionEvent.ACTION_UP)
    waitUntil { items(post).map { it.label() } == listOf("post", "Cats nap, see [why](https://example.org/cats)+") }

    touch(MotionEvent.ACTION_DOWN)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    touch(MotionEvent.ACTION_UP)
    waitUntilMenuShown(app.activity.requireViewById(android.R.id.content))
  }

  /** A tap beside a comment's text, right of a link that ends its line, reaches the comment, not the link. */
  @Test
  fun aTapRightOfALinkThatEndsALineReachesTheComment() {
    val (post, body) = openCommentWithAReply("Cats nap, see [why](${app.standIn.origin()}/u/${LemmyStandIn.ADMIN_NAME})")
    // On the first (only) line, past its end.
    val x = body.width - body.totalPaddingRight - 2f
    val y = body.totalPaddingTop + 2f
    assertTrue(x > body.totalPaddingLeft + body.layout.getLineRight(0) + 10)
    fun touch(action: Int) = body.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
    val page = app.currentPage()

    touch(MotionEvent.ACTION_DOWN)
    touch(MotionEvent.ACTION_UP)
    waitUntil { items(post).map { it.label() } == listOf("post", "Cats nap, see [why](${app.standIn.origin()}/u/${LemmyStandIn.ADMIN_NAME})+") }
    settle()
    // The link's page did not open.
    assertSame(page, app.currentPage())
  }

  /** Opens the first post with a comment [text] that has a reply: the page and the comment's text. */
  private fun openCommentWithAReply(text: String): Pair<PostFragment, TextView> {
    app.start()
    val postId = app.firstFeedPostId()
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking {
      val first = app.server.createComment(admin, postId, text, null).getOrThrow().comment.id
      app.server.createComment(admin, postId, "A reply", first).getOrThrow()
    }
    val post = app.openPost(postId)
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount == 3 }
    return post to PostCommentItemBinding.bind(post.binding.recyclerView.getChildAt(1)).commentBody
  }

  /** Writes, as [admin], a thread seven replies deep under a comment "first" of [postId]. */
  private fun writeThread(admin: com.quarerix.summit.account.Account, postId: Int) = runBlocking {
    var parent = app.server.createComment(admin, postId, "first", null).getOrThrow().comment.id
    for (level in 2..7) {
      parent = app.server.createComment(admin, postId, "level $level", parent).getOrThrow().comment.id
    }
  }

  private fun items(post: PostFragment): List<PostListItem> {
    val data = (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data
    return listOf(PostListItem.Header(data.postView)) +
        CommentTreeBuilder.flatten(data.commentTree, post.viewModel.collapsedCommentIds.value.orEmpty())
  }
}
