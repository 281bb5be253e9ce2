/*
 * Exercises post and comment actions through PostsAppDriver against the server in app.server: each
 * test starts the app, usually signs in as the user account, opens a post and clicks buttons in
 * the first rows of the post page's list. Most checks run on both sides: on the header or comment
 * row, read after waiting for the list to be laid out again, and on the server, by fetching the
 * post or comment as alice, so a change shown on screen that never reached the server fails. Other
 * tests cover refusals: a guest vote, a vote on another instance's post, and votes the server
 * rejects while its answers are held.
 */
package com.quarerix.summit.lemmy.utils

import android.view.View
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.actions.ActionStatus
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.LemmyStandIn
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import unnamed.PostCommentItemBinding
import unnamed.PostHeaderItemBinding

/** Voting on and saving a post from its page changes them on the server. */
@RunWith(RobolectricTestRunner::class)
class QuickActionsTest {
  /**
   * Built anew in setUp so no driver state carries from one test to the next; tearDown stops it
   * even when a test fails.
   */
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun upvoteTogglesAndSaveSavesOnTheServer() {
    app.start()
    val postId = app.firstFeedPostId()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The account is looked up by the user name's hashCode as a Long, the id the test expects
    // sign-in to have stored it under; !! fails at once if there is none.
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    // Reads the post as alice, so myVote and saved are hers; getOrThrow turns a failed request
    // into an exception instead of a value.
    fun serverPost() = runBlocking { app.server.fetchPost(alice, Either.Left(postId), true) }.getOrThrow().postView

    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    // The post header is the list's first child; binding it afresh on each call reads whatever
    // view sits there after a rebind.
    fun header() = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    // The list rebinds after its diff runs off the main thread: wait for the header to show it.
    fun headerShows(check: (PostHeaderItemBinding) -> Boolean) = waitUntil {
      layOut(post.binding.recyclerView)
      post.binding.recyclerView.childCount > 0 && check(header())
    }
    // The post starts with a score of 1 as read from the server.
    headerShows { it.postActions.score.text.toString() == "1" }

    // An upvote shows at once and reaches the server; with haptics turned off it gives no feedback.
    app.component().appPreferencesProvider.get().isHapticsEnabled = false
    header().postActions.upvote.performClick()
    // The Robolectric shadow returns -1 when no haptic feedback has been performed on the view.
    assertEquals(-1, org.robolectric.Shadows.shadowOf(header().postActions.upvote).lastHapticFeedbackPerformed())
    headerShows { it.postActions.score.text.toString() == "2" && it.postActions.upvote.isSelected }
    // The selected upvote is drawn in a colour other than the unselected downvote's.
    assertNotEquals(header().postActions.downvote.currentTextColor, header().postActions.upvote.currentTextColor)
    waitUntil { serverPost().myVote == 1 }
    // The starting score of 1 plus alice's upvote gives 2 on the server too.
    assertEquals(2, serverPost().counts.score)

    // Upvoting again takes the vote back; a downvote then counts against the post.
    header().postActions.upvote.performClick()
    // A withdrawn vote may come back as 0 or as no vote at all; both are accepted.
    waitUntil { serverPost().myVote == 0 || serverPost().myVote == null }
    headerShows { it.postActions.score.text.toString() == "1" && !it.postActions.upvote.isSelected }
    header().postActions.downvote.performClick()
    waitUntil { serverPost().myVote == -1 }
    // From 1 with no vote, a downvote gives 1 - 1 = 0.
    assertEquals(0, serverPost().counts.score)
    headerShows { it.postActions.score.text.toString() == "0" && it.postActions.downvote.isSelected }
    // Votes exclude each other: the downvote clears the upvote's selection.
    assertFalse(header().postActions.upvote.isSelected)

    // Save keeps the post among alice's saved posts.
    assertFalse(serverPost().saved)
    header().postActions.save.performClick()
    // Waits in turn for the server, the view model's state and the header label, so a failure
    // points at the layer that did not update.
    waitUntil { serverPost().saved }
    waitUntil { (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.postView.saved }
    headerShows { it.postActions.save.text.toString() == "Unsave" }

    // Left and opened again within the cache's time, the page shows the post as it is now, not as first read.
    app.pageHost().navController.popBackStack()
    waitUntil { app.currentPage() !is PostTabbedFragment }
    val again = app.openPost(postId)
    waitUntil { again.viewModel.postState.value is PostViewModel.PostState.Loaded }
    val shown = (again.viewModel.postState.value as PostViewModel.PostState.Loaded).data.postView
    assertEquals(true to -1, shown.saved to shown.myVote)
  }

  @Test
  fun aGuestVoteIsRefusedAndAsksToSignIn() {
    // There is no sign-in here, so the vote is cast as a guest.
    app.start()
    val postId = app.firstFeedPostId()
    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    fun header() = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    waitUntil {
      layOut(post.binding.recyclerView)
      post.binding.recyclerView.childCount > 0
    }

    header().postActions.upvote.performClick()
    // Compares against the string resource, so the check follows the resource's wording.
    waitUntil { ShadowToast.getTextOfLatestToast() == post.getString(R.string.post_error_sign_in) }
    layOut(post.binding.recyclerView)
    // The score stays at 1 and the button unselected: the refused vote leaves no change on the
    // header.
    assertEquals("1", header().postActions.score.text.toString())
    assertFalse(header().postActions.upvote.isSelected)
  }

  /** On another instance's post, a vote of an account of its own instance asks to sign in, as the page's Save does. */
  @Test
  fun anotherInstancesPostVoteAsksToSignIn() {
    // A second server is started for the other instance; the finally block stops it even when an
    // assertion fails.
    val other = LemmyStandIn.start()
    try {
      val there = com.quarerix.summit.api.StandInFixture(other)
      // Takes the first post listed on that other server as the target.
      val postId = runBlocking { there.client.fetchPosts(null, null, null, null, 1, null, 20, true) }.getOrThrow().posts.first().post.id
      app.start()
      app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      // The post is opened by the other instance's origin and id while signed in to an account of
      // the first server.
      app.activity.launchPage(com.quarerix.summit.lemmy.PostRef(other.origin(), postId))
      waitUntil { app.currentPage().let { it is PostTabbedFragment && it.isResumed } }
      // The PostFragment lives in the tabbed page's child container, not at the top of the page
      // stack.
      val post = (app.currentPage() as PostTabbedFragment).childFragmentManager.findFragmentById(R.id.post_tabbed_container) as PostFragment
      waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
      waitUntil {
        layOut(post.binding.recyclerView)
        post.binding.recyclerView.childCount > 0
      }

      PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postActions.upvote.performClick()
      // Waiting for any toast and then comparing its text makes a wrong message fail with an
      // assertion instead of a timeout.
      waitUntil { ShadowToast.getTextOfLatestToast() != null }
      assertEquals(post.getString(R.string.post_error_sign_in), ShadowToast.getTextOfLatestToast())
    } finally {
      other.stop()
    }
  }

  @Test
  fun aCommentsSaveButtonSavesItOnTheServer() {
    app.start()
    val postId = app.firstFeedPostId()
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // The admin account creates the comment, so the post has one known comment to save.
    val commentId = runBlocking { app.server.createComment(admin, postId, "keep this", null) }.getOrThrow().comment.id
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    // Reads the post's comments as alice, sorted New, and picks the created one by id; first
    // throws if it is missing.
    fun serverComment() =
        runBlocking { app.server.fetchComments(alice, Either.Left(postId), CommentSortType.New, null, null, null, true) }
            .getOrThrow().first { it.comment.id == commentId }

    val post = app.openPost(postId)
    // The as? cast keeps the check false while the state is not Loaded, and it then waits until
    // the comments have finished loading.
    waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }
    // The first comment row sits right below the header, at child 1.
    fun comment() = PostCommentItemBinding.bind(post.binding.recyclerView.getChildAt(1))
    waitUntil {
      layOut(post.binding.recyclerView)
      // Waits for a row beyond the header and for its Save label, so the click lands on a comment
      // that is not yet saved.
      post.binding.recyclerView.childCount > 1 && comment().commentActions.save.text.toString() == "Save"
    }

    comment().commentActions.save.performClick()
    waitUntil { serverComment().saved }
    waitUntil {
      layOut(post.binding.recyclerView)
      comment().commentActions.save.text.toString() == "Unsave"
    }
  }

  /** A vote cast on the post page shows in the feed row's score on Back (the rows read the vote cache). */
  @Test
  fun aVoteOnThePostPageShowsInTheFeedRowOnBack() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val feed = app.feed()
    // The feed must be loaded before its first post can be read.
    waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val postView = (feed.viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts[0]
    val post = app.openPost(postView.post.id)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    waitUntil {
      layOut(post.binding.recyclerView)
      post.binding.recyclerView.childCount > 0
    }
    // The vote is cast on the post page, not in the feed.
    PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postActions.upvote.performClick()
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    // Waits until the server holds the upvote before going back.
    waitUntil { runBlocking { app.server.fetchPost(alice, Either.Left(postView.post.id), true) }.getOrThrow().postView.myVote == 1 }

    // Back on the feed, the post's row counts the vote, as the post page did.
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
    // The first row is the post just voted on.
    val row = com.quarerix.summit.search.rowsOf(app.feed().binding.recyclerView)[0]
    // Expects the score read when the feed loaded plus one, with the comment count unchanged.
    assertEquals(
        app.activity.getString(R.string.post_counts, postView.counts.score + 1, postView.counts.comments),
        unnamed.PostListItemBinding.bind(row).countsText.text.toString())
  }

  /** Two votes the server refuses, the second cast before the first is answered, leave the post as the server has it. */
  @Test
  fun twoRefusedVotesLeaveThePostAsTheServerHasIt() {
    app.start()
    val postId = app.firstFeedPostId()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // With alice banned, the server refuses her votes.
    app.banAlice(true)

    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    fun header() = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount > 0 && header().postActions.score.text.toString() == "1" }

    // An upvote, and a second tap that takes it back, both while the server has not answered yet.
    whileAnswersHeld(app.standIn) {
      header().postActions.upvote.performClick()
      header().postActions.upvote.performClick()
    }
    val actionsStore = app.component().actionsStoreProvider.get()
    // Exactly two actions must end as Errored, one for each tap.
    waitUntil { runBlocking { actionsStore.getActions() }.count { it.status == ActionStatus.Errored } == 2 }
    // Settling before the layout lets the rollback reach the list; the header must show the
    // server's score of 1 and no selection.
    settle()
    layOut(post.binding.recyclerView)
    assertEquals("1", header().postActions.score.text.toString())
    assertFalse(header().postActions.upvote.isSelected)
  }
}
