package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.PageType
import com.quarerix.summit.inbox.conversation.ConversationFragment
import com.quarerix.summit.inbox.conversation.ConversationViewModel
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.inbox.inbox.content
import com.quarerix.summit.inbox.inbox.isRead
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.people.textsOf
import com.quarerix.summit.search.rowsOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * Pages opened after the user's own change, or after a switch of
 * account (the cache is keyed by address alone), show the server's state for that account.
 */
@RunWith(RobolectricTestRunner::class)
class CacheFreshnessPeopleTest {
  private lateinit var app: PeopleAppDriver

  /**
   * A new driver before each test keeps the server and app state of one test from reaching the
   * next.
   */
  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * The safe cast yields null for any state other than Loaded, so waits built on it keep polling
   * while the inbox is loading.
   */
  private fun loaded(page: InboxTabbedFragment) = page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded

  /** An entry opened (so marked read) from the Unread page; the user looks at All, then Unread again. */
  @Test
  fun unreadPageAfterOpeningAnEntry() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // The admin's comment on alice's post puts exactly one reply in alice's inbox, which is the
    // single row the test opens below.
    runBlocking { app.server.createComment(admin, app.post(alice, "Alice writes"), "A reply to alice", null).getOrThrow() }

    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (page, list) = app.openInbox()
    // The list must hold that one reply before its only row can be clicked.
    waitUntil { loaded(page)?.items?.size == 1 }
    rowsOf(list.binding.recyclerView).single().performClick()
    // Opening the entry marks it read. The wait ends only when the loaded list reflects that.
    waitUntil { loaded(page)!!.items.single().isRead }
    // This confirms that the server itself counts no unread replies. The assertions after the tab
    // switches therefore test only what the Unread page loads.
    assertEquals(0, runBlocking { app.server.fetchUnreadCount(alice, true) }.getOrThrow().replies)
    page.closeDetails()

    // Going to All and then back to Unread makes the Unread page load again, instead of keeping
    // the list it already held.
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.All))!!.select()
    waitUntil { page.viewModel.pageType.value == PageType.All && loaded(page) != null }
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Unread))!!.select()
    // Both the page type and a Loaded state are required, so the assertions never read a stale All
    // list.
    waitUntil { page.viewModel.pageType.value == PageType.Unread && loaded(page) != null }
    // The server has no unread entry left.
    assertEquals(emptyList<String>(), loaded(page)!!.items.filter { !it.isRead }.map { it.content })
    // Nor does the Unread page list the entry read.
    assertEquals(emptyList<String>(), loaded(page)!!.items.map { it.content })
  }

  /** A message sent in a conversation; the conversation is closed and opened again. */
  @Test
  fun conversationOpenedAgainAfterSending() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // The admin's private message gives alice one conversation on the Messages page.
    runBlocking { app.server.createPrivateMessage(admin, alice.id, "Hello alice") }.getOrThrow()

    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (page, list) = app.openInbox()
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Messages))!!.select()
    // The wait needs the Messages page type as well as the single row, so the click below hits the
    // conversation and not an entry from another page.
    waitUntil { page.viewModel.pageType.value == PageType.Messages && loaded(page)?.items?.size == 1 }
    rowsOf(list.binding.recyclerView).single().performClick()
    val conversation = page.currentDetails() as ConversationFragment
    waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Loaded }
    conversation.binding.messageEditText.setText("Hello admin")
    conversation.binding.sendButton.performClick()
    // Two messages means alice's reply was added after the admin's original.
    waitUntil { (conversation.viewModel.state.value as? ConversationViewModel.ConversationState.Loaded)?.messages?.size == 2 }
    page.closeDetails()

    // The same row is clicked again after the details are closed, so a second conversation page is
    // opened.
    rowsOf(list.binding.recyclerView).single().performClick()
    val again = page.currentDetails() as ConversationFragment
    // The identity check makes sure the assertion reads the newly opened page and not the one that
    // was closed.
    waitUntil { again !== conversation && again.viewModel.state.value is ConversationViewModel.ConversationState.Loaded }
    // The second text of each row is compared, oldest first: the received message, then the one
    // just sent.
    assertEquals(listOf("Hello alice", "Hello admin"), rowsOf(again.binding.recyclerView).map { textsOf(it)[1] })
  }

  /** The You screen after switching from alice (one unread entry) to admin. */
  @Test
  fun youScreenAfterSwitchingAccount() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // The comment mentions alice on her own post, leaving her one unread entry.
    runBlocking { app.server.createComment(admin, app.post(alice, "Alice's post"), "hello @alice", null).getOrThrow() }

    app.start()
    // The You screen is opened before signing in, so the same screen instance has to follow both
    // account changes.
    val you = app.openYou()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The wait needs alice's name and a finished load, so the unread text shows alice's count and
    // not a placeholder.
    waitUntil { (you.viewModel.model.value?.account as? Account)?.name == "alice" && you.viewModel.model.value?.isLoading == false }
    assertEquals(you.getString(R.string.unread_count, 1), you.binding.unreadText.text.toString())

    // Signing in as admin switches the current account while the You screen stays open.
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    waitUntil { (you.viewModel.model.value?.account as? Account)?.name == "admin" && you.viewModel.model.value?.isLoading == false }
    // The expected count is read from the server for admin and summed over replies, mentions and
    // private messages. For example, 0 + 0 + 0 gives the string for 0, which differs from alice's
    // 1.
    val unread = runBlocking { app.server.fetchUnreadCount(admin, true) }.getOrThrow()
    assertEquals(
        you.getString(R.string.unread_count, unread.replies + unread.mentions + unread.privateMessages),
        you.binding.unreadText.text.toString())
  }
}
