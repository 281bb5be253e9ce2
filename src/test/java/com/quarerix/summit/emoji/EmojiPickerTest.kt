/*
 * Opens the Unicode emoji picker the way a user reaches it and checks its search, its contents and
 * its back handling. openPicker builds on openCommentEditor: it puts "hello " in the comment with
 * the cursor at 6 and taps the toolbar's emoji button. It then takes the latest popup window
 * Robolectric recorded and taps its picker button, which has to close the popup and show an
 * EmojiPickerDialog. The tests drive that dialog's search box, its view model and its back
 * dispatcher.
 */
package com.quarerix.summit.emoji

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.BackEventCompat
import com.quarerix.summit.editTextToolbar.openCommentEditor
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.util.BaseDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The Unicode emoji picker, opened from the toolbar's emoji popup, puts an emoji in the comment. */
@RunWith(RobolectricTestRunner::class)
class EmojiPickerTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun openPicker(): Pair<EditText, EmojiPickerDialog> {
    val editor = openCommentEditor(app)
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    field.setText("hello ")
    field.setSelection(6)
    editor.requireView().requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(R.id.text_emojis).performClick()
    // Runs the queued main-thread work so the popup is up before latestPopupWindow is read.
    ShadowLooper.idleMainLooper()
    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as EmojiPopupWindow
    popup.binding.emojiPickerButton.performClick()
    ShadowLooper.idleMainLooper()
    assertFalse(popup.isShowing)
    // The picker is taken as the latest dialog shown.
    return field to ShadowDialog.getLatestDialog() as EmojiPickerDialog
  }

  @Test
  fun anEmojiFoundByNameIsPutInTheComment() {
    val (field, picker) = openPicker()
    picker.binding.searchEditText.setText("grinning face")
    // Idled so the search results reach the grid before its rows are read.
    ShadowLooper.idleMainLooper()
    val first = rowsOf(picker.binding.recyclerView).first() as TextView
    assertEquals("\uD83D\uDE00", first.text.toString())
    // The emoji goes in at the cursor, position 6 right after "hello ", and the pick also closes
    // the picker.
    first.performClick()
    assertEquals("hello \uD83D\uDE00", field.text.toString())
    assertFalse(picker.isShowing)
  }

  @Test
  fun theEmojisAreThoseTheUnicodeDataShowsAsEmojis() {
    val picker = openPicker().second
    val all = picker.viewModel.categories.flatMap { it.emojis }
    assertTrue(all.size > 1000)
    // Skin tone modifiers and lone regional indicators are no emojis to pick.
    assertFalse("\uD83C\uDFFB" in all)
    assertFalse("\uD83C\uDDE6" in all)
    assertTrue(picker.viewModel.categories.any { it.title == "Emoticons" && "\uD83D\uDE00" in it.emojis })
    // Search ignores case and the doubled space: "Cat  FACE" still finds the expected emoji.
    assertTrue("\uD83D\uDC31" in picker.viewModel.search("Cat  FACE"))
    // A blank query gives the whole list, in the order of the categories flattened.
    assertEquals(all, picker.viewModel.search(" "))
    // The grid shows the group titles among the emojis.
    assertTrue(rowsOf(picker.binding.recyclerView).any { (it as TextView).text == picker.viewModel.categories[0].title })
  }

  @Test
  fun aBackGestureMovesThePickerAndABackDismissesIt() {
    val picker = openPicker().second
    // The parent of the binding's root is the view the back gesture scales.
    val container = picker.binding.root.parent as View
    val dispatcher = picker.onBackPressedDispatcher
    dispatcher.dispatchOnBackStarted(BackEventCompat(0f, 100f, 0f, BackEventCompat.EDGE_LEFT))
    dispatcher.dispatchOnBackProgressed(BackEventCompat(0f, 100f, 0.5f, BackEventCompat.EDGE_LEFT))
    // Expected scale at progress 0.5: 1 minus 0.1 times the back interpolator's value at 0.5.
    val scale = 1 - BaseDialogFragment.getBackInterpolator().getInterpolation(0.5f) * 0.1f
    assertEquals(scale, container.scaleX, 0.0001f)
    // Cancelling the gesture puts the scale back to exactly 1 and leaves the picker open.
    dispatcher.dispatchOnBackCancelled()
    assertEquals(1f, container.scaleX, 0f)
    assertTrue(picker.isShowing)
    // A full back press, not a gesture, dismisses the picker.
    dispatcher.onBackPressed()
    assertFalse(picker.isShowing)
  }
}
