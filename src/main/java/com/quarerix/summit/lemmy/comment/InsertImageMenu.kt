package com.quarerix.summit.lemmy.comment

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment
import unnamed.BottomMenu
import unnamed.ChooseSavedImageDialogArgs
import unnamed.MenuItemData
import unnamed.Transform

/**
 * The editors' "Insert image" bottom menu: a photo or a gallery image (each also through the
 * picker's editor) is picked through [launcher]; "Use a saved image" opens
 * ChooseSavedImageDialogFragment on [fragment]'s own fragment manager, and its result carries
 * [savedImageTag] so that the editor can tell what the image is for.
 */
fun insertImageMenu(
    fragment: Fragment,
    launcher: ActivityResultLauncher<Intent>,
    savedImageTag: String?,
): BottomMenu =
    insertImageMenu(fragment.requireContext()) {
      onInsertImageMenuItem(fragment, launcher, savedImageTag, (it as MenuItemData).id)
    }

/** The rows of the "Insert image" bottom menu; [onItemClick] gets the tapped row. */
fun insertImageMenu(context: Context, onItemClick: Transform): BottomMenu {
  val menu = BottomMenu(context)
  menu.setTitleRes(R.string.insert_image)
  menu.addLabelItem(R.id.from_camera, R.string.take_a_photo, R.drawable.baseline_photo_camera_24)
  menu.addLabelItem(R.id.from_gallery, R.string.choose_from_gallery, R.drawable.baseline_image_24)
  menu.addLabelItem(R.id.from_camera_with_editor, R.string.take_a_photo_with_editor, R.drawable.baseline_photo_camera_24)
  menu.addLabelItem(R.id.from_gallery_with_editor, R.string.choose_from_gallery_with_editor, R.drawable.baseline_image_24)
  menu.addLabelItem(R.id.use_a_saved_image, R.string.use_a_saved_image, R.drawable.baseline_save_24)
  menu.onMenuItemClickListener = onItemClick
  return menu
}

private fun onInsertImageMenuItem(
    fragment: Fragment,
    launcher: ActivityResultLauncher<Intent>,
    savedImageTag: String?,
    itemId: Int,
) {
  when (itemId) {
    R.id.from_camera, R.id.from_gallery, R.id.from_camera_with_editor, R.id.from_gallery_with_editor -> {
      val builder = ImagePicker.Builder(fragment.requireActivity())
      builder.imageProvider =
          if (itemId == R.id.from_camera || itemId == R.id.from_camera_with_editor) ImageProvider.CAMERA
          else ImageProvider.GALLERY
      // The editor variants pass the image through the picker's cropper (with its oval option).
      val withEditor = itemId == R.id.from_camera_with_editor || itemId == R.id.from_gallery_with_editor
      builder.crop = withEditor
      builder.cropOval = withEditor
      launcher.launch(builder.createIntent())
    }
    R.id.use_a_saved_image -> {
      val dialog = ChooseSavedImageDialogFragment()
      dialog.arguments = ChooseSavedImageDialogArgs(savedImageTag).toBundle()
      // Not shown once the editor's state is saved.
      if (!fragment.childFragmentManager.isStateSaved) {
        dialog.show(fragment.childFragmentManager, "ChooseSavedImageDialogFragment")
      }
    }
  }
}
