/*
 * Checks the dialog that builds a Markdown link. show builds a plain FragmentActivity with the app
 * theme, passes the prefill under prefillText and runs the pending transaction so the dialog's
 * view exists. Each test then listens for the result under REQUEST_KEY, fills the fields and
 * presses insert. Text and a URL give [text](url) and close the dialog. No URL leaves an error on
 * the URL field and keeps it open. A URL alone becomes its own text.
 */
package com.quarerix.summit.lemmy.comment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.quarerix.summit.fdroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddLinkDialogFragmentTest {

  private fun show(prefill: String?): Pair<FragmentActivity, AddLinkDialogFragment> {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    // Set before setup creates the views, so they are built with the app's theme.
    controller.get().setTheme(R.style.Theme_Summit)
    val activity = controller.setup().get()
    val dialog = AddLinkDialogFragment()
    dialog.arguments = Bundle().apply { putString("prefillText", prefill) }
    dialog.show(activity.supportFragmentManager, "AddLinkDialogFragment")
    // show only schedules the transaction; without running it here, requireView would fail because
    // no view exists yet.
    activity.supportFragmentManager.executePendingTransactions()
    return activity to dialog
  }

  @Test
  fun selectedTextAndUrlBecomeAMarkdownLink() {
    val (activity, dialog) = show("the docs")
    var markdown: String? = null
    // The activity owns the listener, so it fires while the activity is started; the result lands
    // in a local var so it can be checked after idling.
    activity.supportFragmentManager.setFragmentResultListener(AddLinkDialogFragment.REQUEST_KEY, activity) { _, result ->
      markdown = result.getString(AddLinkDialogFragment.KEY_MARKDOWN)
    }
    val view = dialog.requireView()
    assertEquals("the docs", view.requireViewById<EditText>(R.id.text_edit_text).text.toString())
    view.requireViewById<EditText>(R.id.url_edit_text).setText("https://example.org/docs")
    view.requireViewById<View>(R.id.insert_button).performClick()
    // The result and the dismissal go through the main looper, so it is drained before asserting.
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals("[the docs](https://example.org/docs)", markdown)
    // No fragment under the tag means the dialog dismissed itself after inserting.
    assertNull(activity.supportFragmentManager.findFragmentByTag("AddLinkDialogFragment"))
  }

  @Test
  fun aLinkWithoutUrlIsRefused() {
    val (activity, dialog) = show(null)
    var markdown: String? = null
    activity.supportFragmentManager.setFragmentResultListener(AddLinkDialogFragment.REQUEST_KEY, activity) { _, result ->
      markdown = result.getString(AddLinkDialogFragment.KEY_MARKDOWN)
    }
    val view = dialog.requireView()
    // Pressed with both fields empty.
    view.requireViewById<View>(R.id.insert_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    assertNull(markdown)
    assertNotNull(view.requireViewById<EditText>(R.id.url_edit_text).error)
    // The dialog stays open, so the same view is reused below.
    assertNotNull(activity.supportFragmentManager.findFragmentByTag("AddLinkDialogFragment"))

    // With a URL and no text, the URL is the link's text.
    view.requireViewById<EditText>(R.id.url_edit_text).setText("https://example.org")
    view.requireViewById<View>(R.id.insert_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The listener set above is still registered and receives this second press's result.
    assertEquals("[https://example.org](https://example.org)", markdown)
  }
}
