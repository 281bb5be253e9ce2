package com.quarerix.summit.inbox.report

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.PageType
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.lemmy.userTags.UserTagConfig
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * A moderator, no admin, opens a report from the inbox (the reporter shown with the tag the
 * user put on them) and resolves it on the server. The server lists private-message reports to
 * admins alone, so the inbox asks a moderator for those of posts and comments only.
 */
@RunWith(RobolectricTestRunner::class)
class ReportDetailsTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun reportOpensAndIsResolved() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { app.server.modUser(admin, app.communityId(), alice.id, true) }.getOrThrow()
    val postId = app.post(admin, "A post to report")
    runBlocking { app.server.createPostReport(admin, postId, "Spam") }.getOrThrow()

    val adminActorId = runBlocking { app.server.fetchSite(admin, true) }.getOrThrow().myUser!!.localUserView.person.actorId

    app.start()
    runBlocking {
      app.component().userTagsStoreProvider.get()
          .addOrUpdateUserTag(adminActorId, UserTagConfig("Careful", 0xFFFFE082.toInt(), 0xFF000000.toInt()))
    }
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (page, list) = app.openInbox()
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Reports))!!.select()
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1 }
    rowsOf(list.binding.recyclerView).single().performClick()

    val details = page.currentDetails() as ReportDetailsFragment
    assertEquals(details.getString(R.string.report_reason, "Spam"), details.binding.reasonText.text.toString())
    assertEquals("A post to report", details.binding.contentText.text.toString())
    assertEquals(details.getString(R.string.unresolved), details.binding.statusText.text.toString())
    // The reporter has no avatar on the server: the badge drawn from the name stands in.
    assertTrue(details.binding.avatarImage.drawable != null)
    waitUntil { details.binding.userTagText.isShown }
    assertEquals("Careful", details.binding.userTagText.text.toString())

    // The page first fetches the report's state from the server; resolving starts after that
    // answer, so it cannot land after (and over) the resolution.
    waitUntil { page.viewModel.changedRow.value != null }
    details.binding.resolveButton.performClick()
    waitUntil { details.binding.statusText.text.toString() == details.getString(R.string.resolved) }
    val onServer = runBlocking { app.server.fetchPostReports(admin, false, 1, 10, true) }.getOrThrow().single()
    assertTrue(onServer.postReport.resolved)
    // Unresolve takes the resolution back on the server.
    details.binding.unresolveButton.performClick()
    waitUntil { details.binding.statusText.text.toString() == details.getString(R.string.unresolved) }
    assertFalse(runBlocking { app.server.fetchPostReports(admin, false, 1, 10, true) }.getOrThrow().single().postReport.resolved)

    details.binding.closeButton.performClick()
    assertTrue(page.currentDetails() == null)

    // A comment's report, come in since, is resolved the same way.
    val commentId = runBlocking { app.server.createComment(admin, postId, "A comment to report", null) }.getOrThrow().comment.id
    runBlocking { app.server.createCommentReport(admin, commentId, "Rude") }.getOrThrow()
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Reports))!!.select()
    waitUntil { rowsOf(list.binding.recyclerView).any { com.quarerix.summit.people.textsOf(it).contains("A comment to report") } }
    rowsOf(list.binding.recyclerView).first { com.quarerix.summit.people.textsOf(it).contains("A comment to report") }.performClick()
    val commentDetails = page.currentDetails() as ReportDetailsFragment
    waitUntil { commentDetails.binding.contentText.text.toString() == "A comment to report" }
    commentDetails.binding.resolveButton.performClick()
    waitUntil { runBlocking { app.server.fetchCommentReports(admin, false, 1, 10, true) }.getOrThrow().single().commentReport.resolved }
  }
}
