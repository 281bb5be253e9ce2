package com.quarerix.summit.inbox

import androidx.core.os.bundleOf
import com.quarerix.summit.account.Account
import com.quarerix.summit.accountUi.AccountsAndSettingsDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.conversation.ConversationFragment
import com.quarerix.summit.inbox.conversation.ConversationViewModel
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.inbox.inbox.content
import com.quarerix.summit.lemmy.personPicker.PersonPickerDialogFragment
import com.quarerix.summit.lemmy.personPicker.PersonPickerViewModel
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.people.textsOf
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
 * The inbox's side pane starts a conversation with a person picked by name (the message
 * reaches the server) and opens the accounts sheet, whose choice changes the account in use and the
 * inbox shown, as does a switch on the You screen opened over the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class InboxPaneTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun newMessageToAPickedPersonReachesTheServer() {
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (page, list) = app.openInbox()
    // The inbox opens on its list, the side pane under it.
    waitUntil { list.binding.paneLayout.width > 0 }
    assertEquals(0, list.binding.paneLayout.getChildAt(1).left)

    list.binding.paneButton.performClick()
    list.binding.newMessageButton.performClick()
    waitUntil { list.childFragmentManager.findFragmentByTag("PersonPickerDialogFragment")?.isResumed == true }
    val picker = list.childFragmentManager.findFragmentByTag("PersonPickerDialogFragment") as PersonPickerDialogFragment
    // A name nobody has finds nobody, and says so.
    picker.binding.searchEditText.setText("nobody-by-this-name")
    waitUntil { (picker.viewModel.people.value as? PersonPickerViewModel.PeopleState.Loaded)?.people?.isEmpty() == true }
    assertTrue(textsOf(picker.binding.loadingView).contains(picker.getString(R.string.no_people_found)))
    picker.binding.searchEditText.setText("ali")
    waitUntil {
      (picker.viewModel.people.value as? PersonPickerViewModel.PeopleState.Loaded)?.people?.isNotEmpty() == true
    }
    val rows = rowsOf(picker.binding.recyclerView)
    assertEquals(listOf("alice@" + picker.viewModel.instanceOf(
        (picker.viewModel.people.value as PersonPickerViewModel.PeopleState.Loaded).people.single())),
        rows.flatMap { textsOf(it) })
    rows.single().performClick()

    waitUntil { page.currentDetails() is ConversationFragment }
    val conversation = page.currentDetails() as ConversationFragment
    assertEquals(conversation.getString(R.string.conversation_with, "alice"), conversation.binding.titleText.text.toString())
    waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Loaded }
    conversation.binding.messageEditText.setText("Hi alice")
    conversation.binding.sendButton.performClick()
    waitUntil {
      (conversation.viewModel.state.value as? ConversationViewModel.ConversationState.Loaded)?.messages?.size == 1
    }
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    assertEquals(
        listOf("admin: Hi alice"),
        runBlocking { app.server.fetchPrivateMessages(alice, false, 1, 50, true) }
            .getOrThrow()
            .map { "${it.creator.name}: ${it.privateMessage.content}" })
  }

  @Test
  fun aPickerOpenedWithANameSearchesForIt() {
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (_, list) = app.openInbox()
    val picker = PersonPickerDialogFragment()
    picker.arguments = bundleOf(PersonPickerDialogFragment.ARG_PREFILL to "ali")
    picker.show(list.childFragmentManager, "prefilled")
    waitUntil { picker.isResumed }
    waitUntil {
      (picker.viewModel.people.value as? PersonPickerViewModel.PeopleState.Loaded)?.people?.map { it.name } == listOf("alice")
    }
  }

  @Test
  fun accountsButtonOfThePaneSwitchesTheAccount() {
    val (admin, alice) = aliceRepliesToAdmin()
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (page, list) = app.openInbox()
    fun listed() = (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.map { it.content }
    waitUntil { listed() == listOf("A reply to admin") }

    val sheet = openAccountsSheet(list)
    assertEquals(3, sheet.binding.accountsContainer.childCount)
    sheet.binding.accountsContainer.getChildAt(1).performClick()
    waitUntil { (app.accountManager().currentAccount.value as? Account)?.name == "alice" }
    // The inbox is now alice's, which holds nothing.
    waitUntil { listed() == emptyList<String>() }

    // Switched back on the You screen, opened over the inbox: Back shows the admin's inbox again.
    app.openYou()
    runBlocking { app.accountManager().setCurrentAccount(admin.id) }
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentPage() === page && page.isResumed }
    waitUntil { listed() == listOf("A reply to admin") }
  }

  /** Switched to alice in the pane, the admin's entries are no longer listed while her inbox loads. */
  @Test
  fun theEntriesOfTheAccountSwitchedFromGoAtOnce() {
    aliceRepliesToAdmin()
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (_, list) = app.openInbox()
    waitUntil { rowsOf(list.binding.recyclerView).flatMap { textsOf(it) }.contains("A reply to admin") }

    val sheet = openAccountsSheet(list)
    whileAnswersHeld(app.standIn) {
      sheet.binding.accountsContainer.getChildAt(1).performClick()
      waitUntil { (app.accountManager().currentAccount.value as? Account)?.name == "alice" }
      settle()
      // A tap on the admin's reply would mark it read and open it as alice.
      assertEquals(emptyList<String>(), rowsOf(list.binding.recyclerView).flatMap { textsOf(it) })
    }
  }

  /** Signed out of the only account, the inbox no longer shows that account's unread count. */
  @Test
  fun theUnreadCountGoesWithTheAccountSignedOut() {
    aliceRepliesToAdmin()
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (page, list) = app.openInbox()
    waitUntil { list.binding.unreadCountText.text.toString() == list.getString(R.string.unread_count, 1) }

    val sheet = openAccountsSheet(list)
    // Also a count asked for the account just before (as a mark as read does) gives way to the guest's.
    whileAnswersHeld(app.standIn) {
      page.viewModel.unreadCount.refresh()
      sheet.binding.signOutButton.performClick()
      waitUntil { app.accountManager().currentAccount.value !is Account }
      waitUntil { page.viewModel.inboxData.value is InboxViewModel.InboxState.Failed }
    }
    settle()
    assertEquals(list.getString(R.string.unread_count, 0), list.binding.unreadCountText.text.toString())
  }

  /** Switched to an account whose inbox cannot be read (offline), the inbox no longer shows the other account's unread count. */
  @Test
  fun theUnreadCountOfTheAccountSwitchedFromIsNotShownForTheNext() {
    val (_, alice) = aliceRepliesToAdmin()
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val (page, list) = app.openInbox()
    waitUntil { list.binding.unreadCountText.text.toString() == list.getString(R.string.unread_count, 1) }

    app.standIn.stop()
    runBlocking { app.accountManager().setCurrentAccount(alice.id) }
    waitUntil { page.viewModel.account?.id == alice.id && page.viewModel.inboxData.value is InboxViewModel.InboxState.Failed }
    settle()
    assertEquals(list.getString(R.string.unread_count, 0), list.binding.unreadCountText.text.toString())
  }

  /** The admin and alice on the server, alice having replied to a post of the admin's. */
  private fun aliceRepliesToAdmin(): Pair<Account, Account> {
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking { app.server.createComment(alice, app.post(admin, "Admin writes"), "A reply to admin", null) }.getOrThrow()
    return admin to alice
  }

  /** Opens the accounts sheet from the inbox list's accounts button, once it lists the accounts (and its buttons act). */
  private fun openAccountsSheet(list: InboxFragment): AccountsAndSettingsDialogFragment {
    list.binding.accountsButton.performClick()
    waitUntil { list.childFragmentManager.findFragmentByTag("AccountsDialogFragment")?.isResumed == true }
    val sheet = list.childFragmentManager.findFragmentByTag("AccountsDialogFragment") as AccountsAndSettingsDialogFragment
    waitUntil { sheet.binding.accountsContainer.childCount > 0 }
    return sheet
  }
}
