/*
 * Opens the post editor from the signed-in feed and checks its drafts dialog: saving, listing,
 * restoring, deleting and switching to templates. openEditor waits for the feed's posts to load,
 * navigates the page host to the editor, and waits until the editor is the resumed primary
 * navigation fragment. openDrafts taps the toolbar's drafts item and returns the dialog with its
 * list. rowTexts lays the list out and reads each row's title, or the row's own text for plain
 * rows such as "No drafts".
 */
package com.quarerix.summit.drafts.drafts

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostViewModel
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** Drafts saved in the post editor are listed in its drafts dialog and fill the form again. */
@RunWith(RobolectricTestRunner::class)
class DraftsDialogTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun openEditor(): AddOrEditPostFragment {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val host = app.pageHost()
    // The editor gets the origin instance of app.standIn and LemmyStandIn's community name as its
    // "instance" and "communityName" arguments.
    host.navController.navigate(
        R.id.addOrEditPostFragment,
        bundleOf("instance" to app.standIn.origin(), "communityName" to LemmyStandIn.COMMUNITY_NAME))
    waitUntil { (host.childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    return host.childFragmentManager.primaryNavigationFragment as AddOrEditPostFragment
  }

  private fun openDrafts(editor: AddOrEditPostFragment): Pair<DraftsDialogFragment, RecyclerView> {
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.drafts, 0)
    editor.childFragmentManager.executePendingTransactions()
    val dialog = editor.childFragmentManager.findFragmentByTag("DraftsDialogFragment") as DraftsDialogFragment
    // The dialog is added to the editor's child manager, so that manager is flushed first. The
    // RecyclerView is then taken from the dialog's own view.
    return dialog to dialog.requireView().requireViewById(R.id.recycler_view)
  }

  /**
   * Laying out first lets the list's child views match the adapter's current data. A row with no
   * title view falls back to its own text, and a row that is neither gives "null", because
   * toString runs on a null text.
   */
  private fun rowTexts(list: RecyclerView): List<String> {
    layOut(list)
    return (0 until list.childCount).map { i ->
      list.getChildAt(i).findViewById<TextView>(R.id.title)?.text?.toString()
          ?: (list.getChildAt(i) as? TextView)?.text.toString()
    }
  }

  @Test
  fun aSavedDraftIsListedAndRestoresTheForm() {
    val editor = openEditor()
    val title = editor.requireView().requireViewById<EditText>(R.id.title_edit_text)
    val body = editor.requireView().requireViewById<EditText>(R.id.body_edit_text)
    title.setText("A draft title")
    body.setText("A draft body")
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save_draft, 0)
    val drafts = app.component().draftsManagerProvider.get()
    // The save is done once the manager holds a post draft. The fields are cleared only after
    // that, so the later restore can be told apart from typed text.
    waitUntil { runBlocking { drafts.getDrafts(AddOrEditPostViewModel.DRAFT_TYPE_POST) }.isNotEmpty() }
    title.setText("")
    body.setText("")
    // A thumbnail typed after the save is not part of the draft: restoring the draft clears it.
    val thumbnail = editor.requireView().requireViewById<EditText>(R.id.thumbnail_edit_text)
    thumbnail.setText("https://example.com/later.png")

    val (_, list) = openDrafts(editor)
    waitUntil { rowTexts(list) == listOf("A draft title") }
    list.getChildAt(0).performClick()
    waitUntil { title.text.toString() == "A draft title" }
    assertEquals("A draft body", body.text.toString())
    assertEquals("", thumbnail.text.toString())
    // The dialog dismisses itself after a pick, and the wait confirms it has left the editor's
    // child manager.
    waitUntil { editor.childFragmentManager.findFragmentByTag("DraftsDialogFragment") == null }
  }

  /** A second tap on Save draft while the first is being stored keeps one draft, not two. */
  @Test
  fun aDoubleTapOnSaveDraftListsTheDraftOnce() {
    val editor = openEditor()
    editor.requireView().requireViewById<EditText>(R.id.title_edit_text).setText("A draft title")
    val menu = editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu
    // The two taps come back to back with no wait, so the second arrives while the first is still
    // storing.
    menu.performIdentifierAction(R.id.save_draft, 0)
    menu.performIdentifierAction(R.id.save_draft, 0)
    // A set draftId marks the first save as done. settle then lets any second save finish before
    // the list is read.
    waitUntil { editor.viewModel.draftId != null }
    settle()

    val (_, list) = openDrafts(editor)
    waitUntil { "A draft title" in rowTexts(list) }
    // Settling again after the title appears gives a late duplicate time to show, so the
    // exact-list check has a duplicate to catch if one was made.
    settle()
    assertEquals(listOf("A draft title"), rowTexts(list))
  }

  @Test
  fun theDialogListsOnlyPostDraftsLastChangedFirstAndDeletes() {
    val editor = openEditor()
    val drafts = app.component().draftsManagerProvider.get()
    val account = app.component().accountManagerProvider.get().currentAccount.value as com.quarerix.summit.account.Account
    runBlocking {
      // Kind 1 takes the post drafts and kind 2 the comment draft, all for the current account.
      fun post(name: String) = DraftData.PostDraftData(null, name, null, null, false, null, account.id, account.instance)
      drafts.saveDraft(0L, 1, post("older"), account.id, account.instance)
      // The 5 ms pause puts "older" strictly before the later saves, so time decides the
      // newest-first order.
      Thread.sleep(5)
      drafts.saveDraft(0L, 2, DraftData.CommentDraftData("a comment", account.id, account.instance), account.id, account.instance)
      drafts.saveDraft(0L, 1, post("newer"), account.id, account.instance)
    }

    val (_, list) = openDrafts(editor)
    // The list is newest first and shows only kind 1. The comment draft is left out of the post
    // editor's dialog.
    waitUntil { rowTexts(list) == listOf("newer", "older") }

    layOut(list)
    // Layout is run again before picking a child, so getChildAt(0) is the top row, "newer", and
    // its delete button is tapped.
    list.getChildAt(0).requireViewById<android.view.View>(R.id.delete).performClick()
    waitUntil { rowTexts(list) == listOf("older") }
    assertEquals(listOf("older"), runBlocking { drafts.getDrafts(1) }.map { (it.data as DraftData.PostDraftData).name })
    // The comment draft is still stored, showing that the delete removed only the tapped row.
    assertEquals(1, runBlocking { drafts.getDrafts(2) }.size)
  }

  @Test
  fun aPostTemplateIsListedUnderTemplatesAndFillsTheForm() {
    val editor = openEditor()
    val account = app.component().accountManagerProvider.get().currentAccount.value as com.quarerix.summit.account.Account
    val templates = app.component().templateManagerProvider.get()
    runBlocking {
      // One post template and one comment template are stored for the current account. There are
      // no drafts, so the dialog opens on its empty text.
      templates.insertEntry(
          com.quarerix.summit.templates.db.TemplateData.PostTemplateData(
              "https://example.org", true, "Weekly thread", "Weekly discussion", "What are you reading?", account.id, account.instance),
          true)
      templates.insertEntry(
          com.quarerix.summit.templates.db.TemplateData.CommentTemplateData("Thanks", "Thank you!", account.id, account.instance), true)
    }

    val (dialog, list) = openDrafts(editor)
    // With no drafts, the list holds a single plain text row, "No drafts".
    waitUntil { rowTexts(list) == listOf("No drafts") }
    dialog.requireView().requireViewById<android.view.View>(R.id.templates_button).performClick()
    // Only the post templates are listed in the post editor.
    waitUntil { rowTexts(list) == listOf("Weekly thread") }
    // The list shows the template's name, "Weekly thread". The tap fills the form with its title,
    // "Weekly discussion", its body and its url.
    list.getChildAt(0).performClick()
    val view = editor.requireView()
    waitUntil { view.requireViewById<EditText>(R.id.title_edit_text).text.toString() == "Weekly discussion" }
    assertEquals("What are you reading?", view.requireViewById<EditText>(R.id.body_edit_text).text.toString())
    assertEquals("https://example.org", view.requireViewById<EditText>(R.id.url_edit_text).text.toString())
  }
}
