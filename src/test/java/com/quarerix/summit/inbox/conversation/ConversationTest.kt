package com.quarerix.summit.inbox.conversation

import android.text.Spanned
import android.view.View
import android.text.style.URLSpan
import androidx.core.os.BundleCompat
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.lemmy.person.PersonTabbedFragment
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.lemmy.report.ReportContentDialogFragment
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.menus.menuRow
import com.quarerix.summit.menus.waitUntilMenuShown
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.people.textsOf
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.CommunityFragmentArgs
import unnamed.PersonCommentItemBinding

/** A message of the inbox opens the conversation; a reply sent there reaches the server. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {
  private lateinit var app: PeopleAppDriver

  @Before fun setUp() { app = PeopleAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun messagesOnServer(): List<String> {
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    return runBlocking { app.server.fetchPrivateMessages(admin, false, 1, 50, true) }
        .getOrThrow()
        .map { "${it.creator.name}: ${it.privateMessage.content}" }
  }

  private fun messageAliceFromAdmin(content: String) {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { app.server.createPrivateMessage(admin, alice.id, content) }.getOrThrow()
  }

  /** Bob, registered on the stand-in, has written to alice and to the admin; his account. */
  private fun bobWritesToAliceAndAdmin(): com.quarerix.summit.account.Account {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { app.server.register(BOB) }.getOrThrow()
    val bob = app.serverAccount("bob", "bobs-long-password")
    runBlocking { app.server.createPrivateMessage(bob, alice.id, "Hello alice") }.getOrThrow()
    runBlocking { app.server.createPrivateMessage(bob, admin.id, "Hello admin") }.getOrThrow()
    return bob
  }

  /** Alice, signed in after the admin, opens her conversation with [bob]. */
  private fun openAlicesConversationWith(bob: com.quarerix.summit.account.Account): ConversationFragment {
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.navigate(
        R.id.conversationFragment,
        androidx.core.os.bundleOf(ConversationFragment.ARG_NEW_CONVERSATION to NewConversation(bob.id, "bob", app.standIn.origin(), null)))
    return app.currentPage() as ConversationFragment
  }

  private fun openConversation(): ConversationFragment {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (page, list) = app.openInbox()
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(com.quarerix.summit.inbox.PageType.Messages))!!.select()
    waitUntil {
      (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1
    }
    rowsOf(list.binding.recyclerView).single().performClick()
    val conversation = page.currentDetails() as ConversationFragment
    waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Loaded }
    return conversation
  }

  /** Alice's conversation with herself (her profile's Send message) holds none of her messages with others. */
  @Test
  fun aConversationWithOneselfListsNoMessagesWithOthers() {
    bobWritesToAliceAndAdmin()
    messageAliceFromAdmin("Hello")
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val conversation = openAlicesConversationWith(alice)
    waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Loaded }
    assertEquals(emptyList<Any>(), (conversation.viewModel.state.value as ConversationViewModel.ConversationState.Loaded).messages)
  }

  @Test
  fun aLinkInAMessageOpensItsPage() {
    messageAliceFromAdmin("See [my page](${app.standIn.origin()}/u/${LemmyStandIn.ADMIN_NAME})")

    val conversation = openConversation()
    val row = PersonCommentItemBinding.bind(rowsOf(conversation.binding.recyclerView).single())
    val content = row.contentText
    assertEquals("See my page", content.text.toString())
    // A message has no votes: the row shows no (blank) vote buttons.
    assertFalse(row.upvoteButton.isShown || row.downvoteButton.isShown)
    val text = content.text as Spanned
    text.getSpans(0, text.length, URLSpan::class.java).single().onClick(content)

    waitUntil { app.currentPage().let { it is PersonTabbedFragment && it.isResumed } }
    val ref = BundleCompat.getParcelable(app.currentPage()!!.requireArguments(), "personRef", PersonRef::class.java)
    assertEquals(LemmyStandIn.ADMIN_NAME, (ref as PersonRef.PersonRefByName).name)
  }

  /** A long press on a link of a message opens the message's menu, and its release opens no link. */
  @Test
  fun aLongPressOnALinkInAMessageOpensItsMenuAndNotTheLink() {
    messageAliceFromAdmin("[My page](${app.standIn.origin()}/u/${LemmyStandIn.ADMIN_NAME}) is new")

    // On "My", the link's first word.
    longPressTheStartOfTheMessage()

    waitUntilMenuShown(app.activity.requireViewById(android.R.id.content))
    settle()
    assertFalse(app.currentPage() is PersonTabbedFragment)
  }

  /** Opens the one conversation and holds a finger on the start of its message's text, then lifts it: the text. */
  private fun longPressTheStartOfTheMessage(): android.widget.TextView {
    val conversation = openConversation()
    val content = PersonCommentItemBinding.bind(rowsOf(conversation.binding.recyclerView).single()).contentText
    val x = content.totalPaddingLeft + 2f
    val y = content.totalPaddingTop + 2f
    fun touch(action: Int) = content.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
    touch(android.view.MotionEvent.ACTION_DOWN)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    touch(android.view.MotionEvent.ACTION_UP)
    return content
  }

  /** A long press on a spoiler's title in a message opens the message's menu, and its release leaves the spoiler closed. */
  @Test
  fun aLongPressOnASpoilerInAMessageOpensItsMenuAndLeavesItClosed() {
    messageAliceFromAdmin("::: spoiler Plot\nThe end\n:::")

    val content = longPressTheStartOfTheMessage()

    waitUntilMenuShown(app.activity.requireViewById(android.R.id.content))
    settle()
    assertEquals("\u25b8 Plot", content.text.toString())
  }

  /** A message is dated by the user's own day, not by the server's (UTC) one. */
  @Test
  fun aMessageIsDatedByTheUsersDay() {
    // A zone whose day is not UTC's at this hour.
    val zone = ZoneId.of(if (LocalTime.now(ZoneOffset.UTC).hour < 12) "Etc/GMT+12" else "Etc/GMT-14")
    val before = TimeZone.getDefault()
    TimeZone.setDefault(TimeZone.getTimeZone(zone))
    try {
      messageAliceFromAdmin("Hello")
      val conversation = openConversation()
      val header = PersonCommentItemBinding.bind(rowsOf(conversation.binding.recyclerView).single()).headerText
      assertEquals(
          conversation.getString(R.string.post_header, LemmyStandIn.ADMIN_NAME, LocalDate.now(zone).toString()),
          header.text.toString())
    } finally {
      TimeZone.setDefault(before)
    }
  }

  /** A community's feed opens in the main fragment (the inbox, an activity-level screen, closes). */
  @Test
  fun aCommunityLinkInAMessageOpensTheCommunitysFeed() {
    messageAliceFromAdmin("See [general](${app.standIn.origin()}/c/general)")

    val content = PersonCommentItemBinding.bind(rowsOf(openConversation().binding.recyclerView).single()).contentText
    val text = content.text as Spanned
    text.getSpans(0, text.length, URLSpan::class.java).single().onClick(content)

    waitUntil { app.currentPage().let { it is MainFragment && it.isResumed } }
    val pages = (app.currentPage() as MainFragment).pageNavController!!
    assertEquals(R.id.communityFragment, pages.currentDestination!!.id)
    val ref = CommunityFragmentArgs.fromBundle(pages.currentBackStackEntry!!.arguments!!).communityRef
    assertEquals("general", (ref as CommunityRef.CommunityRefByName).name)
  }

  @Test
  fun replyInTheConversationReachesTheServer() {
    messageAliceFromAdmin("Hello alice")

    val conversation = openConversation()
    assertEquals(listOf("Hello alice"), rowsOf(conversation.binding.recyclerView).map { textsOf(it)[1] })

    // A blank message is not sent.
    conversation.binding.messageEditText.setText("   ")
    conversation.binding.sendButton.performClick()
    assertEquals(listOf("admin: Hello alice"), messagesOnServer())

    conversation.binding.messageEditText.setText("Hello admin")
    conversation.binding.sendButton.performClick()
    waitUntil {
      (conversation.viewModel.state.value as? ConversationViewModel.ConversationState.Loaded)?.messages?.size == 2
    }
    assertEquals("", conversation.binding.messageEditText.text.toString())
    assertEquals(listOf("Hello alice", "Hello admin"), rowsOf(conversation.binding.recyclerView).map { textsOf(it)[1] })
    // Each message says who wrote it.
    assertEquals(
        listOf(LemmyStandIn.ADMIN_NAME, LemmyStandIn.USER_NAME),
        rowsOf(conversation.binding.recyclerView).map { PersonCommentItemBinding.bind(it).headerText.text.toString().substringBefore(" · ") })
    assertEquals(setOf("admin: Hello alice", "alice: Hello admin"), messagesOnServer().toSet())
  }

  /** A message the server refuses (the admin blocked alice) stays in the field, with the error on it. */
  @Test
  fun aRefusedMessageStaysInTheField() {
    messageAliceFromAdmin("Hello alice")
    val conversation = openConversation()
    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking { app.server.blockPerson(admin, alice.id, true) }.getOrThrow()

    conversation.binding.messageEditText.setText("Hello admin")
    conversation.binding.sendButton.performClick()
    waitUntil { conversation.viewModel.sendError.value != null && conversation.binding.sendButton.isEnabled }
    assertEquals("Hello admin", conversation.binding.messageEditText.text.toString())
    assertFalse(conversation.binding.messageEditText.error.isNullOrEmpty())

    // Sent again once the server takes it, the message leaves the field and so does the error.
    runBlocking { app.server.blockPerson(admin, alice.id, false) }.getOrThrow()
    conversation.binding.sendButton.performClick()
    waitUntil { conversation.binding.messageEditText.text.isEmpty() }
    assertEquals(null, conversation.binding.messageEditText.error)
  }

  /** A message of the other person is reported from its long-press menu; one's own has none. */
  @Test
  fun aMessageReportedFromTheConversationReachesTheAdmins() {
    messageAliceFromAdmin("Buy my stuff")
    val conversation = openConversation()
    conversation.binding.messageEditText.setText("No thanks")
    conversation.binding.sendButton.performClick()
    waitUntil { rowsOf(conversation.binding.recyclerView).size == 2 }
    val root = app.activity.requireViewById<View>(android.R.id.content)
    rowsOf(conversation.binding.recyclerView)[1].performLongClick()
    assertEquals(null, root.findViewById<View>(R.id.bottom_sheet))

    rowsOf(conversation.binding.recyclerView)[0].performLongClick()
    waitUntilMenuShown(root)
    menuRow(root, "Report").performClick()
    fun reportDialog() = app.navHost().childFragmentManager.fragments.filterIsInstance<ReportContentDialogFragment>().firstOrNull()
    waitUntil { reportDialog()?.isResumed == true }
    val dialog = reportDialog()!!
    assertEquals("Report message", dialog.binding.title.text.toString())
    dialog.binding.reasonEditText.setText("spam")
    dialog.binding.positiveButton.performClick()
    waitUntil { !dialog.isAdded }

    val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val report = runBlocking { app.server.fetchPrivateMessageReports(admin, true, 1, 50, true) }.getOrThrow().single()
    assertEquals("Buy my stuff" to "spam", report.privateMessage.content to report.privateMessageReport.reason)
  }

  /** Opens the admin's page and taps its send-message button, which opens the conversation with him. */
  private fun openConversationWithAdminFromHisPage(): ConversationFragment {
    app.navigate(
        R.id.personTabbedFragment,
        androidx.core.os.bundleOf(
            PersonTabbedFragment.ARG_PERSON_REF to PersonRef.PersonRefByName(LemmyStandIn.ADMIN_NAME, app.standIn.origin())))
    val person = app.currentPage() as PersonTabbedFragment
    waitUntil { person.binding.sendMessageButton.hasOnClickListeners() }
    person.binding.sendMessageButton.performClick()
    waitUntil { app.currentPage().let { it is ConversationFragment && it.isResumed } }
    val conversation = app.currentPage() as ConversationFragment
    return conversation
  }

  /** A person's page starts a conversation with them. */
  @Test
  fun aMessageSentFromAPersonsPageReachesTheServer() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val conversation = openConversationWithAdminFromHisPage()
    waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Loaded }

    conversation.binding.messageEditText.setText("Hello admin")
    conversation.binding.sendButton.performClick()
    waitUntil { messagesOnServer() == listOf("alice: Hello admin") }
  }

  /** A message answered while its page was left for another screen has left the field when the page shows again. */
  @Test
  fun aMessageSentWhileThePageIsLeftLeavesTheFieldOnTheWayBack() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val conversation = openConversationWithAdminFromHisPage()
    waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Loaded }

    whileAnswersHeld(app.standIn) {
      conversation.binding.messageEditText.setText("Hello admin")
      conversation.binding.sendButton.performClick()
      waitUntil { app.component().apiClientConfigProvider.get().dispatcher.runningCalls().any { it.request().url.encodedPath.endsWith("/private_message") } }
      app.activity.binding.navBarContainer.findViewById<View>(R.id.settingsFragment)!!.performClick()
      waitUntil { app.currentPage().let { it != conversation && it?.isResumed == true } }
    }
    waitUntil { (conversation.viewModel.state.value as? ConversationViewModel.ConversationState.Loaded)?.messages?.size == 1 }
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentPage() === conversation && conversation.isResumed }
    assertEquals(listOf("Hello admin"), rowsOf(conversation.binding.recyclerView).map { textsOf(it)[1] })
    assertEquals("", conversation.binding.messageEditText.text.toString())
  }

  /** A guest who writes to a person from their page is offered to log in (the pre-auth prompt), as in the inbox. */
  @Test
  fun aGuestWritingFromAPersonsPageIsAskedToLogIn() {
    app.start()
    val conversation = openConversationWithAdminFromHisPage()
    waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Failed }
    settle()
    assertEquals(listOf("Sign in to see this"), com.quarerix.summit.search.shownTexts(conversation.binding.loadingView))
    conversation.binding.loadingView.touchables.filterIsInstance<android.widget.Button>()
        .single { it.isShown && it.text.toString() == conversation.getString(R.string.login) }
        .performClick()
    waitUntil { (conversation.childFragmentManager.findFragmentByTag("asdf") as? com.quarerix.summit.accountUi.PreAuthDialogFragment)?.isResumed == true }
  }

  /**
   * The conversation opened from a person's page, left open while another account is switched to
   * (on the You screen), shows that account's messages with the person.
   */
  @Test
  fun afterAnAccountSwitchTheConversationIsTheNewAccounts() {
    val conversation = openAlicesConversationWith(bobWritesToAliceAndAdmin())
    fun shown() = rowsOf(conversation.binding.recyclerView).map { textsOf(it)[1] }
    waitUntil { shown() == listOf("Hello alice") }

    app.openYou()
    val manager = app.accountManager()
    runBlocking { manager.setCurrentAccount(manager.getAccounts().first { it.name == LemmyStandIn.ADMIN_NAME }.id) }
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentPage() === conversation && conversation.isResumed }
    waitUntil { shown() == listOf("Hello admin") }
  }

  /**
   * Switched to an account of another instance, where the person's id is someone else's, the
   * conversation shows neither that stranger's messages nor those of the account switched away
   * from, answered late.
   */
  @Test
  fun anAccountOfAnotherInstanceSeesNeitherAStrangersNorTheLateMessages() {
    val other = LemmyStandIn.start()
    try {
      val bob = bobWritesToAliceAndAdmin()
      val admin = app.serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
      // Bob (of the same id) there writes to carol, whose account (its id her person's, as the app stores it) the app gets.
      val otherFixture = com.quarerix.summit.api.StandInFixture(other)
      runBlocking { otherFixture.client.register(BOB) }.getOrThrow()
      runBlocking { otherFixture.client.register(BOB.copy(username = "carol")) }.getOrThrow()
      val otherBob = otherFixture.login("bob", "bobs-long-password")
      val carolId = runBlocking { otherFixture.client.fetchSite(otherFixture.login("carol", "bobs-long-password"), true) }.getOrThrow().myUser!!.localUserView.person.id
      val carol = otherFixture.login("carol", "bobs-long-password", carolId)
      runBlocking { otherFixture.client.createPrivateMessage(otherBob, carolId, "Hello carol") }.getOrThrow()
      val conversation = openAlicesConversationWith(bob)
      fun shown() = (conversation.viewModel.state.value as? ConversationViewModel.ConversationState.Loaded)?.messages?.map { it.privateMessage.content }
      waitUntil { shown() == listOf("Hello alice") }

      // The first server holds its answers while Admin there, then carol of the other instance, is switched to.
      whileAnswersHeld(app.standIn) {
        val manager = app.accountManager()
        runBlocking { manager.setCurrentAccount(admin.id) }
        waitUntil { app.component().apiClientConfigProvider.get().dispatcher.runningCalls().any { it.request().url.encodedPath.endsWith("/private_message/list") } }
        runBlocking { manager.addAccountAndSetCurrent(carol) }
        waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Failed }
      }
      settle()
      val state = conversation.viewModel.state.value as ConversationViewModel.ConversationState.Failed
      assertTrue(state.error is com.quarerix.summit.api.AccountInstanceMismatchException)
    } finally {
      other.stop()
    }
  }

  /**
   * A message still being sent when the account is signed out (a guest browses now) does not bring
   * back, with its answer, the conversation of the account that sent it.
   */
  @Test
  fun aMessageAnsweredAfterASwitchToTheGuestShowsTheGuestNoConversation() {
    val conversation = openAlicesConversationWith(bobWritesToAliceAndAdmin())
    fun shown() = (conversation.viewModel.state.value as? ConversationViewModel.ConversationState.Loaded)?.messages?.map { it.privateMessage.content }
    waitUntil { shown() == listOf("Hello alice") }

    whileAnswersHeld(app.standIn) {
      conversation.binding.messageEditText.setText("Hello bob")
      conversation.binding.sendButton.performClick()
      waitUntil { app.component().apiClientConfigProvider.get().dispatcher.runningCalls().any { it.request().url.encodedPath.endsWith("/private_message") } }
      runBlocking { app.accountManager().setCurrentAccount(null) }
      waitUntil { conversation.viewModel.state.value is ConversationViewModel.ConversationState.Failed }
    }
    settle()
    // Neither alice's messages nor the one sent show to the guest.
    assertEquals(null, shown())
    val state = conversation.viewModel.state.value as ConversationViewModel.ConversationState.Failed
    assertTrue(state.error is com.quarerix.summit.api.NotAuthenticatedException)
  }

  private companion object {
    val BOB = com.quarerix.summit.api.dto.lemmy.Register(username = "bob", password = "bobs-long-password", passwordVerify = "bobs-long-password")
  }
}
