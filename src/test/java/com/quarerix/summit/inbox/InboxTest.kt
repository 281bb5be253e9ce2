package com.quarerix.summit.inbox

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.person.PersonTabbedFragment
import com.quarerix.summit.accountUi.PreAuthDialogFragment
import com.quarerix.summit.login.LoginFragment
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.dto.lemmy.Register
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.content
import com.quarerix.summit.inbox.inbox.isRead
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.inbox.message.MessageFragment
import unnamed.InboxItemBinding
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.people.textsOf
import com.quarerix.summit.util.postsComponent
import com.quarerix.summit.you.YouFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * The inbox lists the unread replies, mentions and messages from the server; opening a
 * reply shows it and marks it read on the server; a vote cast and an answer written on its page
 * reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun items(page: InboxTabbedFragment) =
      (page.viewModel.inboxData.value as InboxViewModel.InboxState.Loaded).items

  /**
   * Opens alice's one entry, a reply of bob's, as bob is purged from the server: marking it read
   * fails, and the inbox list (returned with the entry) shows the error dialog.
   */
  private fun openAReplyGoneFromTheServer(): Pair<MessageFragment, InboxFragment> {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { app.server.register(Register(username = "bob", password = "bobs-long-password", passwordVerify = "bobs-long-password")) }.getOrThrow()
    val bob = app.serverAccount("bob", "bobs-long-password")
    runBlocking { app.server.createComment(bob, app.post(alice, "Alice writes"), "A reply from bob", null).getOrThrow() }

    val details = openAlicesOnlyEntry { runBlocking { app.server.purgePerson(admin, bob.id, null) }.getOrThrow() }
    val list = details.requireParentFragment().childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    waitUntil { list.childFragmentManager.findFragmentByTag("ErrorDialogFragment")?.isResumed == true }
    return details to list
  }

  /** Opens the admin's answer to a post of alice's as alice's only entry; gives its page and the answer. */
  private fun openAnAnswerToAlice(): Pair<MessageFragment, com.quarerix.summit.api.dto.lemmy.CommentView> {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val reply =
        runBlocking { app.server.createComment(admin, app.post(alice, "Alice asks"), "An answer", null) }.getOrThrow()
    return openAlicesOnlyEntry() to reply
  }

  /** Signs alice in and opens the only entry of her inbox, as a tap on its row does. */
  private fun openAlicesOnlyEntry(beforeOpening: () -> Unit = {}): MessageFragment {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (page, list) = app.openInbox()
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1 }
    beforeOpening()
    rowsOf(list.binding.recyclerView).single().performClick()
    return page.currentDetails() as MessageFragment
  }

  @Test
  fun inboxListsUnreadEntriesAndOpeningOneMarksItRead() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking {
      app.server.createComment(admin, app.post(alice, "Alice writes"), "A reply to alice", null).getOrThrow()
      app.server.createComment(admin, app.post(admin, "Admin writes"), "Hey @alice, look", null).getOrThrow()
      app.server.createPrivateMessage(admin, alice.id, "A message to alice").getOrThrow()
      app.server.createPrivateMessage(alice, admin.id, "A message from alice").getOrThrow()
    }

    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val you = app.openYou()
    waitUntil { you.binding.inboxButton.isShown }
    you.binding.inboxButton.performClick()
    waitUntil { (app.currentPage() as? InboxTabbedFragment)?.isResumed == true }
    val page = app.currentPage() as InboxTabbedFragment
    val list = page.childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    waitUntil { page.viewModel.inboxData.value is InboxViewModel.InboxState.Loaded && page.viewModel.unreadCount.value.value != null }

    assertEquals(
        setOf("A reply to alice", "Hey @alice, look", "A message to alice"),
        items(page).map { it.content }.toSet())
    assertEquals(list.getString(R.string.unread_count, 3), list.binding.unreadCountText.text.toString())
    val rows = rowsOf(list.binding.recyclerView)
    assertEquals(3, rows.size)

    // Opening the reply shows it and marks it read on the server.
    val replyRow = rows.first { textsOf(it).contains("A reply to alice") }
    replyRow.performClick()
    val details = page.currentDetails() as MessageFragment
    assertEquals(View.VISIBLE, page.binding.detailsContainer.visibility)
    assertEquals("A reply to alice", details.binding.contentText.text.toString())
    waitUntil { items(page).first { it is InboxItem.ReplyInboxItem }.isRead }
    val unread = runBlocking { app.server.fetchUnreadCount(alice, true) }.getOrThrow()
    assertEquals(0, unread.replies)
    assertEquals(1, unread.mentions)
    waitUntil { list.binding.unreadCountText.text.toString() == list.getString(R.string.unread_count, 2) }

    // It can be marked unread again, and the details close back to the list.
    details.binding.toggleReadButton.performClick()
    waitUntil { !items(page).first { it is InboxItem.ReplyInboxItem }.isRead }
    assertEquals(1, runBlocking { app.server.fetchUnreadCount(alice, true) }.getOrThrow().replies)
    details.binding.closeButton.performClick()
    assertTrue(page.currentDetails() == null)

    // The Messages page lists the messages sent to alice, not hers.
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Messages))!!.select()
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.all { it is InboxItem.MessageInboxItem } == true }
    assertEquals(listOf("A message to alice"), items(page).map { it.content })
  }

  /** Another page picked on a list scrolled down shows its entries from their top, not where the old page was. */
  @Test
  fun anotherPageShowsItsEntriesFromTheirTop() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val postId = app.post(alice, "Alice writes")
    runBlocking { repeat(30) { app.server.createComment(admin, postId, "Reply $it", null).getOrThrow() } }
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (page, list) = app.openInbox()
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 30 }
    val layoutManager = list.binding.recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
    list.binding.recyclerView.scrollToPosition(29)
    waitUntil { layoutManager.findFirstVisibleItemPosition() > 0 }

    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Replies))!!.select()
    waitUntil { page.viewModel.pageType.value == PageType.Replies && page.viewModel.inboxData.value is InboxViewModel.InboxState.Loaded }
    settle()
    assertEquals(0, layoutManager.findFirstVisibleItemPosition())
  }

  /** An entry gone from the server when it is opened says that it could not be marked read. */
  @Test
  fun anEntryThatCannotBeMarkedReadSaysSo() {
    val (_, list) = openAReplyGoneFromTheServer()
    val error = list.childFragmentManager.findFragmentByTag("ErrorDialogFragment") as androidx.fragment.app.DialogFragment
    assertEquals(
        list.getString(R.string.error_unable_to_mark_message_as_read),
        error.requireView().requireViewById<android.widget.TextView>(R.id.message).text.toString())
  }

  /** The error dialog, once closed, does not come back when the inbox shows again (Back from a person's page). */
  @Test
  fun aClosedErrorDialogDoesNotReturnWhenComingBackToTheInbox() {
    val (details, list) = openAReplyGoneFromTheServer()
    (list.childFragmentManager.findFragmentByTag("ErrorDialogFragment") as androidx.fragment.app.DialogFragment)
        .requireView().requireViewById<View>(R.id.close).performClick()
    waitUntil { list.childFragmentManager.findFragmentByTag("ErrorDialogFragment") == null }
    details.binding.closeButton.performClick()

    app.navigate(R.id.personTabbedFragment, android.os.Bundle().apply { putParcelable("personRef", PersonRef.PersonRefByName(LemmyStandIn.USER_NAME, app.standIn.origin())) })
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { (app.currentPage() as? InboxTabbedFragment)?.isResumed == true && list.isResumed }
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    assertTrue(list.childFragmentManager.findFragmentByTag("ErrorDialogFragment") == null)
  }

  @Test
  fun voteAndAnswerOnAReplyFromItsPageReachTheServer() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val reply =
        runBlocking { app.server.createComment(admin, app.post(alice, "Alice asks"), "An answer", null) }.getOrThrow()
    fun scoreOnServer() =
        runBlocking { app.server.fetchReplies(alice, null, 1, 50, false, true) }
            .getOrThrow()
            .single { it.comment.id == reply.comment.id }
            .let { it.myVote to it.counts.score }
    val before = scoreOnServer()

    val details = openAlicesOnlyEntry()
    assertEquals(details.getString(R.string.comment_score, before.second), details.binding.scoreText.text.toString())

    // An upvote shows at once and reaches the server; a second tap takes it back.
    details.binding.upvoteButton.performClick()
    assertEquals(details.getString(R.string.comment_score, before.second + 1), details.binding.scoreText.text.toString())
    waitUntil { scoreOnServer() == (1 to before.second + 1) }
    waitUntil { details.binding.upvoteButton.text.toString() == details.getString(R.string.upvoted) }
    details.binding.upvoteButton.performClick()
    waitUntil { scoreOnServer().second == before.second }
    waitUntil { details.binding.upvoteButton.text.toString() == details.getString(R.string.post_upvote) }
    // A downvote goes the same way.
    details.binding.downvoteButton.performClick()
    waitUntil { scoreOnServer() == (-1 to before.second - 1) }
    waitUntil { details.binding.downvoteButton.text.toString() == details.getString(R.string.downvoted) }

    // An answer written from its page is sent as a reply under it.
    details.binding.replyButton.performClick()
    details.childFragmentManager.executePendingTransactions()
    val editor = details.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment") as AddOrEditCommentFragment
    assertEquals("An answer", editor.binding.replyTo.text.toString())
    editor.binding.commentEditor.setText("Thanks")
    editor.binding.toolbar.menu.performIdentifierAction(R.id.send, 0)
    waitUntil { !editor.isAdded }
    val answer =
        runBlocking { app.server.fetchComments(alice, Either.Left(reply.post.id), CommentSortType.New, null, 1, 50, true) }
            .getOrThrow()
            .single { it.comment.content == "Thanks" }
    assertEquals(reply.comment.path + "." + answer.comment.id, answer.comment.path)

    // Its post opens in the main fragment.
    details.binding.openButton.performClick()
    waitUntil { app.currentPage() is MainFragment }
    val pages = (app.currentPage() as MainFragment).pageNavController!!
    waitUntil { pages.currentDestination?.id == R.id.postTabbedFragment }
    assertEquals(reply.post.id, pages.currentBackStackEntry!!.arguments!!.getInt("id"))
  }

  @Test
  fun guestIsAskedToLogIn() {
    app.start()
    val (page, list) = app.openInbox()
    waitUntil { page.viewModel.inboxData.value is InboxViewModel.InboxState.Failed }
    assertTrue(textsOf(list.binding.loadingView).contains(list.getString(R.string.please_login_to_view_your_inbox)))

    // Its login button asks first (the pre-auth prompt), whose login opens the login page.
    buttonsOf(list.binding.loadingView).single { it.text.toString() == list.getString(R.string.login) }.performClick()
    waitUntil { (list.childFragmentManager.findFragmentByTag("asdf") as? PreAuthDialogFragment)?.isResumed == true }
    val prompt = list.childFragmentManager.findFragmentByTag("asdf") as PreAuthDialogFragment
    (prompt.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitUntil { app.currentPage() is LoginFragment }
  }

  private fun buttonsOf(view: View): List<Button> =
      when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttonsOf(view.getChildAt(it)) }
        else -> emptyList()
      }

  @Test
  fun adminApprovesARegistrationApplication() {
    app.standIn.state.registrationMode = "RequireApplication"
    val form = Register(username = "dave", password = "daves-long-password", passwordVerify = "daves-long-password", answer = "Hi")
    assertTrue(runBlocking { app.server.register(form) }.getOrThrow().registrationCreated)

    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (page, list) = app.openInbox()
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Applications))!!.select()
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1 }
    val row = InboxItemBinding.bind(rowsOf(list.binding.recyclerView).single())
    assertEquals(list.getString(R.string.application_from, "dave"), row.titleText.text.toString())

    row.approveButton.performClick()
    waitUntil { items(page).single().isRead }
    assertEquals(View.GONE, InboxItemBinding.bind(rowsOf(list.binding.recyclerView).single()).applicationButtons.visibility)
    // Approved, dave can log in.
    assertTrue(runBlocking { app.server.login("dave", "daves-long-password", null) }.isSuccess)
  }

  /** The applications page of an account that is no admin lists none, rather than the server's refusal. */
  @Test
  fun aPlainUsersApplicationsPageIsEmpty() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (page, list) = app.openInbox()
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Applications))!!.select()
    waitUntil { page.viewModel.inboxData.value !is InboxViewModel.InboxState.Loading }
    assertEquals(emptyList<InboxItem>(), items(page))
  }

  /** A link in a reply opens its page from the reply's page, as links in the app do. */
  @Test
  fun aLinkInAReplyOpensItsPage() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val link = "See [my page](${app.standIn.origin()}/u/${LemmyStandIn.ADMIN_NAME})"
    runBlocking { app.server.createComment(admin, app.post(alice, "Alice asks"), link, null) }.getOrThrow()

    val content = openAlicesOnlyEntry().binding.contentText
    val text = content.text as Spanned
    text.getSpans(0, text.length, URLSpan::class.java).single().onClick(content)

    waitUntil { app.currentPage().let { it is PersonTabbedFragment && it.isResumed } }
    val ref = BundleCompat.getParcelable(app.currentPage()!!.requireArguments(), "personRef", PersonRef::class.java)
    assertEquals(LemmyStandIn.ADMIN_NAME, (ref as PersonRef.PersonRefByName).name)
  }

  /**
   * A reply voted on from its page still shows the vote when its page is opened again (the
   * page put the list's row, as first loaded, back into the vote cache: no vote, the old score).
   */
  @Test
  fun aVoteOnAReplyStillShowsWhenItsPageOpensAgain() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (details, reply) = openAnAnswerToAlice()
    details.binding.upvoteButton.performClick()
    waitUntil {
      runBlocking { app.server.fetchReplies(alice, null, 1, 50, false, true) }
          .getOrThrow().single { it.comment.id == reply.comment.id }.myVote == 1
    }
    val page = details.requireParentFragment() as InboxTabbedFragment
    waitUntil { details.binding.upvoteButton.text.toString() == details.getString(R.string.upvoted) }
    val score = details.binding.scoreText.text.toString()
    details.binding.closeButton.performClick()

    val list = page.childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    rowsOf(list.binding.recyclerView).single().performClick()
    val again = page.currentDetails() as MessageFragment
    assertEquals(again.getString(R.string.upvoted), again.binding.upvoteButton.text.toString())
    assertEquals(score, again.binding.scoreText.text.toString())
  }

  /** A vote taken back (it failed) as the reply's page closes leaves the closed page alone. */
  @Test
  fun aVoteTakenBackAsTheReplysPageClosesLeavesThePageAlone() {
    val (details, reply) = openAnAnswerToAlice()
    val page = details.requireParentFragment() as InboxTabbedFragment
    val voteCache = app.component().postsComponent().accountSettings.voteCache
    app.standIn.stop()
    details.binding.upvoteButton.performClick()
    // The vote fails on another thread; the page closes before the main thread is told.
    val ref = com.quarerix.summit.lemmy.utils.VotableRef.CommentRef(reply.comment.id)
    val deadline = System.currentTimeMillis() + 60_000
    while (voteCache.getVote(ref) != 0) check(System.currentTimeMillis() < deadline).also { Thread.sleep(20) }
    details.binding.closeButton.performClick()
    settle()
    assertEquals(null, page.currentDetails())
  }

  /**
   * A switch of account closes the reply the other account had open; after it, a reply opened in the new account's inbox shows that
   * account's vote, and its upvote casts one: the vote cache still held the vote the other
   * account cast on the same comment (shown as "Upvoted", and the tap sent a vote of 0).
   */
  @Test
  fun aReplyOpenedAfterASwitchShowsAndCastsTheNewAccountsVote() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking { app.server.register(Register(username = "bob", password = "bobs-long-password", passwordVerify = "bobs-long-password")) }.getOrThrow()
    val bob = app.serverAccount("bob", "bobs-long-password")
    // Bob answers alice's post and mentions the admin: the comment is in both inboxes.
    val reply = runBlocking { app.server.createComment(bob, app.post(alice, "Alice asks"), "Hi @admin", null) }.getOrThrow()
    fun myVoteOnServer(account: com.quarerix.summit.account.Account) =
        runBlocking { app.server.fetchComments(account, Either.Left(reply.post.id), CommentSortType.New, null, 1, 50, true) }
            .getOrThrow().single { it.comment.id == reply.comment.id }.myVote

    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (page, list) = app.openInbox()
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1 }
    rowsOf(list.binding.recyclerView).single().performClick()
    val adminsDetails = page.currentDetails() as MessageFragment
    adminsDetails.binding.upvoteButton.performClick()
    waitUntil { myVoteOnServer(admin) == 1 }
    // The app has the server's answer (its confirmation is in the cache) before the switch.
    waitUntil {
      runBlocking { app.component().actionsStoreProvider.get().getActions() }
          .any { it.status == com.quarerix.summit.lemmy.actions.ActionStatus.Completed }
    }

    runBlocking { app.accountManager().setCurrentAccount(alice.id) }
    waitUntil {
      (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.singleOrNull() is InboxItem.ReplyInboxItem &&
          page.viewModel.account?.id == alice.id
    }
    // The admin's votes leave the cache with the switch, on a thread of their own.
    val voteCache = app.component().postsComponent().accountSettings.voteCache
    waitUntil { voteCache.getVote(com.quarerix.summit.lemmy.utils.VotableRef.CommentRef(reply.comment.id)) == null }
    // The admin's page of the reply closed with the switch.
    assertEquals(null, page.currentDetails())
    rowsOf(list.binding.recyclerView).single().performClick()
    val details = page.currentDetails() as MessageFragment
    assertEquals(details.getString(R.string.post_upvote), details.binding.upvoteButton.text.toString())
    details.binding.upvoteButton.performClick()
    waitUntil { myVoteOnServer(alice) == 1 }
  }
}
