/*
 * Opens the comment template editor on the activity's fragment manager through
 * CommentTemplateDialogs and checks what reaches the template store. show flushes the pending
 * transaction and idles the main looper, so the dialog's view exists before it is returned.
 * commentTemplates reads kind 3 templates straight from the manager. The single test saves a new
 * template built from a prefill, then reopens it by id without a prefill, changes it and checks
 * that the id stays the same.
 */
package com.quarerix.summit.drafts.addOrEditTemplate

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.LemmyStandIn
import unnamed.CommentTemplateDialogs

/**
 * The comment template editor opened through CommentTemplateDialogs formats its text with the
 * formatting toolbar, saves and edits a template.
 */
@RunWith(RobolectricTestRunner::class)
class CommentTemplateEditorTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun show(id: Long?, prefill: TemplateData.CommentTemplateData?): View {
    val fm = app.activity.supportFragmentManager
    // The test uses two calls. A null id with a prefill opens a new template filled from the
    // prefill, and a stored id with a null prefill opens that entry.
    CommentTemplateDialogs.showAddOrEditCommentTemplate(fm, app.standIn.origin(), id, prefill, 0)
    fm.executePendingTransactions()
    ShadowLooper.idleMainLooper()
    return (fm.findFragmentByTag("AddOrEditCommentTemplateFragment") as AddOrEditCommentTemplateFragment).requireView()
  }

  private fun commentTemplates(): List<TemplateEntry> =
      runBlocking { app.component().templateManagerProvider.get().getTemplates(3) }

  private fun text(view: View, id: Int) = view.requireViewById<EditText>(id).text.toString()

  @Test
  fun aPrefilledTemplateIsSavedThenEdited() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val view = show(null, TemplateData.CommentTemplateData(null, "Thanks for posting!", 0, ""))
    assertEquals("Thanks for posting!", text(view, R.id.content_edit_text))
    // The formatting toolbar formats the text.
    view.requireViewById<EditText>(R.id.content_edit_text).setSelection(0, 6)
    // Selecting characters 0 to 6, which is "Thanks", and then tapping bold wraps that range in
    // double asterisks, giving "**Thanks** for posting!".
    view.requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(R.id.bold).performClick()
    assertEquals("**Thanks** for posting!", text(view, R.id.content_edit_text))
    view.requireViewById<EditText>(R.id.name_edit_text).setText("Thanks")
    view.requireViewById<View>(R.id.save_template_button).performClick()
    waitUntil { commentTemplates().size == 1 }
    val saved = commentTemplates().single()
    assertEquals("Thanks", (saved.data as TemplateData.CommentTemplateData).name)

    val edit = show(saved.id, null)
    // The stored content reaches the reopened editor asynchronously, so the test waits for the
    // bold text before replacing it.
    waitUntil { text(edit, R.id.content_edit_text) == "**Thanks** for posting!" }
    edit.requireViewById<EditText>(R.id.content_edit_text).setText("Welcome!")
    edit.requireViewById<View>(R.id.save_template_button).performClick()
    waitUntil { (commentTemplates().single().data as TemplateData.CommentTemplateData).content == "Welcome!" }
    // The id staying the same shows that saving with an id updated the entry instead of adding a
    // second one.
    assertEquals(saved.id, commentTemplates().single().id)
  }
}
