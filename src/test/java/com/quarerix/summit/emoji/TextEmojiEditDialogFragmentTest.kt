/*
 * Shows TextEmojiEditDialogFragment on its own in a bare FragmentActivity and checks what it sends
 * back. show passes the text and the id in the arguments under "text_emoji" and "id". results
 * collects each Result the dialog sets under the request key "TextEmojiEditDialogFragment_req". A
 * save comes back with saved true and the new text, and a delete comes back with saved false.
 */
package com.quarerix.summit.emoji

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.quarerix.summit.fdroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextEmojiEditDialogFragmentTest {

  private fun show(text: String, id: Long): Pair<FragmentActivity, TextEmojiEditDialogFragment> {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    // The theme is set on the activity before setup creates it, so the dialog's views inflate with
    // the app's theme.
    controller.get().setTheme(R.style.Theme_Summit)
    val activity = controller.setup().get()
    val dialog = TextEmojiEditDialogFragment()
    dialog.arguments = android.os.Bundle().apply {
      putString("text_emoji", text)
      putLong("id", id)
    }
    dialog.show(activity.supportFragmentManager, "TextEmojiEditDialogFragment")
    // Flushed so requireView works as soon as show returns.
    activity.supportFragmentManager.executePendingTransactions()
    return activity to dialog
  }

  private fun results(activity: FragmentActivity): MutableList<TextEmojiEditDialogFragment.Result> {
    val results = mutableListOf<TextEmojiEditDialogFragment.Result>()
    // Registered with the activity as lifecycle owner; results arrive once the main looper runs,
    // which the tests do after each click.
    activity.supportFragmentManager.setFragmentResultListener("TextEmojiEditDialogFragment_req", activity) { _, bundle ->
      @Suppress("DEPRECATION")
      results += bundle.getParcelable<TextEmojiEditDialogFragment.Result>("result")!!
    }
    return results
  }

  @Test
  fun savingAnEditedEmojiReturnsItsIdAndText() {
    val (activity, dialog) = show("(>_<)", 7)
    val results = results(activity)
    val view = dialog.requireView()
    assertEquals("(>_<)", view.requireViewById<EditText>(R.id.edit_text).text.toString())
    view.requireViewById<EditText>(R.id.edit_text).setText("(^_^)")
    view.requireViewById<View>(R.id.save_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    // Exactly one result for one save, carrying the id the dialog was opened with.
    assertEquals(1, results.size)
    assertEquals(7L, results[0].id)
    assertEquals("(^_^)", results[0].text)
    assertTrue(results[0].saved)
  }

  @Test
  fun deleteIsOfferedForSavedEmojisOnly() {
    // With empty text and id 0, the delete button is gone.
    val (activity, dialog) = show("", 0)
    assertEquals(View.GONE, dialog.requireView().requireViewById<View>(R.id.delete_button).visibility)
    dialog.dismiss()

    // A second activity and dialog, opened with id 3; deleting sends back that id with saved
    // false.
    val (activity2, saved) = show("¯\\_(ツ)_/¯", 3)
    val results = results(activity2)
    saved.requireView().requireViewById<View>(R.id.delete_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(3L, results.single().id)
    assertFalse(results.single().saved)
  }
}
