/*
 * Robolectric tests that drive two dialog fragments through their views and buttons inside a
 * themed FragmentActivity. The ErrorDialogFragment is shown through its companion show() and found
 * under the tag "ErrorDialogFragment", then expanded, copied and closed. The AlertDialogFragment
 * is built from an arguments Bundle, and it answers through a fragment result listener under the
 * request key it was given, with a Result stored under RESULT. Each show or close is followed by
 * executePendingTransactions so that tag lookups see the change, and each button click is followed
 * by idling the main looper so that queued work has run before the asserts.
 */
package com.quarerix.summit.alert

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertAndErrorDialogTest {

  /**
   * The theme is set on the activity before setup() runs onCreate, so the Material theme is in
   * force when the dialogs inflate their views.
   */
  private fun host(): FragmentActivity {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
    return controller.setup().get()
  }

  @Test
  fun errorDialogShowsDetailsOnRequestAndCopiesThem() {
    val activity = host()
    val fm = activity.supportFragmentManager
    // show() only commits a transaction, so the next line runs it at once; without that,
    // findFragmentByTag would return null and requireView() would throw.
    ErrorDialogFragment.show("Unable to play video", IllegalStateException("codec gone"), fm)
    fm.executePendingTransactions()
    val fragment = fm.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment
    val view = fragment.requireView()
    val details = view.requireViewById<android.widget.TextView>(R.id.error_details)

    assertEquals("Unable to play video", view.requireViewById<android.widget.TextView>(R.id.message).text.toString())
    assertEquals(IllegalStateException::class.java.name, view.requireViewById<android.widget.TextView>(R.id.error_type).text.toString())
    // The stack trace text starts collapsed; only the exception class name shows.
    assertEquals(View.GONE, details.visibility)

    // The same button toggles the details: this first click expands them, and the click further
    // down collapses them again.
    view.requireViewById<View>(R.id.show_details).performClick()
    assertEquals(View.VISIBLE, details.visibility)
    assertTrue(details.text.contains("codec gone"))

    // The copy button puts the details on the system clipboard, which is read back as the first
    // item of the primary clip.
    view.requireViewById<View>(R.id.copy).performClick()
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("codec gone"))

    // Collapsing again hides the details; close dismisses the dialog.
    view.requireViewById<View>(R.id.show_details).performClick()
    assertEquals(View.GONE, details.visibility)
    view.requireViewById<View>(R.id.close).performClick()
    // Close only commits the dismissal, so it is executed before checking that the tag no longer
    // resolves.
    fm.executePendingTransactions()
    assertNull(fm.findFragmentByTag("ErrorDialogFragment"))
  }

  @Test
  fun alertButtonsPostTheirResultWithTheExtras() {
    val activity = host()
    val fm = activity.supportFragmentManager
    val results = mutableListOf<AlertDialogFragment.Result>()
    // The activity is the lifecycle owner and it is already resumed after setup(), so a result set
    // under "confirm" reaches this lambda, which collects each one in order.
    fm.setFragmentResultListener("confirm", activity) { _, bundle ->
      @Suppress("DEPRECATION")
      results.add(bundle.getParcelable<AlertDialogFragment.Result>(AlertDialogFragment.RESULT)!!)
    }
    // A messageRes of 0 means the literal text message is sent; any other value is sent as a
    // string resource id. The button labels reuse two existing strings, and the extras bundle
    // carries draftId 7, which must come back inside the Result.
    fun showAlert(messageRes: Int = 0) {
      AlertDialogFragment()
          .apply {
            arguments =
                Bundle().apply {
                  putString(AlertDialogFragment.EXTRA_REQUEST_KEY, "confirm")
                  if (messageRes != 0) putInt(AlertDialogFragment.EXTRA_MESSAGE_RES, messageRes)
                  else putCharSequence(AlertDialogFragment.EXTRA_MESSAGE, "Discard the draft?")
                  putInt(AlertDialogFragment.EXTRA_POSITIVE_RES, R.string.error_dialog_close)
                  putInt(AlertDialogFragment.EXTRA_NEGATIVE_RES, R.string.error_dialog_copy)
                  putBundle(AlertDialogFragment.EXTRA_EXTRAS, Bundle().apply { putInt("draftId", 7) })
                }
          }
          .show(fm, "alert")
      fm.executePendingTransactions()
    }

    showAlert()
    // The dialog is cast to AlertDialog so that its buttons can be fetched by their
    // DialogInterface ids.
    var dialog = (fm.findFragmentByTag("alert") as AlertDialogFragment).dialog as AlertDialog
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // This runs the tasks queued on the main looper, so the result delivery and dismissal that
    // follow the click have happened before the asserts.
    shadowOf(Looper.getMainLooper()).idle()
    // single() also fails if the click produced no result or more than one.
    assertTrue(results.single().isPositive())
    assertEquals(7, results.single().extras!!.getInt("draftId"))
    assertNull(fm.findFragmentByTag("alert"))

    // A message given as a string resource shows as well.
    showAlert(R.string.error_dialog_copy)
    dialog = (fm.findFragmentByTag("alert") as AlertDialogFragment).dialog as AlertDialog
    // android.R.id.message is the AlertDialog's own message view; it should show the resolved
    // string, not the numeric id.
    assertEquals(activity.getString(R.string.error_dialog_copy), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(results.last().isPositive())
    // The negative button yields the Negative subtype, whose isPositive() is false.
    assertTrue(results.last() is AlertDialogFragment.Result.Negative)
  }
}
