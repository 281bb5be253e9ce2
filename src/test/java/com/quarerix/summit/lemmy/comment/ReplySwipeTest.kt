package com.quarerix.summit.lemmy.comment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.accountUi.PreAuthDialogFragment
import com.quarerix.summit.api.StandInFixture
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostListItem
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn

/**
 * The comment editor's entry: a swipe on the post page's post (or a comment) opens the comment editor to reply; a
 * guest, or an account of another instance, is asked to sign in.
 */
@RunWith(RobolectricTestRunner::class)
class ReplySwipeTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Opens the feed's first post on its page, the way a tap on its row does, once its comments are loaded. */
  private fun openFirstPost(): PostFragment {
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val postId = app.firstFeedPostId()
    val post = app.openPost(postId)
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }
    return post
  }

  /**
   * Drags the list's row [index] (0: the post, then the comments) toward the start, as a finger
   * does. The row is first scrolled into the window, at the window's size: a row that only the
   * tests' tall layout ([rowsOf]) shows would leave the list at the window's next layout, while
   * the swipe settles, and the swipe would go with it.
   */
  private fun swipeThePost(post: PostFragment, index: Int = 0) {
    val recycler = post.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    recycler.scrollToPosition(index)
    var shown: View? = null
    waitUntil {
      shown = recycler.findViewHolderForAdapterPosition(index)?.itemView
          ?.takeIf { !recycler.isLayoutRequested && it.top < recycler.height && it.bottom > 0 }
      shown != null
    }
    val row = shown!!
    // The middle of the part of the row the window shows.
    val y = (maxOf(row.top, 0) + minOf(row.bottom, recycler.height)) / 2f
    val start = row.right - 10f
    val down = SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float, at: Long) {
      val event = MotionEvent.obtain(down, down + at, action, x, y, 0)
      recycler.dispatchTouchEvent(event)
      event.recycle()
    }
    touch(MotionEvent.ACTION_DOWN, start, 0)
    for (step in 1..10) touch(MotionEvent.ACTION_MOVE, start - step * (start - 10f) / 10, step * 16L)
    touch(MotionEvent.ACTION_UP, 10f, 176)
  }

  /** Swipes row [index] of [post] and sends [text] from the reply editor that opens. */
  private fun replyBySwipe(post: PostFragment, index: Int, text: String) {
    swipeThePost(post, index)
    waitUntil { post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment")?.isResumed == true }
    val editor = post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment") as AddOrEditCommentFragment
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText(text)
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.send, 0)
  }

  /** Opens the first post, under which alice has written a thread [levels] comments deep, each replying to the one before. */
  private fun openThreadOf(levels: Int): PostFragment {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking {
      var parent: Int? = null
      for (level in 1..levels) parent = app.server.createComment(alice, app.firstFeedPostId(), "level $level", parent).getOrThrow().comment.id
    }
    return openFirstPost()
  }

  @Test
  fun aReplySwipedOnThePostIsSentAndShownInTheThread() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val post = openFirstPost()
    replyBySwipe(post, 0, "A swiped reply")
    val recycler = post.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    waitUntil { rowsOf(recycler).any { "A swiped reply" in shownTexts(it) } }
  }

  @Test
  fun aReplySwipedOnACommentAnswersThatComment() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val postId = app.firstFeedPostId()
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val parent = runBlocking { app.server.createComment(alice, postId, "A comment to answer", null) }.getOrThrow()
    val post = openFirstPost()
    val recycler = post.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    waitUntil { "A comment to answer" in shownTexts(rowsOf(recycler)[1]) }
    replyBySwipe(post, 1, "An answer")
    waitUntil { post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment") == null }
    val comments = runBlocking { app.server.fetchComments(null, Either.Left(postId), CommentSortType.New, null, 1, 50, true) }.getOrThrow()
    assertEquals("0.${parent.comment.id}", comments.first { it.comment.content == "An answer" }.comment.path.substringBeforeLast('.'))
  }

  /** A reply to a comment that "load more" brought in shows under it; the loaded replies stay. */
  @Test
  fun aReplyToALoadedDeeperCommentShowsUnderIt() {
    val post = openThreadOf(7)
    val recycler = post.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    // The page loads five levels; the row after "level 5" loads the rest.
    waitUntil { rowsOf(recycler).size == 7 }
    rowsOf(recycler)[6].performClick()
    waitUntil { rowsOf(recycler).size == 8 && "level 7" in shownTexts(rowsOf(recycler)[7]) }
    replyBySwipe(post, 7, "A deep answer")
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.postView?.counts?.comments == 8 }
    waitUntil { (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.commentsLoading == false }
    val adapter = post.adapter!!
    val deepest = (0 until adapter.itemCount).mapNotNull { adapter.itemAt(it) as? PostListItem.CommentItem }.drop(5)
    assertEquals(listOf("level 6" to 5, "level 7" to 6, "A deep answer" to 7), deepest.map { it.commentView.comment.content to it.depth })
  }

  /** A reply to the deepest comment the page loads at first (level 5) shows under it, not as a "load more" row. */
  @Test
  fun aReplyToTheDeepestFirstLoadedCommentShowsUnderIt() {
    val post = openThreadOf(5)
    val recycler = post.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    waitUntil { rowsOf(recycler).size == 6 }
    replyBySwipe(post, 5, "A deep answer")
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.postView?.counts?.comments == 6 }
    waitUntil { (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.commentsLoading == false }
    val last = post.adapter!!.let { it.itemAt(it.itemCount - 1) } as? PostListItem.CommentItem
    assertEquals("A deep answer" to 5, last?.let { it.commentView.comment.content to it.depth })
  }

  @Test
  fun aGuestIsAskedToSignInInstead() {
    app.start()
    val post = openFirstPost()
    swipeThePost(post)
    waitUntil { post.childFragmentManager.findFragmentByTag("asdf") is PreAuthDialogFragment }
    assertNull(post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment"))
  }

  @Test
  fun anAccountOfAnotherInstanceIsAskedToSignInToo() {
    val elsewhere = LemmyStandIn.start()
    try {
      app.start()
      app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      val feed = app.feed().viewModel
      val post = openFirstPost()
      // An account of another instance becomes the one in use while the page stays open.
      val elsewhereAdmin = StandInFixture(elsewhere).login(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD, 424242L)
      val sent = app.standIn.requests.size
      runBlocking {
        app.component().accountManagerProvider.get()
            .addAccountAndSetCurrent(elsewhereAdmin)
      }
      // The page loads again after the switch: the swipe waits until its rows are bound again, and
      // until the feed under it has loaded from the other instance. The vote cache keys posts by id
      // alone, so that feed's post of this id rebinds the page's post; a rebind while the swipe
      // settles would lose the swipe.
      waitUntil {
        app.standIn.requests.drop(sent).any { "/comment/list" in it } &&
            (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false &&
            elsewhere.requests.toList().any { "/post/list" in it } &&
            feed.postsState.value is CommunityViewModel.PostsState.Loaded
      }
      swipeThePost(post)
      waitUntil { post.childFragmentManager.findFragmentByTag("asdf") is PreAuthDialogFragment }
      assertNull(post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment"))
    } finally {
      elsewhere.stop()
    }
  }

  @Test
  fun aLockedPostTakesNoReplySwipe() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val postId = app.firstFeedPostId()
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking {
      app.server.createComment(admin, postId, "Before the lock", null).getOrThrow()
      app.server.lockPost(admin, postId, true).getOrThrow()
    }
    val post = openFirstPost()
    val recycler = post.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    waitUntil { rowsOf(recycler).size > 1 && "Before the lock" in shownTexts(rowsOf(recycler)[1]) }

    // Neither the post nor its comment opens the editor: the first commit disables reply while the post is locked.
    swipeThePost(post)
    swipeThePost(post, 1)
    shadowOf(Looper.getMainLooper()).idle()
    assertNull(post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment"))
  }
}
