package com.quarerix.summit.lemmy.report

import android.view.View
import androidx.core.os.bundleOf
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommentRef
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.mod.ModAppDriver
import com.quarerix.summit.lemmy.mod.idle
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** A user reports a post through the app's navigation; the report reaches the moderators. */
@RunWith(RobolectricTestRunner::class)
class ReportContentTest {
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Opens the report dialog of the post [postId], or of the comment [commentId] when given. */
  private fun openReport(postId: Int, commentId: Int? = null): ReportContentDialogFragment {
    // Exactly one of postRef and commentRef is non-null; giving a commentId turns the dialog into
    // a comment report.
    val postRef = if (commentId == null) PostRef(app.standIn.origin(), postId) else null
    val commentRef = commentId?.let { CommentRef(app.standIn.origin(), it) }
    app.navigate(
        R.id.reportContentDialogFragment,
        bundleOf("postRef" to postRef, "commentRef" to commentRef, "messageItem" to null))
    val dialog = app.shown<ReportContentDialogFragment>()
    // Runs the pending main-thread work so the dialog's views are ready before the caller touches
    // its binding.
    idle()
    return dialog
  }

  @Test
  fun reportedPostReachesTheModeratorsReports() {
    val admin = app.admin()
    val postId = app.post(admin, "Free crypto giveaway")
    val commentId = runBlocking { app.server.createComment(admin, postId, "Click my link", null) }.getOrThrow().comment.id
    app.start()
    val alice = app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

    val dialog = openReport(postId)
    assertEquals("Report post", dialog.binding.title.text.toString())
    dialog.binding.reasonEditText.setText("scam")
    // The dialog closed while the report is sent, the report goes through; its answer is not the next dialog's.
    val commentDialog =
        whileAnswersHeld(app.standIn) {
          // With the server's answers held, the send is still pending when the negative button
          // closes the dialog and the comment dialog opens.
          dialog.binding.positiveButton.performClick()
          dialog.binding.negativeButton.performClick()
          waitUntil { !dialog.isAdded }
          openReport(postId, commentId)
        }
    // Polls until the held report has reached the server once the answers are released.
    waitUntil { runBlocking { app.server.fetchPostReports(admin, true, 1, 50, true) }.getOrThrow().isNotEmpty() }
    // Lets the late answer of the closed dialog be handled, so the check below shows it did not
    // close the new dialog.
    settle()
    assertTrue(commentDialog.isAdded)

    val report = runBlocking { app.server.fetchPostReports(admin, true, 1, 50, true) }.getOrThrow()
        .single { it.post.id == postId }
    assertEquals("scam", report.postReport.reason)
    assertEquals(alice.id, report.creator.id)

    // A comment's report goes the same way.
    assertEquals("Report comment", commentDialog.binding.title.text.toString())
    commentDialog.binding.reasonEditText.setText("spam")
    commentDialog.binding.positiveButton.performClick()
    waitUntil { !commentDialog.isAdded }
    val commentReport = runBlocking { app.server.fetchCommentReports(admin, true, 1, 50, true) }.getOrThrow()
        .single { it.comment.id == commentId }
    assertEquals("spam", commentReport.commentReport.reason)
  }

  @Test
  fun reportWithoutAReasonIsRefusedAndTheDialogStays() {
    val admin = app.admin()
    val postId = app.post(admin, "Another post")
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

    val dialog = openReport(postId)
    // Sent with an empty reason field.
    dialog.binding.positiveButton.performClick()
    waitUntil { dialog.binding.errorText.visibility == View.VISIBLE }

    assertTrue(dialog.isAdded)
    assertTrue(dialog.binding.errorText.text.toString().startsWith("Unable to send the report"))
    // The refused report left nothing on the server for this post.
    assertTrue(runBlocking { app.server.fetchPostReports(admin, true, 1, 50, true) }.getOrThrow().none { it.post.id == postId })
  }
}
