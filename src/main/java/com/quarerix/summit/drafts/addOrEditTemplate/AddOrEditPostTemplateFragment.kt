package com.quarerix.summit.drafts.addOrEditTemplate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.AddOrEditPostTemplateFragmentArgs
import unnamed.PostTemplateBinding
import unnamed.TemplateViewModel

/**
 * Writes a new post template (optionally prefilled from the post editor) or edits the stored one
 * named by the "templateToEdit" argument. The first save inserts the template, later saves update
 * it; a stored template can also be deleted.
 */
class AddOrEditPostTemplateFragment : BaseDialogFragment<PostTemplateBinding>() {

  private val args: AddOrEditPostTemplateFragmentArgs by lazy {
    AddOrEditPostTemplateFragmentArgs.fromBundle(requireArguments())
  }

  val viewModel: TemplateViewModel by viewModels {
    graphViewModelFactory { component, handle ->
      TemplateViewModel(handle, component.templateManagerProvider.get(), component.accountManagerProvider.get())
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PostTemplateBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    if (savedInstanceState == null) {
      val templateId = args.templateToEdit.entryId
      if (templateId != null) {
        viewModel.templateId.value = templateId
        lifecycleScope.launch { LoadTemplateIfNeededAction(viewModel, templateId).run() }
      } else {
        viewModel.updates.value = args.prefill
      }
    }
    binding.titleEditText.doAfterTextChanged { binding.titleInputLayout.error = null }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.updates.collect { data ->
            if (data != null) {
              binding.titleEditText.setText(data.title)
              binding.urlEditText.setText(data.url)
              binding.bodyEditText.setText(data.content)
              binding.nsfwSwitch.isChecked = data.isNsfw
              viewModel.updates.value = null
            }
          }
        }
        launch { viewModel.templateId.collect { updateButtons(it) } }
      }
    }
  }

  /** Only a stored template has a delete button; the save button is always last. */
  private fun updateButtons(templateId: Long?) {
    val buttons = binding.buttonGroup
    buttons.removeAllViews()
    if (templateId != null) {
      val deleteButton = MaterialButton(buttons.context)
      deleteButton.id = R.id.delete_template_button
      deleteButton.setText(R.string.delete)
      deleteButton.setOnClickListener {
        viewModel.template.deleteTemplate(templateId)
        dismiss()
      }
      buttons.addView(deleteButton)
    }
    val saveButton = MaterialButton(buttons.context)
    saveButton.id = R.id.save_template_button
    saveButton.setText(R.string.save_template)
    saveButton.setOnClickListener { save() }
    buttons.addView(saveButton)
  }

  /** Stores the template of the signed-in account; a template without a title is refused. */
  private fun save() {
    val binding = binding
    val title = binding.titleEditText.text?.toString().orEmpty()
    if (title.isBlank()) {
      binding.titleInputLayout.error = getString(R.string.error_post_title_empty)
      return
    }
    if (viewModel.account.currentAccount.value !is Account) {
      Toast.makeText(requireContext(), R.string.error_template_needs_account, Toast.LENGTH_LONG).show()
      return
    }
    val job =
        SaveTemplateJob(
            viewModel,
            binding.nsfwSwitch.isChecked,
            title,
            binding.bodyEditText.text?.toString().orEmpty(),
            binding.urlEditText.text?.toString().orEmpty(),
        )
    lifecycleScope.launch {
      job.run()
      dismiss()
    }
  }
}
