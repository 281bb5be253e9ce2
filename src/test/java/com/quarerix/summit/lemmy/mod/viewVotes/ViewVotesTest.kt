package com.quarerix.summit.lemmy.mod.viewVotes

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.mod.ModAppDriver
import com.quarerix.summit.lemmy.mod.idle
import com.quarerix.summit.lemmy.mod.textsOf
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** A moderator opens the votes on a post through the app's navigation and sees who voted how. */
@RunWith(RobolectricTestRunner::class)
class ViewVotesTest {
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun votesOnAPostListTheVotersAndHowTheyVoted() {
    val admin = app.admin()
    val alice = app.alice()
    val postId = app.post(admin, "Poll: tabs or spaces?")
    runBlocking {
      // Both votes are cast before the ban, so the list must mark a voter banned after voting.
      app.server.likePost(alice, postId, -1).getOrThrow()
      app.server.likePost(admin, postId, 1).getOrThrow()
      // Alice has been banned from the community since.
      app.server.banUserFromCommunity(admin, app.communityId(), alice.id, true, false, null, null).getOrThrow()
    }
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

    // A `commentId` of -1 with a `postId` opens the votes of the post itself.
    app.navigate(R.id.viewVotesFragment, bundleOf("postId" to postId.toLong(), "commentId" to -1L))
    val page = app.shown<ViewVotesFragment>()
    // The `End` footer marks the last page as loaded.
    waitUntil { page.viewModel.data.value?.footer == FooterItem.End }
    idle()

    val recycler: RecyclerView = page.binding.recyclerView
    // The list is measured and laid out by hand so that its rows exist as children to read. At
    // 1080 by 4000, all four rows (summary, two voters and the footer) fit.
    recycler.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    recycler.layout(0, 0, 1080, 4000)
    val rows = (0 until recycler.childCount).map { textsOf(recycler.getChildAt(it)) }
    // The first row is the summary and the last the footer. The voters in between are compared as
    // a set because their order is not fixed.
    assertEquals("1 upvotes, 1 downvotes", rows.first().single())
    assertEquals(
        setOf(listOf(LemmyStandIn.ADMIN_NAME, "+1"), listOf("${LemmyStandIn.USER_NAME} (banned)", "-1")),
        rows.drop(1).dropLast(1).toSet())
    assertEquals(listOf("No more votes"), rows.last())

    // A long press on a voter opens the moderator sheet for them, on the post, which offers to lift their ban.
    (0 until recycler.childCount).map { recycler.getChildAt(it) }
        .first { "${LemmyStandIn.USER_NAME} (banned)" in textsOf(it) }
        .performLongClick()
    val sheet = app.shown<com.quarerix.summit.lemmy.mod.ModActionsDialogFragment>()
    // The long press passes the voter's id and the post's id to the sheet.
    assertEquals(alice.id to postId, sheet.args.personId to sheet.args.postId)
    waitUntil { sheet.viewModel.state.value is com.quarerix.summit.lemmy.mod.ModCommentViewModel.State.Loaded }
    idle()
    assertTrue(textsOf(sheet.binding.content).toString(), "Unban user from community" in textsOf(sheet.binding.content))

    // Lifting the ban from there shows on the list: the votes are read again.
    com.quarerix.summit.lemmy.mod.viewWithText(sheet.binding.content, "Unban user from community")!!.performClick()
    app.shown<com.quarerix.summit.lemmy.mod.ModActionWithReasonDialogFragment>().binding.positiveButton.performClick()
    // Both conditions are needed, because a finished reload from before the unban would still show
    // Alice as banned.
    waitUntil { page.viewModel.data.value?.let { data -> data.footer == FooterItem.End && data.votes.none { it.creatorBannedFromCommunity } } == true }
    idle()
    // Laying out again rebinds the rows to the reloaded data.
    recycler.layout(0, 0, 1080, 4000)
    assertTrue((0 until recycler.childCount).any { textsOf(recycler.getChildAt(it)) == listOf(LemmyStandIn.USER_NAME, "-1") })
  }

  /** Votes the server refuses to list (alice moderates nothing) are not counted as none. */
  @Test
  fun votesThatCouldNotBeLoadedAreNotCountedAsNone() {
    val admin = app.admin()
    val postId = app.post(admin, "Poll: tabs or spaces?")
    runBlocking { app.server.likePost(admin, postId, 1).getOrThrow() }
    app.start()
    // Alice moderates nothing, so the server refuses her the vote list.
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

    app.navigate(R.id.viewVotesFragment, bundleOf("postId" to postId.toLong(), "commentId" to -1L))
    val page = app.shown<ViewVotesFragment>()
    // A `Failed` footer, not `End`, is what this case must reach.
    waitUntil { page.viewModel.data.value?.footer is FooterItem.Failed }
    idle()
    val texts = com.quarerix.summit.search.rowsOf(page.binding.recyclerView).flatMap { textsOf(it) }
    // A failed load must not show itself as a post with zero votes.
    assertEquals(texts.toString(), false, "0 upvotes, 0 downvotes" in texts)
  }
}
