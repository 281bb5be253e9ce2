/*
 * Drives the registration-rejection template dialog in a running app and checks what it writes by
 * reading the template store directly. Each test starts the app and signs in, then shows the
 * dialog through show(). That helper passes a template, or null for a new one, under the
 * "template" argument key and runs the fragment transaction at once. rejectionTemplates() blocks
 * on the store's list for kind code 1, which these tests expect to hold only rejection templates.
 * The waits poll that list after each Save or Delete, because those finish asynchronously.
 */
package com.quarerix.summit.templates

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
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
import standin.LemmyStandIn

/** The registration-rejection template dialog stores, edits and refuses empty templates. */
@RunWith(RobolectricTestRunner::class)
class RejectionTemplateDialogTest {
  /**
   * A fresh driver is made before each test and stopped after it, so no app state carries from one
   * test to the next.
   */
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * Null opens the dialog for a new template, with the delete button hidden. A stored entry opens
   * it for editing, with the delete button shown.
   */
  private fun show(template: TemplateEntry?): AddOrEditRegistrationApplicationRejectionTemplateDialogFragment {
    val dialog = AddOrEditRegistrationApplicationRejectionTemplateDialogFragment()
    dialog.arguments = bundleOf("template" to template)
    val fm = app.activity.supportFragmentManager
    dialog.show(fm, "RejectionTemplate")
    // Without running the pending transactions, the dialog's view would not exist yet, and the
    // caller's requireView would throw.
    fm.executePendingTransactions()
    return dialog
  }

  /**
   * runBlocking is needed because the test thread is no coroutine. Each call reads the store
   * again, so a polling wait sees saves and deletes as they land.
   */
  private fun rejectionTemplates(): List<TemplateEntry> =
      runBlocking { app.component().templateManagerProvider.get().getTemplates(1) }

  @Test
  fun aTemplateIsSavedThenEdited() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val dialog = show(null)
    val view = dialog.requireView()
    assertEquals(View.GONE, view.requireViewById<View>(R.id.delete_button).visibility)
    view.requireViewById<EditText>(R.id.name_edit_text).setText("Spam")
    view.requireViewById<EditText>(R.id.title_edit_text).setText("Rejected")
    view.requireViewById<EditText>(R.id.content_edit_text).setText("Applications must answer the question.")
    // A double tap on Save stores the template once.
    view.requireViewById<View>(R.id.save_button).performClick()
    view.requireViewById<View>(R.id.save_button).performClick()
    // The wait covers both the stored row and the closed dialog. If the double tap had stored two
    // rows, the single() below would fail.
    waitUntil { rejectionTemplates().isNotEmpty() && !dialog.isAdded }
    val saved = rejectionTemplates().single()
    val data = saved.data as TemplateData.RegistrationApplicationRejectionTemplateData
    assertEquals("Spam", data.name)
    assertEquals("Rejected", data.title)
    assertEquals("Applications must answer the question.", data.content)

    // Reopening with the saved entry must prefill its fields. On Save it must rewrite the same row
    // rather than add one, and the id comparison below proves that.
    val edit = show(saved)
    val editView = edit.requireView()
    assertEquals("Applications must answer the question.", editView.requireViewById<EditText>(R.id.content_edit_text).text.toString())
    editView.requireViewById<EditText>(R.id.content_edit_text).setText("Please answer the question.")
    editView.requireViewById<View>(R.id.save_button).performClick()
    waitUntil { (rejectionTemplates().single().data as TemplateData.RegistrationApplicationRejectionTemplateData).content == "Please answer the question." }
    assertEquals(saved.id, rejectionTemplates().single().id)

    // The stored template's dialog deletes it.
    val delete = show(rejectionTemplates().single()).requireView().requireViewById<View>(R.id.delete_button)
    assertEquals(View.VISIBLE, delete.visibility)
    delete.performClick()
    waitUntil { rejectionTemplates().isEmpty() }
  }

  @Test
  fun aTemplateWithoutReasonIsRefused() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Only the name is filled in, so the title and content stay empty.
    val dialog = show(null)
    val view = dialog.requireView()
    view.requireViewById<EditText>(R.id.name_edit_text).setText("Empty")
    view.requireViewById<View>(R.id.save_button).performClick()
    // The error is checked right after the click, with no wait, so the refusal has to happen
    // synchronously on Save, before anything is stored.
    assertNotNull(view.requireViewById<TextInputLayout>(R.id.content_input_layout).error)
    assertTrue(rejectionTemplates().isEmpty())
  }
}
