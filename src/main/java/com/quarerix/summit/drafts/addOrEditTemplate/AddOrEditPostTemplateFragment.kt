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
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.quarerix.summit.account.Account
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment
import com.quarerix.summit.drafts.drafts.DraftsViewModel
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.lemmy.comment.insertImageMenu
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.AddOrEditPostTemplateFragmentArgs
import unnamed.FieldKeys
import unnamed.PostTemplateImageHandler
import unnamed.RichTextValueViewModel
import unnamed.PostTemplateBinding
import unnamed.TemplateViewModel
import unnamed.ValueSupplier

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

  /** Uploads the images put in the body, to the instance of the account in use. */
  val uploadViewModel: RichTextValueViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      RichTextValueViewModel(component.appModule.context.contentResolver, component.accountAwareLemmyClientProvider.get())
    }
  }

  /** Picks an image from the insert-image menu; it is uploaded and put in the body. */
  @JvmField
  val imagePickerLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
          uploadViewModel.uploadImage(uri)
        }
      }

  /** Asks before a stored template is deleted; the answer goes to PostTemplateImageHandler. */
  @JvmField val deleteTemplateDialogLauncher = AlertLauncher("delete_template", { childFragmentManager })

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

    // The formatting toolbar of the body; its image button offers the insert-image menu.
    // Its drafts button lists the post drafts and templates (AddTemplateAction kind 0); the one
    // chosen fills the form.
    attachTemplateToolbar(binding.chipScrollView, binding.bodyEditText, uploadViewModel, ValueSupplier { showDrafts() }) {
      insertImageMenu(requireContext(), PostTemplateImageHandler(this, 0))
    }
    childFragmentManager.setFragmentResultListener(DraftsDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      val template = BundleCompat.getParcelable(result, DraftsDialogFragment.KEY_TEMPLATE, TemplateEntry::class.java)
      (template?.data as? TemplateData.PostTemplateData)?.let { viewModel.updates.value = it }
      val draft = BundleCompat.getParcelable(result, DraftsDialogFragment.KEY_DRAFT, DraftEntry::class.java)
      (draft?.data as? DraftData.PostDraftData)?.let {
        binding.titleEditText.setText(it.name)
        binding.urlEditText.setText(it.url)
        binding.bodyEditText.setText(it.body)
        binding.nsfwSwitch.isChecked = it.isNsfw
      }
    }
    deleteTemplateDialogLauncher.setOnResultListener(viewLifecycleOwner) { bundle ->
      BundleCompat.getParcelable(bundle, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java)
          ?.let { PostTemplateImageHandler(this, 1).apply2(it) }
    }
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

  private fun showDrafts() {
    val dialog = DraftsDialogFragment()
    dialog.arguments = bundleOf("draftType" to DraftsViewModel.DRAFT_TYPE_POST)
    dialog.show(childFragmentManager, "DraftsDialogFragment")
  }

  /** Only a stored template has a delete button; the save button is always last. */
  private fun updateButtons(templateId: Long?) {
    val buttons = binding.buttonGroup
    buttons.removeAllViews()
    if (templateId != null) {
      val deleteButton = MaterialButton(buttons.context)
      deleteButton.id = R.id.delete_template_button
      deleteButton.setText(R.string.delete)
      deleteButton.setOnClickListener { confirmDelete(templateId) }
      buttons.addView(deleteButton)
    }
    val saveButton = MaterialButton(buttons.context)
    saveButton.id = R.id.save_template_button
    saveButton.setText(R.string.save_template)
    saveButton.setOnClickListener { save() }
    buttons.addView(saveButton)
  }

  /** Asks whether to delete the stored template [templateId]. */
  private fun confirmDelete(templateId: Long) {
    val builder = FieldKeys.newBuilder(deleteTemplateDialogLauncher)
    builder.extras.putLong("template_id", templateId)
    builder.message = getString(R.string.warn_delete_template)
    builder.positiveButtonRes = R.string.delete
    builder.negativeButtonRes = R.string.cancel
    builder.setRequestKey(deleteTemplateDialogLauncher.requestKey)
    builder.show(deleteTemplateDialogLauncher.fragmentManagerProvider.get(), deleteTemplateDialogLauncher.tag)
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
    // A second tap while the template is being stored would store it twice.
    binding.buttonGroup.requireViewById<View>(R.id.save_template_button).isEnabled = false
    lifecycleScope.launch {
      job.run()
      dismiss()
    }
  }
}
