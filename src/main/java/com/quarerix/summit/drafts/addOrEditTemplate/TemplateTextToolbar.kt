package com.quarerix.summit.drafts.addOrEditTemplate

import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentDialog
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment
import com.quarerix.summit.lemmy.comment.AddLinkDialogFragment
import com.quarerix.summit.lemmy.comment.replaceSelection
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment
import com.quarerix.summit.settings.dialogs.insertUploadedImages
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.writingComponent
import unnamed.BottomMenu
import unnamed.RichTextValueViewModel
import unnamed.ValueSupplier

/**
 * The formatting toolbar of a template editor's [editText], in [container], built anew whenever
 * its settings change: it adds links, opens its settings, and its image button shows [imageMenu]
 * over the editor's window (back closes the menu before the editor). A picked or saved image is
 * uploaded by [uploadViewModel] and put in the text. Its drafts button runs [onDrafts], or is
 * hidden without it.
 */
fun BaseDialogFragment<*>.attachTemplateToolbar(
    container: ViewGroup,
    editText: EditText,
    uploadViewModel: RichTextValueViewModel,
    onDrafts: ValueSupplier? = null,
    imageMenu: () -> BottomMenu,
) {
  val toolbarManager = appComponent().writingComponent().textFieldToolbarManager
  toolbarManager.settings.observe(viewLifecycleOwner) {
    container.removeAllViews()
    toolbarManager.create(requireContext(), container).attach(
        editText, null, viewLifecycleOwner, childFragmentManager,
        ValueSupplier {
          BottomMenu.show(
              imageMenu(), requireActivity() as SummitActivity, binding.root.parent as ViewGroup, true, true,
              (requireDialog() as ComponentDialog).onBackPressedDispatcher, null, 0x10)
        },
        ValueSupplier { AddLinkDialogFragment.show(editText, childFragmentManager) },
        null,
        onDrafts,
        ValueSupplier {
          EditTextToolbarSettingsDialogFragment().show(childFragmentManager, "EditTextToolbarSettingsDialogFragment")
        },
    )
  }
  childFragmentManager.setFragmentResultListener(AddLinkDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
    result.getString(AddLinkDialogFragment.KEY_MARKDOWN)?.let { editText.replaceSelection(it) }
  }
  childFragmentManager.setFragmentResultListener(
      ChooseSavedImageDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
    val chosen = result.getParcelable<ChooseSavedImageDialogFragment.Result>(ChooseSavedImageDialogFragment.KEY_RESULT)
    if (chosen != null) {
      uploadViewModel.uploadImage(chosen.uri)
    }
  }
  insertUploadedImages(uploadViewModel, editText)
}
