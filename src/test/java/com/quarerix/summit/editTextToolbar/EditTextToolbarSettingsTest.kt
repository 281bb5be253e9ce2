/*
 * Drives the comment editor's toolbar settings dialog through the running app and checks where a
 * save or a cancel ends up. openSettings starts the app through openCommentEditor, fires the
 * toolbar's settings menu item and flushes the editor's child fragment manager so the dialog can
 * be found by its tag. rows then lays out the dialog's list so its rows exist as child views.
 * Saved settings are read back from appPreferencesProvider and from the writing component's
 * textFieldToolbarManager. The last test works on EditTextToolbarViewModel alone, with no dialog.
 */
package com.quarerix.summit.editTextToolbar

import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.util.writingComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TextFieldToolbarSettings

/** The formatting toolbar's settings, opened from the comment editor, are stored. */
@RunWith(RobolectricTestRunner::class)
class EditTextToolbarSettingsTest {
  /**
   * A new driver for each test, stopped in tearDown.
   */
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Opens the comment editor on the seeded post's page, then its toolbar settings. */
  private fun openSettings(): Pair<AddOrEditCommentFragment, EditTextToolbarSettingsDialogFragment> {
    val editor = openCommentEditor(app)
    // The dialog is opened from the toolbar's menu item, as a tap on it would, not by building the
    // fragment here.
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.toolbar_settings, 0)
    // Without this flush the show is still queued, so the lookup by tag below returns null and the
    // cast fails.
    editor.childFragmentManager.executePendingTransactions()
    val dialog = editor.childFragmentManager.findFragmentByTag("EditTextToolbarSettingsDialogFragment")
    return editor to dialog as EditTextToolbarSettingsDialogFragment
  }

  /**
   * A RecyclerView has no child views until it is laid out; layOut forces that pass so childCount
   * and getChildAt see the rows.
   */
  private fun rows(dialog: EditTextToolbarSettingsDialogFragment): RecyclerView =
      dialog.requireView().requireViewById<RecyclerView>(R.id.recycler_view).also { layOut(it) }

  @Test
  fun hiddenButtonsAndLabelsAreSavedToThePreferences() {
    val (editor, dialog) = openSettings()
    val list = rows(dialog)
    // Every toolbar button in its default order, then the labels switch.
    assertEquals(TextFieldToolbarOption.entries.size + 1, list.childCount)
    // Searches only the first entries.size children, the button rows, so the labels row at the end
    // is never matched; first throws if no row has the title.
    fun row(title: String) = (0 until TextFieldToolbarOption.entries.size).map { list.getChildAt(it) }
        .first { it.requireViewById<TextView>(R.id.title).text == title }
    // One click on Bold's checkbox hides it, and Bold is the only button still hidden at save
    // time.
    row("Bold").requireViewById<CheckBox>(R.id.visible_checkbox).performClick()
    // A button hidden and ticked again is shown.
    row("Spoiler").requireViewById<CheckBox>(R.id.visible_checkbox).performClick()
    row("Spoiler").requireViewById<CheckBox>(R.id.visible_checkbox).performClick()
    // The labels switch sits in the last row; it is clicked once, and the expected settings carry
    // true in their last place.
    list.getChildAt(list.childCount - 1).requireViewById<SwitchCompat>(R.id.labels_switch).performClick()
    dialog.requireView().requireViewById<android.view.View>(R.id.save_button).performClick()
    // The stores are read only after the dialog has left the editor's child fragment manager.
    waitUntil { editor.childFragmentManager.findFragmentByTag("EditTextToolbarSettingsDialogFragment") == null }

    // The order stays TextFieldToolbarOption.entries since nothing moved, and Spoiler, clicked
    // twice, is not in the hidden list.
    val expected = TextFieldToolbarSettings(true, TextFieldToolbarOption.entries, listOf(TextFieldToolbarOption.Bold), true)
    assertEquals(expected, app.component().appPreferencesProvider.get().textFieldToolbarSettings)
    // A save has to reach both the stored preferences and the manager's live settings value;
    // checking only one would miss the other.
    assertEquals(expected, app.component().writingComponent().textFieldToolbarManager.settings.value)
  }

  @Test
  fun cancellingKeepsTheStoredSettingsAndReopeningShowsThem() {
    // Two buttons in the order Link, Bold, with Link hidden and the last flag false.
    val stored = TextFieldToolbarSettings(true, listOf(TextFieldToolbarOption.Link, TextFieldToolbarOption.Bold), listOf(TextFieldToolbarOption.Link), false)
    val (editor, dialog) = openSettings()
    // Written to both stores once the first dialog is open; that dialog is then closed, so only
    // the reopened one is built from these values.
    app.component().appPreferencesProvider.get().textFieldToolbarSettings = stored
    app.component().writingComponent().textFieldToolbarManager.settings.value = stored
    dialog.dismiss()
    editor.childFragmentManager.executePendingTransactions()

    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.toolbar_settings, 0)
    editor.childFragmentManager.executePendingTransactions()
    val reopened = editor.childFragmentManager.findFragmentByTag("EditTextToolbarSettingsDialogFragment") as EditTextToolbarSettingsDialogFragment
    val list = rows(reopened)
    // Two listed buttons plus the labels row make 3 rows.
    assertEquals(3, list.childCount)
    assertEquals("Link", list.getChildAt(0).requireViewById<TextView>(R.id.title).text)
    // Link is in the hidden list, so its checkbox starts unticked.
    assertFalse(list.getChildAt(0).requireViewById<CheckBox>(R.id.visible_checkbox).isChecked)
    // Row 1 is Bold; this click changes the dialog only, and the cancel below has to drop it.
    list.getChildAt(1).requireViewById<CheckBox>(R.id.visible_checkbox).performClick()
    reopened.requireView().requireViewById<android.view.View>(R.id.cancel_button).performClick()
    waitUntil { editor.childFragmentManager.findFragmentByTag("EditTextToolbarSettingsDialogFragment") == null }
    assertEquals(stored, app.component().appPreferencesProvider.get().textFieldToolbarSettings)
  }

  /** The rule of the list: a moved button keeps its place in the saved order; the labels row stays last. */
  @Test
  fun movingAButtonReordersTheToolbar() {
    val model = EditTextToolbarViewModel()
    model.loadIfNeeded(TextFieldToolbarSettings(false, listOf(TextFieldToolbarOption.Bold, TextFieldToolbarOption.Italic, TextFieldToolbarOption.Quote), emptyList<TextFieldToolbarOption>(), false))
    // Moves index 2 to index 0: Bold, Italic, Quote becomes Quote, Bold, Italic.
    model.move(2, 0)
    model.move(1, 3) // onto the labels row: refused
    // With three buttons, index 3 is one past the last button, so only the first move shows in the
    // order.
    assertEquals(listOf(TextFieldToolbarOption.Quote, TextFieldToolbarOption.Bold, TextFieldToolbarOption.Italic), model.toSettings().toolbarOptions)
  }
}
