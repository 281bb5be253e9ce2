/*
 * Builds its list from a DraftsViewModel created with the draft kind read from the arguments.
 * While the view is at least started, every list the view model emits is fed to a DraftsAdapter.
 * Tapping a row hands the entry back through parentFragmentManager and closes the dialog. Delete
 * taps go straight to the view model and leave the dialog open.
 */
package com.quarerix.summit.drafts.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.templates.db.TemplateEntry
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.DraftsDialogArgumentsSupplier
import unnamed.DraftsDialogBinding
import unnamed.DraftsFilterListener

/**
 * Lists the saved drafts of one kind (argument "draftType": 1 posts, 2 comments), or the templates
 * of that kind, for the editor that opened it. The draft or template tapped goes back to that
 * editor as a fragment result under [REQUEST_KEY] ([KEY_DRAFT] holds the [DraftEntry],
 * [KEY_TEMPLATE] the [TemplateEntry]); either can also be deleted from the list.
 */
class DraftsDialogFragment : BaseDialogFragment<DraftsDialogBinding>() {

  /**
   * Bundle.getInt returns 0 when the key is absent, so a dialog shown without "draftType" asks the
   * view model for kind 0.
   */
  val viewModel: DraftsViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      val arguments = DraftsDialogArgumentsSupplier(this, 0).get() as Bundle
      DraftsViewModel(
          component.draftsManagerProvider.get(), component.templateManagerProvider.get(), arguments.getInt("draftType"))
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = DraftsDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val adapter =
        DraftsAdapter(
            onDraftClick = ::onDraftChosen,
            onDeleteClick = viewModel::deleteDraft,
            onTemplateClick = ::onTemplateChosen,
            onDeleteTemplateClick = viewModel::deleteTemplate,
        )
    binding.group.addOnButtonCheckedListener(DraftsFilterListener(binding, this))
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    // Collection stops when the view drops below STARTED and starts again on return, with each
    // list replacing the adapter's items.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.items.collect { adapter.items = it }
      }
    }
  }

  private fun onDraftChosen(draft: DraftEntry) {
    // The result goes to the fragment manager that showed this dialog, and an editor that showed
    // it through its childFragmentManager listens there. Each result sets only one of the two
    // keys, so a listener has to check both.
    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_DRAFT to draft))
    dismiss()
  }

  private fun onTemplateChosen(template: TemplateEntry) {
    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_TEMPLATE to template))
    dismiss()
  }

  companion object {
    /**
     * These keys are shared with the listening editors, so renaming them breaks the hand-back.
     */
    const val REQUEST_KEY = "DraftsDialogFragment_result"
    const val KEY_DRAFT = "draft"
    const val KEY_TEMPLATE = "template"
  }
}
