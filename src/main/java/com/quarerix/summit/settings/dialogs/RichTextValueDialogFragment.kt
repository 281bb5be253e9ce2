/*
 * A dialog for editing one setting's text, opened through newInstance with a title, the setting
 * id, the current value and a rich-text flag. In rich mode, a formatting toolbar is rebuilt
 * whenever its settings change. Link results from AddLinkDialogFragment and images uploaded by the
 * view model are spliced into the field at the selection. "Done" sends the id and the text to the
 * parent fragment manager under REQUEST_KEY. Cancel sends nothing.
 */
package com.quarerix.summit.settings.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.comment.AddLinkDialogFragment
import com.quarerix.summit.lemmy.comment.replaceSelection
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.RichTextValueBinding
import unnamed.RichTextValueViewModel
import unnamed.StatefulData
import unnamed.TextFieldToolbarManager
import unnamed.ValueSupplier

/**
 * Edits the text value of a setting. With rich text, the formatting toolbar formats it as
 * markdown, adds links and uploads images into it. "Done" hands the text to the screen of the
 * setting as a fragment result under [REQUEST_KEY] ([KEY_SETTING_ID], [KEY_VALUE]).
 */
class RichTextValueDialogFragment : Hilt_RichTextValueDialogFragment<RichTextValueBinding>() {

  lateinit var textFieldToolbarManager: TextFieldToolbarManager

  /**
   * The view model is built with the content resolver and a Lemmy client taken from the app's
   * component graph, not with the default factory.
   */
  @JvmField
  val viewModelLazy: Lazy<RichTextValueViewModel> =
      viewModels {
        graphViewModelFactory { component, _ ->
          RichTextValueViewModel(
              component.appModule.context.contentResolver,
              component.accountAwareLemmyClientProvider.get(),
          )
        }
      }

  val viewModel: RichTextValueViewModel
    get() = viewModelLazy.value

  /** Picks an image; RichTextImageCallback uploads what was picked. */
  val imagePickerLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RichTextImageCallback(this))

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = RichTextValueBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = requireArguments()
    val b = binding
    b.title.text = args.getString(ARG_TITLE)
    // The argument fills the field only the first time; on recreation, the view's own restored
    // text is kept rather than being overwritten by the original value.
    if (savedInstanceState == null) {
      b.editText.setText(args.getString(ARG_VALUE))
      // The cursor goes to the end of the text, so typing continues after the existing value.
      b.editText.setSelection(b.editText.length())
    }

    // Plain dialogs get no toolbar, so image picking and link adding are reachable only when
    // ARG_RICH_TEXT is true.
    if (args.getBoolean(ARG_RICH_TEXT)) {
      // The formatting toolbar, built anew whenever its settings change.
      textFieldToolbarManager.settings.observe(viewLifecycleOwner) {
        // The observer runs again on each settings change, and the old toolbar views are cleared
        // first so the toolbars do not stack.
        b.textFormatToolbar.removeAllViews()
        textFieldToolbarManager.create(requireContext(), b.textFormatToolbar).attach(
            b.editText, null, viewLifecycleOwner, childFragmentManager,
            ValueSupplier { pickImage() },
            ValueSupplier { showAddLink() },
            null,
            null,
            ValueSupplier {
              // The toolbar's settings dialog runs on the child manager; its changes come back
              // through the settings observer above.
              EditTextToolbarSettingsDialogFragment().show(childFragmentManager, "EditTextToolbarSettingsDialogFragment")
            },
        )
      }
    }

    // A link dialog result without markdown changes nothing.
    childFragmentManager.setFragmentResultListener(AddLinkDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      result.getString(AddLinkDialogFragment.KEY_MARKDOWN)?.let { replaceSelection(it) }
    }
    // The progress indicator is visible only while an upload is loading.
    insertUploadedImages(viewModel, b.editText) { state ->
      b.uploadProgress.visibility = if (state is StatefulData.Loading) View.VISIBLE else View.GONE
    }

    b.cancelButton.setOnClickListener { dismiss() }
    // The setting id goes back with the text so the receiving screen knows which setting to
    // update; a missing id reads as 0.
    b.okButton.setOnClickListener {
      parentFragmentManager.setFragmentResult(
          REQUEST_KEY,
          bundleOf(KEY_SETTING_ID to args.getInt(ARG_SETTING_ID), KEY_VALUE to b.editText.text.toString()),
      )
      dismiss()
    }
  }

  /**
   * Only the gallery is offered; the picked image reaches imagePickerLauncher's callback.
   */
  private fun pickImage() {
    val builder = ImagePicker.Builder(requireActivity())
    builder.imageProvider = ImageProvider.GALLERY
    imagePickerLauncher.launch(builder.createIntent())
  }

  private fun showAddLink() = AddLinkDialogFragment.show(binding.editText, childFragmentManager)

  /** Puts [text] in place of the selection (at the cursor when nothing is selected). */
  private fun replaceSelection(text: String) = binding.editText.replaceSelection(text)

  /**
   * ARG_ and KEY_ constants share names such as "settingId", but they live in different bundles:
   * the arguments and the result.
   */
  companion object {
    const val ARG_TITLE = "title"
    const val ARG_SETTING_ID = "settingId"
    const val ARG_VALUE = "value"
    const val ARG_RICH_TEXT = "richText"

    const val REQUEST_KEY = "RichTextValueDialogFragment_result"
    const val KEY_SETTING_ID = "settingId"
    const val KEY_VALUE = "value"

    fun newInstance(title: String, settingId: Int, value: String?, richText: Boolean): RichTextValueDialogFragment =
        RichTextValueDialogFragment().apply {
          arguments =
              bundleOf(ARG_TITLE to title, ARG_SETTING_ID to settingId, ARG_VALUE to value, ARG_RICH_TEXT to richText)
        }
  }
}

/**
 * Puts each image that [viewModel] uploads into [editor] as markdown, in place of the selection, and
 * tells of a failed upload; [onState] sees each state first.
 */
fun Fragment.insertUploadedImages(
    viewModel: RichTextValueViewModel,
    editor: EditText,
    onState: (StatefulData<String?>) -> Unit = {},
) {
  // Every state goes to onState before it is handled, so the caller's progress view also sees
  // Loading.
  viewModel.uploadState.stateFlow.observe(viewLifecycleOwner) { state ->
    onState(state)
    when (state) {
      is StatefulData.Success -> {
        // A success without a url returns before onUploadConsumed, so nothing is inserted.
        val url = state.data ?: return@observe
        // The image goes in as markdown with empty alt text: a url U becomes "![](U)".
        editor.replaceSelection("![]($url)")
        // After a success or an error is handled, the view model is told, so the same state is not
        // acted on twice.
        viewModel.onUploadConsumed()
      }
      is StatefulData.Error -> {
        // When the error has no message, its toString is shown instead.
        Toast.makeText(
                requireContext(),
                getString(R.string.error_uploading_image, state.error.message ?: state.error.toString()),
                Toast.LENGTH_LONG)
            .show()
        viewModel.onUploadConsumed()
      }
      else -> {}
    }
  }
}
