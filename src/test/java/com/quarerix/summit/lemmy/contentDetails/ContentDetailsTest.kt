/*
 * Opens the content details dialog through the app's navigation for a post or a comment made on
 * the server, then reads the dialog's bound views. open passes both views in one bundle with the
 * other left null. idle lets the dialog finish binding before the asserts.
 */
package com.quarerix.summit.lemmy.contentDetails

import android.view.View
import androidx.core.os.bundleOf
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.mod.ModAppDriver
import com.quarerix.summit.lemmy.mod.idle
import com.quarerix.summit.models.PostView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The raw details of a post or a comment, opened through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailsTest {
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun postView(postId: Int): PostView {
    val view = runBlocking { app.server.fetchPost(null, Either.Left(postId), true) }.getOrThrow().postView
    // Only the post, the creator, the community and the counts are carried into the PostView
    // handed to the dialog.
    return PostView(view.post, view.creator, view.community, counts = view.counts)
  }

  private fun open(postView: PostView?, commentView: Any?): ContentDetailsDialogFragment {
    // The bundle keys must match the dialog's arguments. Only one of postView and commentView is
    // non-null in each test.
    app.navigate(
        R.id.contentDetailsDialogFragment,
        bundleOf("instance" to app.standIn.origin(), "postView" to postView, "commentView" to commentView))
    val dialog = app.shown<ContentDetailsDialogFragment>()
    idle()
    return dialog
  }

  @Test
  fun postDetailsShowWhereItLivesAndItsTextAsWritten() {
    val admin = app.admin()
    val postId =
        runBlocking { app.server.createPost(admin, app.communityId(), "Markdown", "**bold** _it_\n", null, false) }
            .getOrThrow().post.id
    app.start()
    val postView = postView(postId)

    val dialog = open(postView, null)
    val details = dialog.binding.detailsText.text.toString().lines()
    assertTrue(details.contains("Link: ${postView.post.apId}"))
    assertTrue(details.contains("Author: ${postView.creator.actorId}"))
    assertTrue(details.contains("Community: ${postView.community.actorId}"))
    // The new post's counts give a score of 1 with one upvote and no downvotes, as the expected
    // line shows.
    assertTrue(details.contains("Votes: 1 (+1 / -0)"))
    assertEquals(View.GONE, dialog.binding.textContainer.visibility)

    dialog.binding.showTextButton.performClick()
    assertEquals(View.VISIBLE, dialog.binding.textContainer.visibility)
    // The shown text is the raw Markdown without its trailing newline.
    assertEquals("**bold** _it_", dialog.binding.contentText.text.toString())
  }

  @Test
  fun commentDetailsAreTheCommentsAndAPostWithoutTextOffersNone() {
    val admin = app.admin()
    val postId = app.post(admin, "Link only")
    val commentView = runBlocking { app.server.createComment(admin, postId, "first!", null) }.getOrThrow()
    app.start()

    val commentDialog = open(null, commentView)
    val details = commentDialog.binding.detailsText.text.toString().lines()
    assertTrue(details.contains("Link: ${commentView.comment.apId}"))
    assertTrue(details.contains("Replies: 0"))
    // The comment dialog is dismissed and idled away so that shown finds the next dialog.
    commentDialog.dismiss()
    idle()

    val postDialog = open(postView(postId), null)
    // The post from app.post has no body text, so no button to show text is offered.
    assertEquals(View.GONE, postDialog.binding.showTextButton.visibility)
  }
}
