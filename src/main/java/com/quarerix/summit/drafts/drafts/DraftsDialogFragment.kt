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
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.DraftsDialogArgumentsSupplier
import unnamed.DraftsDialogBinding

/**
 * Lists the saved drafts of one kind (argument "draftType": 1 posts, 2 comments) for the editor
 * that opened it. The draft tapped goes back to that editor as a fragment result under
 * [REQUEST_KEY] ([KEY_DRAFT] holds the [DraftEntry]); a draft can also be deleted from the list.
 */
class DraftsDialogFragment : BaseDialogFragment<DraftsDialogBinding>() {

  val viewModel: DraftsViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      val arguments = DraftsDialogArgumentsSupplier(this, 0).get() as Bundle
      DraftsViewModel(component.draftsManagerProvider.get(), arguments.getInt("draftType"))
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
    val adapter = DraftsAdapter(onDraftClick = ::onDraftChosen, onDeleteClick = viewModel::deleteDraft)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.items.collect { adapter.items = it }
      }
    }
  }

  private fun onDraftChosen(draft: DraftEntry) {
    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_DRAFT to draft))
    dismiss()
  }

  companion object {
    const val REQUEST_KEY = "DraftsDialogFragment_result"
    const val KEY_DRAFT = "draft"
  }
}
