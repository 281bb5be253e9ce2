/*
 * Opens the post template editor dialog through TemplateDialogs on the activity's fragment
 * manager. It checks saving, editing, refusal without a title, image upload, confirmed deletion
 * and filling from a draft. show runs the pending transaction and idles the main looper before
 * returning the dialog's view. editor looks the same fragment up again and gives null once it is
 * gone. postTemplates reads kind 2 templates from the manager. Each test starts the app and signs
 * in first, then waits with waitUntil wherever the editor loads or stores asynchronously.
 */
package com.quarerix.summit.drafts.addOrEditTemplate

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.menus.chooseFirstSavedImage
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import android.view.ViewGroup
import com.quarerix.summit.search.rowsOf
import java.io.File
import standin.LemmyStandIn
import unnamed.TemplateDialogs

/** The post template editor opened through TemplateDialogs saves, edits and refuses templates. */
@RunWith(RobolectricTestRunner::class)
class PostTemplateEditorTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun show(id: Long?, prefill: TemplateData.PostTemplateData?): View {
    val fm = app.activity.supportFragmentManager
    // The id and prefill choose the mode. A null id with a prefill makes a new template, and a
    // stored id with a null prefill edits that entry.
    TemplateDialogs.showAddOrEditTemplate(fm, app.standIn.origin(), id, prefill, 0)
    fm.executePendingTransactions()
    ShadowLooper.idleMainLooper()
    return (fm.findFragmentByTag("AddOrEditPostTemplateFragment") as AddOrEditPostTemplateFragment).requireView()
  }

  private fun postTemplates(): List<TemplateEntry> =
      runBlocking { app.component().templateManagerProvider.get().getTemplates(2) }

  private fun text(view: View, id: Int) = view.requireViewById<EditText>(id).text.toString()

  @Test
  fun aPrefilledTemplateIsSavedThenEdited() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val prefill = TemplateData.PostTemplateData("https://example.org", false, null, "Weekly thread", "Post here", 0, "")
    val view = show(null, prefill)
    // The prefill reaches the fields asynchronously, so the title is awaited before the url field
    // is read.
    waitUntil { text(view, R.id.title_edit_text) == "Weekly thread" }
    assertEquals("https://example.org", text(view, R.id.url_edit_text))
    view.requireViewById<EditText>(R.id.body_edit_text).setText("Post your questions here")
    view.requireViewById<View>(R.id.save_template_button).performClick()
    waitUntil { postTemplates().size == 1 }
    val saved = postTemplates().single()
    assertEquals("Post your questions here", (saved.data as TemplateData.PostTemplateData).content)

    val edit = show(saved.id, null)
    waitUntil { text(edit, R.id.title_edit_text) == "Weekly thread" }
    edit.requireViewById<EditText>(R.id.title_edit_text).setText("Daily thread")
    edit.requireViewById<View>(R.id.save_template_button).performClick()
    waitUntil { (postTemplates().single().data as TemplateData.PostTemplateData).title == "Daily thread" }
    // The entry keeps its id across the edit, so the save updated it instead of inserting another.
    assertEquals(saved.id, postTemplates().single().id)
  }

  @Test
  fun aTemplateWithoutTitleIsRefused() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val view = show(null, null)
    view.requireViewById<EditText>(R.id.body_edit_text).setText("No title")
    view.requireViewById<View>(R.id.save_template_button).performClick()
    // The refusal is checked at once, without waiting: the title's input layout carries an error
    // and storage holds no post template.
    assertNotNull(view.requireViewById<TextInputLayout>(R.id.title_input_layout).error)
    assertTrue(postTemplates().isEmpty())
  }

  /**
   * This lookup gives null once the editor has left the activity's fragment manager, which the
   * deletion test uses to see the dialog close.
   */
  private fun editor() =
      app.activity.supportFragmentManager.findFragmentByTag("AddOrEditPostTemplateFragment") as AddOrEditPostTemplateFragment?

  /** An image saved for later, chosen from the body toolbar's image menu, is uploaded into the body. */
  @Test
  fun aSavedImageChosenFromTheImageMenuIsUploadedIntoTheBody() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val view = show(null, null)
    val editor = editor()!!
    // The image menu's saved images come from the saved_images folder under the app's files
    // directory. Writing 64 bytes, counting 0 to 63, as cat.png gives it one file to pick.
    val saved = File(editor.requireContext().filesDir, "saved_images").apply { mkdirs() }
    File(saved, "cat.png").writeBytes(ByteArray(64) { it.toByte() })

    view.requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(R.id.image).performClick()
    // The editor is shown as a dialog, so the image menu is searched from the dialog window's
    // decor view.
    val window = editor.requireDialog().window!!.decorView
    chooseFirstSavedImage(window, editor)
    // The upload is done once the body starts with image markdown whose address begins with
    // app.standIn.origin().
    waitUntil { text(view, R.id.body_edit_text).startsWith("![](" + app.standIn.origin()) }
  }

  /** A stored template is deleted only once the alert is confirmed; cancelling keeps it. */
  @Test
  fun aTemplateIsDeletedOnlyOnceTheAlertIsConfirmed() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The template is inserted directly, so the editor opens on a stored id and answer can wait
    // for its delete button.
    val id = runBlocking {
      app.component().templateManagerProvider.get()
          .insertEntry(TemplateData.PostTemplateData(null, false, null, "Weekly thread", "", 0, ""), false)
    }
    val view = show(id, null)
    val editor = editor()!!

    // answer taps delete and finds the confirmation in the editor's child manager under
    // "delete_template". It presses the given button, then idles the main looper so the button's
    // action has run before the caller checks.
    fun answer(button: Int) {
      waitUntil { view.findViewById<View>(R.id.delete_template_button) != null }
      view.requireViewById<View>(R.id.delete_template_button).performClick()
      editor.childFragmentManager.executePendingTransactions()
      val alert = editor.childFragmentManager.findFragmentByTag("delete_template") as DialogFragment
      (alert.requireDialog() as AlertDialog).getButton(button).performClick()
      ShadowLooper.idleMainLooper()
    }

    // Cancelling comes first. The template must stay stored and the editor stay added, so the same
    // alert can be raised again.
    answer(DialogInterface.BUTTON_NEGATIVE)
    assertEquals(listOf(id), postTemplates().map { it.id })
    assertTrue(editor.isAdded)

    answer(DialogInterface.BUTTON_POSITIVE)
    // Confirming removes the entry and closes the editor. Both are polled because the delete is
    // asynchronous.
    waitUntil { postTemplates().isEmpty() && editor() == null }
  }

  /** The template editor's drafts button lists the post drafts; the one tapped fills the template. */
  @Test
  fun aPostDraftChosenFromTheToolbarFillsTheTemplate() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The draft is saved for the signed-in account. The cast needs sign-in to have set
    // currentAccount to an Account.
    val account = app.component().accountManagerProvider.get().currentAccount.value as com.quarerix.summit.account.Account
    val draft = com.quarerix.summit.drafts.DraftData.PostDraftData(
        null, "Drafted title", "Drafted body", "https://example.org/d", false, null, account.id, account.instance)
    runBlocking { app.component().draftsManagerProvider.get().saveDraft(0L, 1, draft, account.id, account.instance) }
    val view = show(null, null)
    // The drafts button sits on the body's formatting toolbar. The DraftsDialogFragment it opens
    // is added to the editor's child manager, which is flushed below before the lookup.
    view.requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(R.id.drafts).performClick()
    val editor = app.activity.supportFragmentManager.findFragmentByTag("AddOrEditPostTemplateFragment") as AddOrEditPostTemplateFragment
    editor.childFragmentManager.executePendingTransactions()
    val dialog = editor.childFragmentManager.findFragmentByTag("DraftsDialogFragment") as com.quarerix.summit.drafts.drafts.DraftsDialogFragment
    val list = dialog.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    // The wait requires a row that has a title view, so a plain text row, such as the empty-list
    // text, does not count as the draft.
    waitUntil { rowsOf(list).size == 1 && rowsOf(list).single().findViewById<android.widget.TextView>(R.id.title) != null }
    rowsOf(list).single().performClick()
    // Tapping the row copies the draft's title, body and url into the template form. The title is
    // awaited because the copy is asynchronous.
    waitUntil { text(view, R.id.title_edit_text) == "Drafted title" }
    assertEquals("Drafted body", text(view, R.id.body_edit_text))
    assertEquals("https://example.org/d", text(view, R.id.url_edit_text))
  }
}
