/*
 * Shows a dialog that runs MakeOfflineViewModel for the feed put in its arguments and turns each
 * Progress value into one line of text. The view model is scoped to the fragment, so it outlives a
 * recreated view. onViewCreated observes progress with the view's lifecycle and then calls start,
 * which does nothing once a job exists. The cancel button is enabled only while the feed loads or
 * posts download.
 */
package com.quarerix.summit.offline.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarerix.summit.databinding.MakeOfflineBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.MakeOfflineClickListener

/**
 * Downloads the media of a feed's first posts for offline use and shows how far it got. Cancel
 * stops the download; close leaves it running.
 */
class MakeOfflineDialogFragment : BaseDialogFragment<MakeOfflineBinding>() {

  val viewModel: MakeOfflineViewModel by viewModels {
    graphViewModelFactory { _, savedStateHandle ->
      MakeOfflineViewModel(requireContext().applicationContext, savedStateHandle)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = MakeOfflineBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.cancelButton.setOnClickListener(MakeOfflineClickListener(this, 0))
    binding.closeButton.setOnClickListener(MakeOfflineClickListener(this, 1))
    viewModel.progress.observe(viewLifecycleOwner) { progress ->
      binding.progressText.text =
          when (progress) {
            is MakeOfflineViewModel.Progress.Loading -> getString(R.string.make_offline_loading)
            is MakeOfflineViewModel.Progress.Running ->
                // [done] posts are handled, so the one downloading is the next.
                getString(R.string.make_offline_progress, progress.done + 1, progress.total)
            is MakeOfflineViewModel.Progress.Finished ->
                if (progress.failed == 0) getString(R.string.make_offline_done, progress.total)
                else getString(R.string.make_offline_done_with_errors, progress.total, progress.failed)
            is MakeOfflineViewModel.Progress.Failed ->
                getString(R.string.make_offline_failed, progress.error.message ?: progress.error.toString())
            is MakeOfflineViewModel.Progress.Cancelled -> getString(R.string.make_offline_cancelled)
          }
      // Finished, Failed and Cancelled disable cancel. For example, Running(3, 20, 1) shows post 4
      // of 20 and keeps the button enabled.
      val running =
          progress is MakeOfflineViewModel.Progress.Loading ||
              progress is MakeOfflineViewModel.Progress.Running
      binding.cancelButton.isEnabled = running
    }
    // Calling this on every view creation starts nothing twice, because start returns at once when
    // a job was already launched. The observer above still receives the latest progress.
    viewModel.start()
  }

  companion object Companion {
    const val TAG = "MakeOfflineDialogFragment"

    /** Shows the dialog that makes [communityRef]'s feed available offline. */
    fun show(fragmentManager: FragmentManager, communityRef: CommunityRef): MakeOfflineDialogFragment =
        MakeOfflineDialogFragment().apply {
          // The view model reads this key from its SavedStateHandle, and requireNotNull fails when
          // the key is missing. No ARG_COUNT is put here, so DEFAULT_COUNT (20) posts are fetched.
          arguments = Bundle().apply { putParcelable(MakeOfflineViewModel.ARG_COMMUNITY_REF, communityRef) }
          show(fragmentManager, TAG)
        }
  }
}
