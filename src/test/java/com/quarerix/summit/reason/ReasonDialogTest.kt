package com.quarerix.summit.reason

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.mod.ModAppDriver
import com.quarerix.summit.lemmy.mod.viewWithText
import com.quarerix.summit.lemmy.mod.waitUntil
import com.quarerix.summit.templates.AddOrEditRegistrationApplicationRejectionTemplateDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** J39: the reason dialog offers the saved predefined reasons, adds new ones and hands back the reason. */
@RunWith(RobolectricTestRunner::class)
class ReasonDialogTest {
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun aPredefinedReasonIsAddedPickedAndReturned() {
    val activity = app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val fm = activity.supportFragmentManager
    var returned: String? = null
    fm.setFragmentResultListener(ReasonDialogFragment.REQUEST_KEY, activity) { _, result ->
      returned = result.getString(ReasonDialogFragment.RESULT_REASON)
    }
    val dialog = ReasonDialogFragment()
    dialog.arguments = bundleOf("title" to "Decline application", "positive_button" to "Decline")
    dialog.show(fm, "ReasonDialogFragment")
    val shown = app.shownOn<ReasonDialogFragment>(fm)
    val view = shown.requireView()
    assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.no_reasons_text).visibility)

    view.requireViewById<View>(R.id.add_reason_button).performClick()
    val editor = app.shownOn<AddOrEditRegistrationApplicationRejectionTemplateDialogFragment>(shown.childFragmentManager)
    val editorView = editor.requireView()
    editorView.requireViewById<EditText>(R.id.name_edit_text).setText("No answer")
    editorView.requireViewById<EditText>(R.id.content_edit_text).setText("Please answer the question.")
    editorView.requireViewById<View>(R.id.save_button).performClick()

    waitUntil { viewWithText(view.requireViewById(R.id.reasons_container), "No answer") != null }
    assertEquals(View.GONE, view.requireViewById<View>(R.id.no_reasons_text).visibility)
    viewWithText(view.requireViewById(R.id.reasons_container), "No answer")!!.performClick()
    assertEquals("Please answer the question.", view.requireViewById<EditText>(R.id.reason_edit_text).text.toString())
    viewWithText(view, "Decline")!!.performClick()
    waitUntil { returned != null }
    assertEquals("Please answer the question.", returned)
  }
}
