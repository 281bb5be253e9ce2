/*
 * Edits a registration rejection template in a dialog and writes it through TemplateManager. When
 * the dialog is first created, its three fields are filled from the "template" argument. Save
 * checks that the reason is not blank and that an Account is in use, builds
 * RegistrationApplicationRejectionTemplateData and then inserts or updates it in lifecycleScope.
 * The dialog closes only after that write returns. Delete hands the id to
 * TemplateManager.deleteTemplate, which works in its own scope, and closes the dialog at once.
 */
package com.quarerix.summit.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import kotlinx.coroutines.launch
import unnamed.RejectionTemplateBinding
import unnamed.TemplateDialogFragmentArgs

/**
 * Writes a new template of the reason given when a registration application is rejected, or
 * edits (or deletes) the template in the "template" argument. Templates are kept per account.
 */
class AddOrEditRegistrationApplicationRejectionTemplateDialogFragment : BaseDialogFragment<RejectionTemplateBinding>() {

  /**
   * Parsed on first use, once the arguments bundle is attached; requireArguments throws if the
   * fragment was shown without arguments.
   */
  private val args: TemplateDialogFragmentArgs by lazy {
    TemplateDialogFragmentArgs.fromBundle(requireArguments())
  }

  /** Set once a save starts: a second tap on Save stores nothing more. */
  private var saving = false

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = RejectionTemplateBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    val template = args.template
    // If the argument holds data of another kind, data is null and the fields start empty, but
    // template stays set, so delete and update still act on its id.
    val data = template?.data as? TemplateData.RegistrationApplicationRejectionTemplateData
    // Only on first creation: after recreation the EditTexts restore what the user typed, and
    // setText would overwrite it.
    if (savedInstanceState == null && data != null) {
      binding.nameEditText.setText(data.name)
      binding.titleEditText.setText(data.title)
      binding.contentEditText.setText(data.content)
    }
    // Clears the empty-reason error that save sets, as soon as the reason is edited.
    binding.contentEditText.doAfterTextChanged { binding.contentInputLayout.error = null }
    // Only a stored template can be deleted.
    binding.deleteButton.visibility = if (template != null) View.VISIBLE else View.GONE
    binding.deleteButton.setOnClickListener {
      if (template != null) {
        // deleteTemplate launches in the manager's own scope, so the delete goes on after this
        // dialog is dismissed.
        appComponent().templateManagerProvider.get().deleteTemplate(template.id)
      }
      dismiss()
    }
    binding.saveButton.setOnClickListener { save() }
  }

  /** Stores the template; a template without a reason is refused. */
  private fun save() {
    if (saving) return
    val binding = binding
    // A missing Editable reads as no text, which the blank check below refuses.
    val content = binding.contentEditText.text?.toString().orEmpty()
    if (content.isBlank()) {
      binding.contentInputLayout.error = getString(R.string.error_template_content_empty)
      return
    }
    val component = appComponent()
    // A guest or any other non-Account value casts to null and gets the toast instead of a save.
    val account = component.accountManagerProvider.get().currentAccount.value as? Account
    if (account == null) {
      Toast.makeText(requireContext(), R.string.error_template_needs_account, Toast.LENGTH_LONG).show()
      return
    }
    // A blank name is stored as null, while the title is stored as typed. The account id and
    // instance come from the account in use, not from the edited template.
    val data =
        TemplateData.RegistrationApplicationRejectionTemplateData(
            binding.nameEditText.text?.toString()?.ifBlank { null },
            content,
            account.id,
            binding.titleEditText.text?.toString().orEmpty(),
            account.instance,
        )
    val templateManager = component.templateManagerProvider.get()
    val template = args.template
    // Set before the coroutine starts, so a tap during the write returns at the first line of
    // save.
    saving = true
    lifecycleScope.launch {
      if (template == null) {
        // withEvent true makes TemplateManager emit on changes, so template lists reload.
        templateManager.insertEntry(data, true)
      } else {
        // updateEntry keeps the stored creation time and sets only the update time to now.
        templateManager.updateEntry(template.id, data, true)
      }
      dismiss()
    }
  }
}
