package com.quarerix.summit.menus

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.editTextToolbar.openCommentEditor
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment
import com.quarerix.summit.main.launchMainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BottomMenu
import unnamed.MenuItemData
import unnamed.Transform

/** The rows of the bottom menu shown in [root]. */
fun menuRows(root: View): List<View> =
    rowsOf(root.requireViewById<View>(R.id.bottom_sheet).requireViewById<RecyclerView>(R.id.recycler_view))

/** Waits until the bottom menu shown in [root] has slid up (its rows can be tapped from then on). */
fun waitUntilMenuShown(root: View) {
  val sheet = root.requireViewById<View>(R.id.bottom_sheet)
  waitUntil { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
}

/** The row of the bottom menu shown in [root] that reads [title]. */
fun menuRow(root: View, title: String): View = menuRows(root).first { title in shownTexts(it) }

/**
 * Taps "Use a saved image" in the insert-image menu shown in [root] and chooses the first image
 * saved for later in the chooser it opens over [host].
 */
fun chooseFirstSavedImage(root: View, host: Fragment) {
  waitUntilMenuShown(root)
  menuRow(root, "Use a saved image").performClick()
  host.childFragmentManager.executePendingTransactions()
  val chooser = host.childFragmentManager.findFragmentByTag("ChooseSavedImageDialogFragment") as ChooseSavedImageDialogFragment
  val list = chooser.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
  waitUntil { rowsOf(list).isNotEmpty() }
  rowsOf(list).first().performClick()
  // The menu slides away and then leaves [root]: a menu opened next is the only one there.
  waitUntil { root.findViewById<View>(R.id.bottom_sheet) == null }
}

/** The bottom menu, as the comment editor's image menu and on the app's own host. */
@RunWith(RobolectricTestRunner::class)
class BottomMenuTest {
  private var app: PostsAppDriver? = null

  @After fun tearDown() { app?.stop() }

  /** Opens the comment editor on the seeded post, signed in as alice, and its image menu. */
  private fun openImageMenu(): AddOrEditCommentFragment {
    val editor = openCommentEditor(PostsAppDriver().also { app = it })
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.insert_image, 0)
    waitUntilMenuShown(editor.requireDialog().window!!.decorView)
    return editor
  }

  private fun AddOrEditCommentFragment.window(): View = requireDialog().window!!.decorView

  @Test
  fun theEditorsImageMenuOffersItsWaysAndASavedImageIsChosenFromIt() {
    val editor = openImageMenu()
    val texts = menuRows(editor.window()).flatMap { shownTexts(it) }
    assertEquals(
        listOf("Insert image", "Take a photo", "Choose from gallery", "Take a photo (with editor)",
            "Choose from gallery (with editor)", "Use a saved image"),
        texts)

    menuRow(editor.window(), "Use a saved image").performClick()
    editor.childFragmentManager.executePendingTransactions()
    assertNotNull(editor.childFragmentManager.findFragmentByTag("ChooseSavedImageDialogFragment"))
    // A chosen row closes the menu: the sheet slides away and leaves the editor's window.
    waitUntil { editor.window().findViewById<View>(R.id.bottom_sheet) == null }
  }

  @Test
  fun aPhotoWithTheEditorStartsThePickerOnTheCameraThroughTheCropper() {
    val editor = openImageMenu()
    menuRow(editor.window(), "Take a photo (with editor)").performClick()
    val request = shadowOf(app!!.activity).nextStartedActivityForResult.intent
    assertEquals(ImageProvider.CAMERA, request.getSerializableExtra("extra.image_provider"))
    assertTrue(request.getBooleanExtra("extra.crop", false))
  }

  @Test
  fun backClosesTheMenuAndLeavesTheEditorOpen() {
    val editor = openImageMenu()
    (editor.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
    waitUntil { editor.window().findViewById<View>(R.id.bottom_sheet) == null }
    assertTrue(editor.requireDialog().isShowing)
    // The menu's back callback went with it: back now closes the editor.
    (editor.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
    waitUntil { !editor.isAdded }
  }

  /**
   * The rules of the rows, on the app's own host (SummitActivity.showSheet): the target row is bold
   * with the done mark, addItem's rows take the highlight colour, the filter leaves rows out, a tap
   * hands the row to the listener, and a tap on the overlay closes the menu.
   */
  @Test
  fun targetHighlightAndFilterShapeTheRowsAndTheOverlayClosesTheMenu() {
    val activity = launchMainActivity()
    run {
      val menu = BottomMenu(activity)
      menu.setTitleRes(R.string.insert_image)
      menu.addStringItem(1, R.string.take_a_photo)
      menu.addStringItem(2, R.string.choose_from_gallery)
      menu.addItem(3, R.string.use_a_saved_image, R.drawable.baseline_save_24)
      menu.addTextItem(4, "Left out")
      menu.setTargetId(2)
      menu.filter = { item: Any? -> (item as MenuItemData).id != 4 }
      val chosen = ArrayList<Int>()
      menu.onMenuItemClickListener = Transform { chosen.add((it as MenuItemData).id) }
      activity.showSheet(menu, true)
      val root = activity.requireViewById<ViewGroup>(android.R.id.content)
      waitUntilMenuShown(root)

      assertEquals(
          listOf("Insert image", "Take a photo", "Choose from gallery", "Use a saved image"),
          menuRows(root).flatMap { shownTexts(it) })
      val target = menuRow(root, "Choose from gallery")
      assertEquals(View.VISIBLE, target.requireViewById<ImageView>(R.id.check_icon).visibility)
      assertTrue(target.requireViewById<TextView>(R.id.title).typeface.style and Typeface.BOLD != 0)
      val plain = menuRow(root, "Take a photo")
      assertEquals(View.GONE, plain.requireViewById<ImageView>(R.id.check_icon).visibility)
      assertEquals(menu.adapter.textColor, plain.requireViewById<TextView>(R.id.title).currentTextColor)
      assertEquals(
          menu.adapter.highlightTextColor,
          menuRow(root, "Use a saved image").requireViewById<TextView>(R.id.title).currentTextColor)

      menuRow(root, "Take a photo").performClick()
      assertEquals(listOf(1), chosen)
      waitUntil { root.findViewById<View>(R.id.bottom_sheet) == null }

      // Shown again and closed by a tap on the dimmed overlay, with no row chosen.
      activity.showSheet(menu, true)
      waitUntilMenuShown(root)
      root.requireViewById<View>(R.id.overlay).performClick()
      waitUntil { root.findViewById<View>(R.id.bottom_sheet) == null }
      assertEquals(listOf(1), chosen)
      assertFalse(activity.observers.contains(menu.scrollHandler))
      assertNull(root.findViewById<View>(R.id.overlay))
    }
  }

  /** A row's icon keeps the theme's icon colour (cleared, it drew black, unseen on the dark theme's sheet). */
  @Test
  fun aRowsIconIsDrawnInTheThemesIconColour() {
    val activity = launchMainActivity()
    val menu = BottomMenu(activity)
    menu.addLabelItem(1, R.string.take_a_photo, R.drawable.baseline_photo_camera_24)
    activity.showSheet(menu, true)
    val root = activity.requireViewById<ViewGroup>(android.R.id.content)
    waitUntilMenuShown(root)
    val icon = menuRow(root, "Take a photo").requireViewById<ImageView>(R.id.icon)
    assertEquals(
        com.google.android.material.color.MaterialColors.getColor(icon, R.attr.colorControlNormal),
        icon.imageTintList?.defaultColor)
  }
}
