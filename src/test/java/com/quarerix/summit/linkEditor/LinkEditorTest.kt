/*
 * Tests the link editor both through the app's screens under Robolectric and through
 * LinkEditorViewModel directly. In the screen tests, the comment editor's toolbar opens the
 * insert-link dialog, and that dialog opens the link editor as its own child fragment. The tests
 * edit the editor's part rows, wait for the editor's whole-link field to show the rebuilt link,
 * and then press done and insert. They finish by checking the markdown that lands around the
 * comment's selection. The model tests seed a SavedStateHandle with KEY_URL and check parts,
 * dispatched actions and the rebuilt url, with no views involved.
 */
package com.quarerix.summit.linkEditor

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.editTextToolbar.openCommentEditor
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.comment.AddLinkDialogFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.rowsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.QueryParam

/** The insert-link dialog's link is taken apart and put together in the link editor. */
@RunWith(RobolectricTestRunner::class)
class LinkEditorTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * Idles the main looper before reading, so that adapter updates queued by the last edit are
   * bound and laid out. Callers fetch the rows again after each edit rather than keeping old row
   * views.
   */
  private fun rows(editor: LinkEditorDialogFragment): List<View> {
    ShadowLooper.idleMainLooper()
    return rowsOf(editor.requireView().requireViewById<RecyclerView>(R.id.recycler_view))
  }

  private fun title(row: View) = row.requireViewById<TextView>(R.id.title).text.toString()

  /** Opens [comment]'s insert-link dialog, types [link] there and opens the link editor on it. */
  private fun openLinkEditor(comment: Fragment, link: String): Pair<AddLinkDialogFragment, LinkEditorDialogFragment> {
    // performIdentifierAction fires the menu item as a tap would. executePendingTransactions then
    // commits the dialog's fragment transaction at once, so findFragmentByTag can find it, and the
    // cast fails the test if it does not.
    comment.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.insert_link, 0)
    comment.childFragmentManager.executePendingTransactions()
    val addLink = comment.childFragmentManager.findFragmentByTag("AddLinkDialogFragment") as AddLinkDialogFragment
    addLink.requireView().requireViewById<EditText>(R.id.url_edit_text).setText(link)
    addLink.requireView().requireViewById<View>(R.id.edit_link_button).performClick()
    addLink.childFragmentManager.executePendingTransactions()
    // The link editor is looked up in the insert-link dialog's child manager, not the comment's,
    // because that dialog is the one that opened it.
    return addLink to addLink.childFragmentManager.findFragmentByTag("LinkEditorDialogFragment") as LinkEditorDialogFragment
  }

  @Test
  fun aLinkEditedPartByPartGoesIntoTheComment() {
    val comment = openCommentEditor(app)
    val field = comment.requireView().requireViewById<EditText>(R.id.comment_editor)
    field.setText("read this")
    // Selects characters 5 to 8, "this", which become the link text: "read [this](...)".
    field.setSelection(5, 9)
    val (addLink, editor) = openLinkEditor(comment, "https://example.org/news?utm_source=feed&id=7#top")
    val url = addLink.requireView().requireViewById<EditText>(R.id.url_edit_text)
    // The example link gives six rows: scheme, authority, path, one row each for utm_source and
    // id, and fragment, in that order.
    waitUntil { rows(editor).size == 6 }
    val rows = rows(editor)
    assertEquals(listOf("scheme", "authority", "path", "query param", "query param", "fragment"), rows.map(::title))
    assertEquals("example.org", rows[1].requireViewById<EditText>(R.id.value_input).text.toString())
    assertEquals("id", rows[4].requireViewById<EditText>(R.id.key_input).text.toString())

    // The tracking parameter is emptied and the id changed, each in its own row (the rows are
    // bound again between edits, as they are between keystrokes).
    rows[3].requireViewById<EditText>(R.id.key_input).setText("")
    rows(editor)[3].requireViewById<EditText>(R.id.value_input).setText("")
    // The expected text shows that a param with both key and value emptied leaves no stray "&" or
    // "=" behind; only id=8 is left.
    rows(editor)[4].requireViewById<EditText>(R.id.value_input).setText("8")
    val text = editor.requireView().requireViewById<EditText>(R.id.edit_text)
    // The predicate idles the looper on every check, so that queued updates to the whole-link
    // field run between checks.
    waitUntil { ShadowLooper.idleMainLooper(); text.text.toString() == "https://example.org/news?id=8#top" }

    // Done writes the edited link back into the insert-link dialog's URL field; insert then puts
    // the markdown into the comment.
    editor.requireView().requireViewById<View>(R.id.done_button).performClick()
    waitUntil { ShadowLooper.idleMainLooper(); url.text.toString() == "https://example.org/news?id=8#top" }
    addLink.requireView().requireViewById<View>(R.id.insert_button).performClick()
    waitUntil { field.text.toString() == "read [this](https://example.org/news?id=8#top)" }
  }

  @Test
  fun aQueryValueIsEditedAsReadAndGoesIntoTheLinkEncoded() {
    val comment = openCommentEditor(app)
    val field = comment.requireView().requireViewById<EditText>(R.id.comment_editor)
    field.setText("find")
    field.setSelection(0, 4)
    // The value is form-decoded for editing: %C3%A9 becomes "é" and each "+" becomes a space,
    // giving "café au lait". With four rows for a plain link, one query param makes five rows, and
    // the param sits at index 3.
    val (addLink, editor) = openLinkEditor(comment, "https://example.org/search?q=caf%C3%A9+au+lait")
    waitUntil { rows(editor).size == 5 }
    val value = rows(editor)[3].requireViewById<EditText>(R.id.value_input)
    assertEquals("café au lait", value.text.toString())

    // "&" and spaces typed in a value stay in that value, and the link stays one link.
    value.setText("rock & roll")
    editor.requireView().requireViewById<View>(R.id.done_button).performClick()
    val url = addLink.requireView().requireViewById<EditText>(R.id.url_edit_text)
    // Encoding back, spaces become "+" and "&" becomes %26, so "rock & roll" gives q=rock+%26+roll
    // instead of splitting into a second parameter.
    waitUntil { ShadowLooper.idleMainLooper(); url.text.toString() == "https://example.org/search?q=rock+%26+roll" }
    addLink.requireView().requireViewById<View>(R.id.insert_button).performClick()
    waitUntil { field.text.toString() == "[find](https://example.org/search?q=rock+%26+roll)" }
  }

  @Test
  fun typingTheLinkSplitsItAgain() {
    val model = LinkEditorViewModel(SavedStateHandle(mapOf(LinkEditorViewModel.KEY_URL to "https://a.org")))
    assertEquals(4, model.parts.value.linkParts.size)
    model.setUrl("mailto:me@a.org?subject=hi")
    val parts = model.parts.value.linkParts
    // Each part's value is read from its toString text after "value=", so this line depends on
    // that text format.
    assertEquals(listOf("mailto", "", "me@a.org"), parts.take(3).map { it.toString().substringAfter("value=").removeSuffix(")") })
    assertEquals(QueryParam("subject", 0, "hi"), parts[3])
    // build turns the parsed parts back into exactly the link that was typed.
    assertEquals("mailto:me@a.org?subject=hi", LinkEditorViewModel.build(parts))
  }

  @Test
  fun aPartChangedRebuildsTheLinkAndKeepsTheOtherParts() {
    val model = LinkEditorViewModel(SavedStateHandle(mapOf(LinkEditorViewModel.KEY_URL to "http://a.org?x=1&y")))
    model.dispatch(LinkEditorAction.SetPath("docs"))
    // A path under an authority starts at a slash; a key without value keeps no '='.
    assertEquals("http://a.org/docs?x=1&y", model.url.value)
    // Replaces the param at index 3, x, with a copy whose value is "2". The valueless y is kept as
    // it was.
    model.updateState(QueryParam.copy(model.parts.value.linkParts[3] as QueryParam, null, "2", 2))
    // The scheme and fragment changes are applied on top of the earlier path and param edits, so
    // all four show in one url.
    model.dispatch(LinkEditorAction.SetScheme("https"))
    model.dispatch(LinkEditorAction.SetFragment("end"))
    assertEquals("https://a.org/docs?x=2&y#end", model.url.value)
  }

  @Test
  fun keysTypedInAPartGoInAtTheCursor() {
    val (_, editor) = openLinkEditor(openCommentEditor(app), "https://example.org/docs")
    waitUntil { rows(editor).any { title(it) == "path" } }
    // Gives the path field the focus and puts the cursor at its end, where the keys are to go.
    rows(editor).first { title(it) == "path" }.requireViewById<EditText>(R.id.value_input).apply { requestFocus(); setSelection(length()) }
    // A keyboard puts each key in at the cursor of the field that has the focus; the row's part
    // changes with each key, and the row must keep its field (and the cursor) meanwhile.
    for (key in "abc") {
      // The focused field is looked up again for each key; if a rebind swapped the row's EditText,
      // the keys would not all land in the path.
      val field = editor.requireDialog().currentFocus as EditText
      field.text.insert(field.selectionStart, key.toString())
      // Lets 500 ms of main-thread work run between keys, as a typist's pauses would, so each
      // rebind happens mid-typing.
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }
    // All three keys land in order at the end of the path.
    assertEquals("https://example.org/docsabc", editor.requireView().requireViewById<EditText>(R.id.edit_text).text.toString())
  }
}
