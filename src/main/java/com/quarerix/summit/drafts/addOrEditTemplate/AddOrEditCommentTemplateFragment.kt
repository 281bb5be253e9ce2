package com.quarerix.summit.drafts.addOrEditTemplate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.comment.insertImageMenu
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.CommentTemplateBinding
import unnamed.CommentTemplateFragmentArgs
import unnamed.RichTextValueViewModel
import unnamed.TemplateEditRequest

/**
 * Writes a new comment template (optionally prefilled from the comment editor) or edits the stored
 * one named by the "templateToEdit" argument; a stored template can also be deleted. The text has
 * the formatting toolbar, with links and images.
 */
class AddOrEditCommentTemplateFragment : BaseDialogFragment<CommentTemplateBinding>() {

  private val args: TemplateEditRequest by lazy {
    TemplateEditRequest.fromBundle(CommentTemplateFragmentArgs(this, 0).invoke() as Bundle)
  }

  /** Uploads the images put in the text, to the instance of the account in use. */
  private val uploadViewModel: RichTextValueViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      RichTextValueViewModel(component.appModule.context.contentResolver, component.accountAwareLemmyClientProvider.get())
    }
  }

  /** Picks an image from the insert-image menu; it is uploaded and put in the text. */
  private val imagePickerLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
          uploadViewModel.uploadImage(uri)
        }
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = CommentTemplateBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    val templateId = args.templateToEdit.entryId
    if (savedInstanceState == null) {
      if (templateId != null) {
        viewLifecycleOwner.lifecycleScope.launch {
          val data = appComponent().templateManagerProvider.get().getEntry(templateId)?.data
          if (data is TemplateData.CommentTemplateData) show(data)
        }
      } else {
        args.prefill?.let { show(it) }
      }
    }
    binding.contentEditText.doAfterTextChanged { binding.contentInputLayout.error = null }
    // The formatting toolbar of the text; its image button offers the insert-image menu.
    attachTemplateToolbar(binding.textFormatToolbar, binding.contentEditText, uploadViewModel) {
      insertImageMenu(this, imagePickerLauncher, null)
    }
    val buttons = binding.buttonGroup
    // Only a stored template has a delete button; the save button is always last.
    if (templateId != null) {
      val deleteButton = MaterialButton(buttons.context)
      deleteButton.id = R.id.delete_template_button
      deleteButton.setText(R.string.delete)
      deleteButton.setOnClickListener {
        appComponent().templateManagerProvider.get().deleteTemplate(templateId)
        dismiss()
      }
      buttons.addView(deleteButton)
    }
    val saveButton = MaterialButton(buttons.context)
    saveButton.id = R.id.save_template_button
    saveButton.setText(R.string.save_template)
    saveButton.setOnClickListener { save(templateId) }
    buttons.addView(saveButton)
  }

  private fun show(data: TemplateData.CommentTemplateData) {
    binding.nameEditText.setText(data.name)
    binding.contentEditText.setText(data.content)
  }

  /** Stores the template of the signed-in account; a template without text is refused. */
  private fun save(templateId: Long?) {
    val binding = binding
    val content = binding.contentEditText.text?.toString().orEmpty()
    if (content.isBlank()) {
      binding.contentInputLayout.error = getString(R.string.error_template_content_empty)
      return
    }
    val component = appComponent()
    val account = component.accountManagerProvider.get().currentAccount.value as? Account
    if (account == null) {
      Toast.makeText(requireContext(), R.string.error_template_needs_account, Toast.LENGTH_LONG).show()
      return
    }
    val data =
        TemplateData.CommentTemplateData(
            binding.nameEditText.text?.toString()?.ifBlank { null }, content, account.id, account.instance)
    val templateManager = component.templateManagerProvider.get()
    // A second tap while the template is being stored would store it twice.
    binding.buttonGroup.requireViewById<View>(R.id.save_template_button).isEnabled = false
    lifecycleScope.launch {
      if (templateId == null) {
        templateManager.insertEntry(data, true)
      } else {
        templateManager.updateEntry(templateId, data, true)
      }
      dismiss()
    }
  }
}
