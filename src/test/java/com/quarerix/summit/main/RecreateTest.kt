/*
 * Exercises PostsAppDriver.recreate, both as a configuration change and with processEnded = true,
 * across the feed, post page, settings, mod log, moderator sheet, several dialogs and the inbox.
 * Each test brings a screen to a loaded or chosen state, recreates, then polls with waitUntil
 * until the freshly made fragments reach that state again. Because recreation hands back new
 * objects, screens and dialogs are found again through local functions that look them up by tag,
 * id or current screen. Server data is seeded through app.server with LemmyStandIn accounts. One
 * test also uses recreate's block to reset AccountManager's private flows by reflection, so the
 * new process starts as the guest.
 */
package com.quarerix.summit.main

import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import com.quarerix.summit.aiDetector.AiDetectorDialogFragment
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.db.preview.DbDetailsDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.PageType
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.inbox.report.ReportDetailsFragment
import com.quarerix.summit.search.rowsOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragment
import com.quarerix.summit.lemmy.mod.ModCommentViewModel
import com.quarerix.summit.lemmy.modlogs.ModLogsFragment
import com.quarerix.summit.lemmy.modlogs.filter.ModLogsFilterDialogFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.settings.importAndExport.ImportSettingsDialogFragment
import com.quarerix.summit.settings.webSettings.SettingsWebFragment
import unnamed.SettingsBackupManager
import com.quarerix.summit.settings.webSettings.WebSettingsViewModel
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.quarerix.summit.api.dto.lemmy.Register
import org.junit.Assert.assertTrue
import unnamed.InboxItemBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.AiDetectorState

/**
 * The main screen and the screens it shows: the activity made again, after a configuration change or from its
 * saved state alone (as after its process ended), brings its screens back working.
 */
@RunWith(RobolectricTestRunner::class)
class RecreateTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun theFeedMadeAgainStillOpensAPost() {
    app.start()
    // Read before recreating, since recreation replaces the feed and its view model.
    val postId = app.firstFeedPostId()
    app.recreate()
    // The recreated feed must load again before a post can be opened from it.
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
  }

  @Test
  fun aPostShownAgainAfterAConfigurationChangeIsNoNewViewInTheLocalStats() {
    app.start()
    val postId = app.firstFeedPostId()
    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    // Local stats are rows in the main database; one post view is expected to add one tracked
    // event.
    val events = app.component().mainDatabaseProvider.get().trackedEventDao()
    waitUntil { runBlocking { events.count() } == 1 }
    app.recreate()
    waitUntil { app.currentPage().let { it is PostTabbedFragment && it.isResumed } }
    // Waiting a further second gives a late event from the recreated page time to be written
    // before the count is checked; this waitUntil only runs the looper while time passes.
    val deadline = System.currentTimeMillis() + 1_000
    waitUntil { System.currentTimeMillis() > deadline }
    assertEquals(1, runBlocking { events.count() })
  }

  @Test
  fun webSettingsLoadAgainWhenTheProcessEnded() {
    app.start()
    // Web settings need a signed-in account to load.
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.navHost().navController.navigate(R.id.settingsWebFragment)
    // A local function, because after recreation currentScreen returns a new fragment and any
    // earlier reference belongs to the old one.
    fun loaded() = (app.currentScreen() as? SettingsWebFragment)?.viewModel?.loadState?.value is WebSettingsViewModel.LoadState.Loaded
    waitUntil { loaded() }
    app.recreate(processEnded = true)
    waitUntil { loaded() }
  }

  @Test
  fun theModLogFilterKeepsItsPersonWhenTheProcessEnded() {
    app.start()
    val person = PersonRef.PersonRefByName(LemmyStandIn.USER_NAME, app.standIn.origin())
    // With filterByUser set, the filter dialog is expected to show its user row, which must
    // survive the process ending.
    app.navHost().navController.navigate(
        R.id.modLogsFragment, bundleOf("instance" to app.standIn.origin(), "communityRef" to null, "filterByUser" to person))
    waitUntil { (app.currentScreen() as? ModLogsFragment)?.isResumed == true }
    (app.currentScreen() as ModLogsFragment).binding.filterButton.performClick()
    fun dialog() =
        (app.currentScreen() as? ModLogsFragment)?.childFragmentManager?.findFragmentByTag("ModLogsFilterDialogFragment")
            as? ModLogsFilterDialogFragment
    waitUntil { dialog()?.isResumed == true }
    assertEquals(View.VISIBLE, dialog()!!.binding.userFilterRow.visibility)

    app.recreate(processEnded = true)
    waitUntil { dialog()?.isResumed == true }
    assertEquals(View.VISIBLE, dialog()!!.binding.userFilterRow.visibility)
  }

  /** A moderator sheet whose load failed still shows the failure, with its retry, when made again. */
  @Test
  fun aModeratorSheetThatFailedToLoadStillShowsItsRetryWhenMadeAgain() {
    app.start()
    // The sheet is a dialog destination, so it is searched among the nav host's child fragments.
    fun sheet() = app.navHost().childFragmentManager.fragments.filterIsInstance<ModActionsDialogFragment>().firstOrNull()
    // The guest's sheet can't load.
    app.navHost().navController.navigate(
        R.id.modActionsDialogFragment, bundleOf("postId" to 1, "personId" to 1L, "instance" to app.standIn.origin()))
    // Failed before recreating, so the recreated sheet has to restore a failure rather than a load
    // in progress.
    waitUntil { sheet()?.viewModel?.state?.value is ModCommentViewModel.State.Failed }
    app.recreate()
    waitUntil { sheet()?.isResumed == true }
    // The failure is expected to show in the loading view, which must be visible again after
    // recreation.
    assertEquals(View.VISIBLE, sheet()!!.binding.loadingView.visibility)
  }

  @Test
  fun theProvenanceCheckRunsAgainWhenTheProcessEnded() {
    app.start()
    // Found in the activity's own fragment manager under the class's TAG.
    fun dialog() = app.activity.supportFragmentManager.findFragmentByTag(AiDetectorDialogFragment.TAG) as? AiDetectorDialogFragment
    AiDetectorDialogFragment.show(app.activity.supportFragmentManager, app.standIn.origin() + "/pictrs/image/none.png")
    // With no OpenAI key the check ends in the error the dialog shows.
    waitUntil { dialog()?.viewModel?.state?.value is AiDetectorState.ErrorState }
    app.recreate(processEnded = true)
    waitUntil { dialog()?.viewModel?.state?.value is AiDetectorState.ErrorState }
  }

  @Test
  fun theDatabaseInspectorListsItsTablesAgainWhenTheProcessEnded() {
    app.start()
    // Opening the writable database makes sure main.db exists on disk before the inspector reads
    // it.
    MainDatabase.instance!!.openHelper.writableDatabase
    fun dialog() = app.activity.supportFragmentManager.findFragmentByTag("DbDetailsDialogFragment") as? DbDetailsDialogFragment
    DbDetailsDialogFragment().apply {
      // Only the file is passed, with title and tableNames null, so the listed tables must come
      // from reading the database.
      arguments = bundleOf("databaseUri" to Uri.fromFile(app.activity.getDatabasePath("main.db")), "title" to null, "tableNames" to null)
    }.show(app.activity.supportFragmentManager, "DbDetailsDialogFragment")
    // Resumed alone is not enough; the table rows appear only after the database has been read.
    waitUntil { dialog()?.isResumed == true && dialog()!!.binding.tables.adapter!!.itemCount > 0 }
    app.recreate(processEnded = true)
    waitUntil { dialog()?.isResumed == true && dialog()!!.binding.tables.adapter!!.itemCount > 0 }
  }

  @Test
  fun aKeptBackupOpenedForImportIsReadAgainWhenTheProcessEnded() {
    app.start()
    // The dialog gets only the backup's file path, so after the process ends the file must be read
    // again.
    val backup = SettingsBackupManager(app.activity).saveBackup("""{"isLoggingEnabled":true,"PREFERENCE_VERSION_CODE":363}""")
    fun dialog() = app.activity.supportFragmentManager.findFragmentByTag("ImportSettingsDialogFragment") as? ImportSettingsDialogFragment
    ImportSettingsDialogFragment().apply { arguments = bundleOf(ImportSettingsDialogFragment.ARG_BACKUP_PATH to backup.file.absolutePath) }
        .show(app.activity.supportFragmentManager, "ImportSettingsDialogFragment")
    // The import button counts as the sign that the backup was read.
    waitUntil { dialog()?.isResumed == true && dialog()!!.binding.importButton.isEnabled }
    app.recreate(processEnded = true)
    waitUntil { dialog()?.isResumed == true && dialog()!!.binding.importButton.isEnabled }
  }

  @Test
  fun aReportResolvedOnItsPageStillShowsResolvedWhenTheProcessEnded() {
    app.start()
    // Accounts used for direct server calls, apart from who is signed in within the app.
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The post to report goes into the community of the feed's first post.
    val communityId = (app.feed().viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts[0].community.id
    val post = runBlocking { app.server.createPost(admin, communityId, "A post to report", null, null, false) }.getOrThrow().post
    // alice reports the admin's post, so the admin's Reports page is expected to list exactly one
    // report.
    runBlocking { app.server.createPostReport(alice, post.id, "Spam") }.getOrThrow()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.navHost().navController.navigate(R.id.inboxTabbedFragment)
    fun inbox() = app.currentScreen() as? InboxTabbedFragment
    waitUntil { inbox()?.isResumed == true }
    val list = inbox()!!.childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    // The tab index comes from PAGES, so the Reports tab is found by page type rather than
    // position.
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Reports))!!.select()
    waitUntil { (inbox()!!.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 1 }
    rowsOf(list.binding.recyclerView).single().performClick()
    fun details() = inbox()?.currentDetails() as? ReportDetailsFragment
    // details() is used only once changedRow is set after the row's click.
    waitUntil { inbox()!!.viewModel.changedRow.value != null }
    details()!!.binding.resolveButton.performClick()
    val resolved = app.activity.getString(R.string.resolved)
    // The status text shows the resolved string once the server accepted the resolution.
    waitUntil { details()!!.binding.statusText.text.toString() == resolved }

    // A new process browses as the guest until the stored accounts are read, in the background:
    // here they are read only once the main thread waits for something, so nothing made meanwhile
    // can have seen them.
    val accounts = app.component().accountManagerProvider.get()
    // Reads one of AccountManager's private MutableStateFlow fields by name; the cast is
    // unchecked, so T must match the field's actual content.
    fun <T> flowOf(name: String) =
        @Suppress("UNCHECKED_CAST") (AccountManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(accounts) as MutableStateFlow<T>)
    // The block puts the manager back to not ready with the guest current, the state a new process
    // starts in.
    app.recreate(processEnded = true) {
      flowOf<Boolean>("_isReady").value = false
      flowOf<Any>("_currentAccount").value = accounts.guestAccount()
      val main = Thread.currentThread()
      Thread {
        // Busy-waits until the main thread blocks, e.g. in waitUntil's sleep, and only then reads
        // the stored accounts.
        while (main.state != Thread.State.WAITING && main.state != Thread.State.TIMED_WAITING) Thread.sleep(1)
        runBlocking { accounts.refreshAccounts() }
      }.start()
    }
    // The details page and the inbox must both be back, with the inbox loaded, before the status
    // is checked.
    waitUntil { details()?.isResumed == true && inbox()!!.viewModel.inboxData.value is InboxViewModel.InboxState.Loaded }
    // The page asks the server for the report's state again (as when it opened), however late the
    // answer, and does not ask the moderator, signed in all along, to sign in.
    waitUntil { details()!!.binding.statusText.text.toString() == resolved }
    assertEquals(null, details()!!.childFragmentManager.findFragmentByTag("asdf")) // the sign-in prompt's tag
  }

  /** The inbox still shows the page picked in its tabs when the process ended. */
  @Test
  fun theInboxKeepsItsPageWhenTheProcessEnded() {
    app.start()
    // The inbox needs a signed-in account.
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.navHost().navController.navigate(R.id.inboxTabbedFragment)
    fun list() =
        (app.currentScreen() as? InboxTabbedFragment)?.childFragmentManager?.findFragmentById(R.id.inbox_container) as? InboxFragment
    waitUntil { list()?.isResumed == true }
    // Index of the Messages tab, taken from PAGES as for the other tabs.
    val messages = InboxFragment.PAGES.indexOf(PageType.Messages)
    list()!!.binding.pageTabs.getTabAt(messages)!!.select()

    app.recreate(processEnded = true)
    waitUntil { list()?.isResumed == true }
    // Both the tab strip and the view model's pageType must come back as Messages.
    assertEquals(messages, list()!!.binding.pageTabs.selectedTabPosition)
    assertEquals(PageType.Messages, (app.currentScreen() as InboxTabbedFragment).viewModel.pageType.value)
  }

  /** An application declined with a reason typed in the reason dialog after the process ended is declined. */
  @Test
  fun aDeclineConfirmedAfterTheProcessEndedDeclinesTheApplicationItWasAskedFor() {
    // With applications required, register creates an application to be decided by an admin.
    app.standIn.state.registrationMode = "RequireApplication"
    for (name in listOf("dave", "erin")) {
      // Two applicants, so the decline must reach dave's application and leave erin's undecided.
      val form = Register(username = name, password = "$name-long-password", passwordVerify = "$name-long-password", answer = "Hi")
      assertTrue(runBlocking { app.server.register(form) }.getOrThrow().registrationCreated)
    }
    app.start()
    app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // Deny reasons by creator name, read straight from the server; an undecided application maps
    // to null.
    fun denyReasons() =
        runBlocking { app.server.fetchRegistrationApplications(admin, false, 1, 50, true) }.getOrThrow()
            .associate { it.creator.name to it.registrationApplication.denyReason }

    app.navHost().navController.navigate(R.id.inboxTabbedFragment)
    waitUntil { app.currentScreen().let { it is InboxTabbedFragment && it.isResumed } }
    val page = app.currentScreen() as InboxTabbedFragment
    // A var, because it is looked up again after recreation.
    var list = page.childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    list.binding.pageTabs.getTabAt(InboxFragment.PAGES.indexOf(PageType.Applications))!!.select()
    waitUntil { (page.viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.items?.size == 2 }
    val dave = rowsOf(list.binding.recyclerView).map { InboxItemBinding.bind(it) }
        .first { it.titleText.text.toString() == list.getString(R.string.application_from, "dave") }
    dave.declineButton.performClick()
    // The reason dialog is a child of the inbox list, found by tag.
    waitUntil { list.childFragmentManager.findFragmentByTag("ReasonDialogFragment") != null }

    // The process ends while the reason dialog is open; the reason is typed and confirmed once it is back.
    app.recreate(processEnded = true)
    waitUntil { app.currentScreen().let { it is InboxTabbedFragment && it.isResumed } }
    // Looked up again, since the list held before recreation belongs to the ended process.
    list = (app.currentScreen() as InboxTabbedFragment).childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
    // Waits for the dialog's view, since its edit text and button are used next.
    waitUntil { (list.childFragmentManager.findFragmentByTag("ReasonDialogFragment") as? DialogFragment)?.view != null }
    val dialog = list.childFragmentManager.findFragmentByTag("ReasonDialogFragment") as DialogFragment
    dialog.requireView().requireViewById<EditText>(R.id.reason_edit_text).setText("Spam")
    dialog.requireView().requireViewById<android.view.View>(R.id.positive_button).performClick()
    // The decline reaches the server after the click returns, so its result is polled.
    waitUntil { denyReasons()["dave"] != null }
    // Only dave's application carries the reason, while erin's stays undecided.
    assertEquals(mapOf("dave" to "Spam", "erin" to null), denyReasons())
  }
}
