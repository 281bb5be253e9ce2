package com.quarerix.summit.lemmy.post

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.quarerix.summit.accountUi.PreAuthDialogFragment
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommentRef
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.contentDetails.ContentDetailsDialogFragment
import com.quarerix.summit.lemmy.mod.ModActionWithReasonDialogFragment
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragment
import com.quarerix.summit.lemmy.mod.textsOf
import com.quarerix.summit.lemmy.mod.viewWithText
import com.quarerix.summit.lemmy.mod.viewVotes.ViewVotesFragment
import com.quarerix.summit.lemmy.report.ReportContentDialogFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.menus.menuRow
import com.quarerix.summit.menus.menuRows
import com.quarerix.summit.menus.waitUntilMenuShown
import com.quarerix.summit.preview.shown
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.ReportContentDialogFragmentArgs
import unnamed.ViewVotesFragmentArgs

/**
 * A long press on the post page's post or on a comment opens its
 * action menu, whose rows open the votes, the report, the details and the moderator sheet of what
 * was pressed.
 */
@RunWith(RobolectricTestRunner::class)
class PostActionsMenuTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun root(): View = app.activity.requireViewById(android.R.id.content)

  /** The rows of the post page, once its comments are in. */
  private fun pageRows(): List<View> {
    waitUntil {
      (app.shown(PostFragment::class.java)?.viewModel?.postState?.value as? PostViewModel.PostState.Loaded)
          ?.data?.commentTree?.children?.isNotEmpty() == true
    }
    return rowsOf(app.shown(PostFragment::class.java)!!.binding.recyclerView)
  }

  /** Long-presses [row], taps [title] in the menu, and returns the screen of [type] it opened. */
  private fun <T : Fragment> open(row: View, title: String, type: Class<T>): T {
    row.performLongClick()
    waitUntilMenuShown(root())
    menuRow(root(), title).performClick()
    waitUntil { root().findViewById<View>(R.id.bottom_sheet) == null && app.shown(type) != null }
    return app.shown(type)!!
  }

  private fun close(dialog: DialogFragment) {
    dialog.dismiss()
    waitUntil { !dialog.isAdded }
  }

  @Test
  fun thePostsAndACommentsMenusOpenTheirScreensOnWhatWasPressed() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (post, comment) = runBlocking {
      val community = app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      val post = app.server.createPost(admin, community.communityView.community.id, "Garden", null, null, false)
          .getOrThrow().post
      post to app.server.createComment(alice, post.id, "Nice roses", null).getOrThrow()
    }
    val instance = app.standIn.origin()
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.openPost(post.id)

    // The post's menu.
    pageRows()[0].performLongClick()
    waitUntilMenuShown(root())
    assertEquals(
        listOf("Screenshot mode", "View votes", "Report", "Details", "Moderator tools", "Edit post", "Cross-post", "Share"),
        menuRows(root()).flatMap { shownTexts(it) })
    root().requireViewById<View>(R.id.overlay).performClick()
    waitUntil { root().findViewById<View>(R.id.bottom_sheet) == null }
    // Only its author may edit a comment; a comment is not cross-posted.
    pageRows()[1].performLongClick()
    waitUntilMenuShown(root())
    assertEquals(
        listOf("Screenshot mode", "View votes", "Report", "Details", "Moderator tools"),
        menuRows(root()).flatMap { shownTexts(it) })
    root().requireViewById<View>(R.id.overlay).performClick()
    waitUntil { root().findViewById<View>(R.id.bottom_sheet) == null }

    val postDetails = open(pageRows()[0], "Details", ContentDetailsDialogFragment::class.java)
    assertTrue("ID: ${post.id}" in postDetails.binding.detailsText.text.toString().lines())
    close(postDetails)
    val postReport = open(pageRows()[0], "Report", ReportContentDialogFragment::class.java)
    assertEquals(PostRef(instance, post.id), ReportContentDialogFragmentArgs.fromBundle(postReport.requireArguments()).postRef)
    close(postReport)
    val postSheet = open(pageRows()[0], "Moderator tools", ModActionsDialogFragment::class.java)
    assertEquals(listOf(post.id, -1, post.creatorId), listOf(postSheet.args.postId, postSheet.args.commentId, postSheet.args.personId))
    close(postSheet)

    // The comment's menu.
    val commentDetails = open(pageRows()[1], "Details", ContentDetailsDialogFragment::class.java)
    assertTrue("Link: ${comment.comment.apId}" in commentDetails.binding.detailsText.text.toString().lines())
    close(commentDetails)
    val commentReport = open(pageRows()[1], "Report", ReportContentDialogFragment::class.java)
    val reportArgs = ReportContentDialogFragmentArgs.fromBundle(commentReport.requireArguments())
    assertEquals(null to CommentRef(instance, comment.comment.id), reportArgs.postRef to reportArgs.commentRef)
    assertEquals("Report comment", commentReport.binding.title.text.toString())
    close(commentReport)
    val commentSheet = open(pageRows()[1], "Moderator tools", ModActionsDialogFragment::class.java)
    assertEquals(
        listOf(-1, comment.comment.id, comment.creator.id),
        listOf(commentSheet.args.postId, commentSheet.args.commentId, commentSheet.args.personId))
    // The admin may act on the comment and its author.
    waitUntil { "Remove comment" in textsOf(commentSheet.binding.content) }
    // A removal taken there shows on the page, fetched again without a refresh.
    viewWithText(commentSheet.binding.content, "Remove comment")!!.performClick()
    waitUntil { app.shown(ModActionWithReasonDialogFragment::class.java) != null }
    app.shown(ModActionWithReasonDialogFragment::class.java)!!.binding.positiveButton.performClick()
    waitUntil {
      (app.shown(PostFragment::class.java)?.viewModel?.postState?.value as? PostViewModel.PostState.Loaded)
          ?.data?.commentTree?.children?.singleOrNull()?.commentView?.comment?.removed == true
    }
    val commentVotes = open(pageRows()[1], "View votes", ViewVotesFragment::class.java)
    assertEquals(ViewVotesFragmentArgs(-1L, comment.comment.id.toLong()), ViewVotesFragmentArgs.fromBundle(commentVotes.requireArguments()))
    // They list the comment's votes: its author's own upvote.
    waitUntil { commentVotes.viewModel.data.value?.votes?.map { it.creator.id to it.score } == listOf(comment.creator.id to 1) }

    // Back on the post page, the post's votes.
    app.navHost().navController.popBackStack()
    waitUntil { app.shown(ViewVotesFragment::class.java) == null }
    val postVotes = open(pageRows()[0], "View votes", ViewVotesFragment::class.java)
    assertEquals(ViewVotesFragmentArgs(post.id.toLong(), -1L), ViewVotesFragmentArgs.fromBundle(postVotes.requireArguments()))
  }

  /** Share on the post's menu offers the post's link on the instance, titled with its name, to the share sheet. */
  @Test
  fun shareOnThePostsMenuSendsItsLink() {
    app.start()
    val postId = app.firstFeedPostId()
    val page = app.openPost(postId)
    waitUntil { page.viewModel.postState.value is PostViewModel.PostState.Loaded }
    rowsOf(page.binding.recyclerView)[0].performLongClick()
    waitUntilMenuShown(root())
    menuRow(root(), "Share").performClick()
    val chooser = shadowOf(app.activity.application).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    @Suppress("DEPRECATION")
    val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals("${app.standIn.origin()}/post/$postId", send.getStringExtra(Intent.EXTRA_TEXT))
    assertEquals("Welcome to the stand-in", send.getStringExtra(Intent.EXTRA_SUBJECT))
  }

  /** A guest's moderator tools ask to sign in, as the votes and the report do, rather than opening a sheet that can only fail. */
  @Test
  fun aGuestsModeratorToolsAskToSignIn() {
    app.start()
    val welcome = runBlocking { app.server.fetchPosts(null, null, null, null, 1, null, 20, true) }.getOrThrow().posts.first().post
    val page = app.openPost(welcome.id)
    waitUntil { page.viewModel.postState.value is PostViewModel.PostState.Loaded }
    rowsOf(page.binding.recyclerView)[0].performLongClick()
    waitUntilMenuShown(root())
    menuRow(root(), "Moderator tools").performClick()
    waitUntil { page.childFragmentManager.findFragmentByTag("asdf") is PreAuthDialogFragment || app.shown(ModActionsDialogFragment::class.java) != null }
    assertTrue(page.childFragmentManager.findFragmentByTag("asdf") is PreAuthDialogFragment)
  }
}

/**
 * The menu of another instance's post (its ids are that instance's) neither reports nor
 * lists the votes of the post of the same id on the account's own instance: it asks to sign in
 * there, as a reply does.
 */
@RunWith(RobolectricTestRunner::class)
class PostActionsMenuOfAnotherInstanceTest {
  private lateinit var app: PostsAppDriver
  private val other = LemmyStandIn.start()

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() {
    app.stop()
    other.stop()
  }

  private fun root(): View = app.activity.requireViewById(android.R.id.content)

  /**
   * Posts "Cats" on the other instance and "Dogs", of the same id, on the account's; signs the
   * admin of the account's instance in and opens Cats' page; long-presses Cats and picks [title].
   */
  private fun pickOnCats(title: String): PostFragment {
    val there = com.quarerix.summit.api.StandInFixture(other)
    val otherAdmin = there.admin()
    val cats = runBlocking {
      val community = there.client.fetchCommunity(otherAdmin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      there.client.createPost(otherAdmin, community.communityView.community.id, "Cats", null, null, false).getOrThrow().post
    }
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val dogs = runBlocking {
      val community = app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      app.server.createPost(admin, community.communityView.community.id, "Dogs", null, null, false).getOrThrow().post
    }
    assertEquals(cats.id, dogs.id)
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.activity.launchPage(PostRef(other.origin(), cats.id))
    waitUntil {
      (app.shown(PostFragment::class.java)?.viewModel?.postState?.value as? PostViewModel.PostState.Loaded)
          ?.data?.postView?.post?.name == "Cats"
    }
    val page = app.shown(PostFragment::class.java)!!
    rowsOf(page.binding.recyclerView)[0].performLongClick()
    waitUntilMenuShown(root())
    menuRow(root(), title).performClick()
    waitUntil { root().findViewById<View>(R.id.bottom_sheet) == null }
    return page
  }

  private fun signInAsked(page: PostFragment) = page.childFragmentManager.findFragmentByTag("asdf") is PreAuthDialogFragment

  @Test
  fun reportOfAnotherInstancesPostAsksToSignIn() {
    val page = pickOnCats("Report")
    waitUntil { signInAsked(page) || app.shown(ReportContentDialogFragment::class.java) != null }
    app.shown(ReportContentDialogFragment::class.java)?.let { dialog ->
      dialog.binding.reasonEditText.setText("spam")
      dialog.binding.positiveButton.performClick()
      waitUntil { !dialog.isAdded }
    }
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // No post of the account's instance was reported.
    assertEquals(
        emptyList<String>(),
        runBlocking { app.server.fetchPostReports(admin, true, 1, 50, true) }.getOrThrow().map { it.post.name })
    assertTrue(signInAsked(page))
  }
}
