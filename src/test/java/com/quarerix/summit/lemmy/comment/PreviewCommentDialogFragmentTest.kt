/*
 * Checks the comment preview dialog against a real FragmentActivity under Robolectric. The dialog
 * is built from PreviewCommentDialogArgs and shown through the activity's fragment manager. The
 * test then reads the content TextView and flips between rendered markdown and raw text with the
 * toolbar's toggle_raw item.
 */
package com.quarerix.summit.lemmy.comment

import android.text.Spanned
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.quarerix.summit.fdroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.PreviewCommentDialogArgs

@RunWith(RobolectricTestRunner::class)
class PreviewCommentDialogFragmentTest {

  @Test
  fun markdownIsRenderedAndTheMenuShowsTheRawText() {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    // The theme is set on the activity before setup() creates it, so the dialog's views are
    // inflated with the app's theme.
    controller.get().setTheme(R.style.Theme_Summit)
    val activity = controller.setup().get()
    val dialog = PreviewCommentDialogFragment()
    // The comment editor opens the preview with mask 12: rendered, no post.
    dialog.arguments = PreviewCommentDialogArgs("lemmy.example", 12, "some **bold** text").toBundle()
    dialog.show(activity.supportFragmentManager, "PreviewCommentDialogFragment")
    // show() only queues a transaction; running it now is what lets requireView() below find the
    // dialog's views.
    activity.supportFragmentManager.executePendingTransactions()

    val content = dialog.requireView().requireViewById<TextView>(R.id.content)
    assertEquals("some bold text", content.text.toString())
    // The bold part carries markwon's strong-emphasis span.
    val spans = (content.text as Spanned).getSpans(5, 9, Any::class.java)
    assertTrue(spans.any { it.javaClass.simpleName == "StrongEmphasisSpan" })

    val toolbar = dialog.requireView().requireViewById<Toolbar>(R.id.toolbar)
    // performIdentifierAction returns true only when the toolbar's menu handled the item.
    assertTrue(toolbar.menu.performIdentifierAction(R.id.toggle_raw, 0))
    assertEquals("some **bold** text", content.text.toString())
    // The raw text need not be a Spanned at all, so a failed cast counts as no spans.
    val rawSpans = (content.text as? Spanned)?.getSpans(0, content.text.length, Any::class.java).orEmpty()
    assertFalse(rawSpans.any { it.javaClass.simpleName == "StrongEmphasisSpan" })

    // Toggled again, the text is rendered again.
    assertTrue(toolbar.menu.performIdentifierAction(R.id.toggle_raw, 0))
    assertEquals("some bold text", content.text.toString())
  }
}
