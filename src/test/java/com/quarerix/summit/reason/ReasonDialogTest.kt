/*
 * Drives the moderator app through declining one registration application. The server first takes
 * a sign-up that needs an application. The admin then opens the inbox's Applications tab, opens
 * the reason dialog, cancels it and reopens it. A predefined reason is added through the editor
 * dialog nested in it, picked and sent with the decline. The reason dialog hangs off the inbox
 * list's child fragment manager and the editor off the dialog's own, so each is looked up there.
 * The outcome is read back from the server's applications and from its log of requests.
 */
package com.quarerix.summit.reason

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.quarerix.summit.api.dto.lemmy.Register
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.PageType
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.lemmy.mod.ModAppDriver
import com.quarerix.summit.lemmy.mod.viewWithText
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.templates.AddOrEditRegistrationApplicationRejectionTemplateDialogFragment
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.InboxItemBinding

/**
 * Declining a registration application in the inbox asks the reason, offering the saved
 * predefined reasons (rejection templates), to which new ones are added; the reason goes with the decline.
 */
@RunWith(RobolectricTestRunner::class)
class ReasonDialogTest {
  /**
   * Built before each test and stopped after it, so each test starts from its own app and server.
   */
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun decliningAnApplicationAsksTheReasonWithItsPredefinedOnes() {
    // Set before registering, so the sign-up below leaves an application for the admin to judge
    // instead of an active account.
    app.standIn.state.registrationMode = "RequireApplication"
    val form = Register(username = "dave", password = "daves-long-password", passwordVerify = "daves-long-password", answer = "Hi")
    // The registration goes straight to the server before the app starts; registrationCreated
    // being true confirms there is an application to decline.
    assertTrue(runBlocking { app.server.register(form) }.getOrThrow().registrationCreated)
    app.start()
    // Signed in as the admin, whose inbox lists the application.
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.navigate(R.id.inboxTabbedFragment, bundleOf())
    val inbox = app.shown<InboxTabbedFragment>()
    val list = inbox.childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    // The tab's index comes from PAGES rather than a fixed number, so a change in the order of
    // pages still selects Applications.
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Applications))!!.select()
    // Waits for exactly one loaded item, the application registered above; the single() on the
    // rows below relies on it.
    waitUntil { (inbox.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1 }
    InboxItemBinding.bind(rowsOf(list.binding.recyclerView).single()).declineButton.performClick()
    // Cancel declines nothing: the application is declined once, below.
    app.shownOn<ReasonDialogFragment>(list.childFragmentManager).requireView().requireViewById<View>(R.id.negative_button).performClick()
    // The cancelled dialog must be gone before the second decline, or the lookup below could find
    // it instead of the new one.
    waitUntil { list.childFragmentManager.fragments.none { it is ReasonDialogFragment } }
    InboxItemBinding.bind(rowsOf(list.binding.recyclerView).single()).declineButton.performClick()

    val shown = app.shownOn<ReasonDialogFragment>(list.childFragmentManager)
    val view = shown.requireView()
    // The saved reasons load from the app's storage: none, so the dialog says so.
    waitUntil { view.requireViewById<View>(R.id.no_reasons_text).visibility == View.VISIBLE }

    // The editor opens on the reason dialog's own child fragment manager, not on the list's.
    view.requireViewById<View>(R.id.add_reason_button).performClick()
    val editor = app.shownOn<AddOrEditRegistrationApplicationRejectionTemplateDialogFragment>(shown.childFragmentManager)
    val editorView = editor.requireView()
    editorView.requireViewById<EditText>(R.id.name_edit_text).setText("No answer")
    editorView.requireViewById<EditText>(R.id.content_edit_text).setText("Please answer the question.")
    // Saving stores the template, and the wait below checks that the reason dialog's list then
    // shows it without being reopened.
    editorView.requireViewById<View>(R.id.save_button).performClick()

    // Waits for the new reason's name to appear in the dialog's list.
    waitUntil { viewWithText(view.requireViewById(R.id.reasons_container), "No answer") != null }
    assertEquals(View.GONE, view.requireViewById<View>(R.id.no_reasons_text).visibility)
    // Tapping a reason by its name puts its content, not its name, into the reason field.
    viewWithText(view.requireViewById(R.id.reasons_container), "No answer")!!.performClick()
    assertEquals("Please answer the question.", view.requireViewById<EditText>(R.id.reason_edit_text).text.toString())
    // Decline is found by its text within the dialog's view.
    viewWithText(view, "Decline")!!.performClick()

    // The application is declined on the server with the picked reason.
    waitUntil {
      runBlocking { app.server.fetchRegistrationApplications(app.admin(), false, null, null, true) }
          .getOrThrow().single().registrationApplication.denyReason == "Please answer the question."
    }
    // Exactly one decision reached the server: the cancelled dialog sent none, and the decline
    // itself goes through the approve endpoint.
    assertEquals(1, app.standIn.requests.count { it.endsWith("/registration_application/approve") })
  }
}
