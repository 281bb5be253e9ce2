/*
 * Goes through the comment editor's emoji popup to add, use, edit and delete text emojis, checking
 * both the database and the views. openPopup taps the toolbar's emoji button and takes the latest
 * popup window. Its edit button opens EmojiPopupEditorDialogFragment, whose add button opens a
 * TextEmojiEditDialogFragment that addEmoji fills and saves. storedEmojis reads the emoji dao
 * straight from the main database, so each step can wait on what was written. Writes and list
 * updates land later, so the tests poll with waitUntil and idle the main looper inside it wherever
 * a view has to catch up.
 */
package com.quarerix.summit.emoji

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.quarerix.summit.editTextToolbar.openCommentEditor
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Text emojis are added and edited from the comment editor's toolbar and put in the text. */
@RunWith(RobolectricTestRunner::class)
class TextEmojisTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun storedEmojis() =
      runBlocking { app.component().mainDatabaseProvider.get().emojiDao().getTextEmojis() }.map { it.emoji }

  private fun openPopup(editor: com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment): EmojiPopupWindow {
    editor.requireView().requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(R.id.text_emojis).performClick()
    ShadowLooper.idleMainLooper()
    // Idled first so the popup is showing when latestPopupWindow is read.
    return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as EmojiPopupWindow
  }

  /** Opens the text emoji editor dialog on the popup editor, types [text] and saves. */
  private fun addEmoji(popupEditor: EmojiPopupEditorDialogFragment, text: String) {
    popupEditor.requireView().requireViewById<View>(R.id.add_button).performClick()
    // Flushed so the edit dialog can be found by its tag.
    popupEditor.childFragmentManager.executePendingTransactions()
    val edit = popupEditor.childFragmentManager.findFragmentByTag("TextEmojiEditDialogFragment") as TextEmojiEditDialogFragment
    edit.requireView().requireViewById<EditText>(R.id.edit_text).setText(text)
    edit.requireView().requireViewById<View>(R.id.save_button).performClick()
    // Flushed again so the edit dialog's save is done with before the next step; the database
    // write itself may still be pending.
    popupEditor.childFragmentManager.executePendingTransactions()
  }

  @Test
  fun anAddedTextEmojiIsStoredAndPutInTheComment() {
    val editor = openCommentEditor(app)
    val popup = openPopup(editor)
    popup.binding.editButton.performClick()
    editor.childFragmentManager.executePendingTransactions()
    val popupEditor = editor.childFragmentManager.findFragmentByTag("EmojiPopupEditorDialogFragment") as EmojiPopupEditorDialogFragment

    addEmoji(popupEditor, "¯\\_(ツ)_/¯")
    // The backslash is escaped in the Kotlin literal, so the stored text has a single backslash.
    waitUntil { storedEmojis() == listOf("¯\\_(ツ)_/¯") }
    val list = popupEditor.requireView().requireViewById<ViewGroup>(R.id.emojis)
    // The main looper is idled on each check so the list can be rebuilt from the stored rows.
    waitUntil { ShadowLooper.idleMainLooper(); list.childCount == 1 }
    popupEditor.requireView().requireViewById<View>(R.id.close_button).performClick()
    editor.childFragmentManager.executePendingTransactions()

    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    field.setText("shrug: ")
    // Cursor at 7, the end of "shrug: ", where the emoji has to go.
    field.setSelection(7)
    val again = openPopup(editor)
    // A new popup, which has to load the stored emoji before its single row exists.
    waitUntil { ShadowLooper.idleMainLooper(); again.binding.emojis.childCount == 1 }
    again.binding.emojis.getChildAt(0).performClick()
    assertEquals("shrug: ¯\\_(ツ)_/¯", field.text.toString())
    // Picking an emoji also closes the popup.
    assertFalse(again.isShowing)
  }

  @Test
  fun editingChangesTheTextAndDeletingRemovesIt() {
    val editor = openCommentEditor(app)
    openPopup(editor).binding.editButton.performClick()
    editor.childFragmentManager.executePendingTransactions()
    val popupEditor = editor.childFragmentManager.findFragmentByTag("EmojiPopupEditorDialogFragment") as EmojiPopupEditorDialogFragment
    addEmoji(popupEditor, "(._.)")
    // Stored before the next is added, so the two come in the order they were added.
    waitUntil { storedEmojis().size == 1 }
    addEmoji(popupEditor, "o_O")
    waitUntil { storedEmojis().size == 2 }
    val list = popupEditor.requireView().requireViewById<ViewGroup>(R.id.emojis)
    waitUntil { ShadowLooper.idleMainLooper(); list.childCount == 2 }
    // Added ones come after the earlier ones.
    assertEquals("(._.)", (list.getChildAt(0) as TextView).text.toString())

    // Tapping a stored emoji opens the edit dialog filled with its text.
    list.getChildAt(0).performClick()
    popupEditor.childFragmentManager.executePendingTransactions()
    var edit = popupEditor.childFragmentManager.findFragmentByTag("TextEmojiEditDialogFragment") as TextEmojiEditDialogFragment
    assertEquals("(._.)", edit.requireView().requireViewById<EditText>(R.id.edit_text).text.toString())
    edit.requireView().requireViewById<EditText>(R.id.edit_text).setText("(^_^)")
    edit.requireView().requireViewById<View>(R.id.save_button).performClick()
    popupEditor.childFragmentManager.executePendingTransactions()
    // The edit keeps its place: the first of the two is replaced and the order is unchanged.
    waitUntil { storedEmojis() == listOf("(^_^)", "o_O") }
    // The row's text changes only once the main looper has run.
    waitUntil { ShadowLooper.idleMainLooper(); (list.getChildAt(0) as TextView).text.toString() == "(^_^)" }

    list.getChildAt(1).performClick()
    popupEditor.childFragmentManager.executePendingTransactions()
    edit = popupEditor.childFragmentManager.findFragmentByTag("TextEmojiEditDialogFragment") as TextEmojiEditDialogFragment
    // Deleting the second one, o_O, leaves only the edited one.
    edit.requireView().requireViewById<View>(R.id.delete_button).performClick()
    waitUntil { storedEmojis() == listOf("(^_^)") }
  }
}
