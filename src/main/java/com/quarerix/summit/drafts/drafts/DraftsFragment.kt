package com.quarerix.summit.drafts.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.DraftsListBinding
import unnamed.FieldKeys

/**
 * The drafts page of the drafts and templates screen: every saved draft, of posts and of comments,
 * each with its delete button; a tap on a post draft opens it in the post editor. The screen's
 * delete-all action asks here before deleting them all.
 */
class DraftsFragment : BaseFragment<DraftsListBinding>() {

  val viewModel: ListOfDraftsViewModel by viewModels {
    graphViewModelFactory { component, _ -> ListOfDraftsViewModel(component.draftsManagerProvider.get()) }
  }

  @JvmField val deleteAllAlert = AlertLauncher("delete_all_drafts", { childFragmentManager })

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = DraftsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val adapter =
        DraftsAdapter(
            onDraftClick = ::openDraft,
            onDeleteClick = viewModel::deleteDraft,
            onTemplateClick = {},
            onDeleteTemplateClick = {},
        )
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    deleteAllAlert.setOnResultListener(viewLifecycleOwner) { bundle ->
      val result = BundleCompat.getParcelable(bundle, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java)
      if (result?.isPositive() == true) viewModel.deleteAll()
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.items.collect { adapter.items = it }
      }
    }
  }

  /** Opens a post draft in the post editor, as the editor's own drafts dialog loads one. */
  private fun openDraft(draft: DraftEntry) {
    val data = draft.data as? DraftData.PostDraftData ?: return
    (requireActivity() as SummitActivity).getPageNavController()?.navigate(
        R.id.addOrEditPostFragment,
        bundleOf("instance" to data.accountInstance, "communityName" to data.communityName, "draft" to draft))
  }

  /** Asks whether to delete all the drafts. */
  fun confirmDeleteAll() {
    val builder = FieldKeys.newBuilder(deleteAllAlert)
    builder.messageRes = R.string.warn_delete_all_drafts
    builder.positiveButtonRes = R.string.delete_all
    builder.negativeButtonRes = R.string.cancel
    builder.setRequestKey(deleteAllAlert.requestKey)
    builder.show(deleteAllAlert.fragmentManagerProvider.get(), deleteAllAlert.tag)
  }
}
