package com.quarerix.summit.actions.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.actions.ActionStatus
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import kotlinx.coroutines.launch
import unnamed.ActionDetailsBinding
import unnamed.AlertBuilder

/**
 * One action of the queue: what it does, how it stands and, when it failed, why; a failed action
 * can be sent again, and any action removed from the log.
 */
class ActionDetailsFragment : BaseFragment<ActionDetailsBinding>() {

  val viewModel: ActionsUiViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      ActionsUiViewModel(component.actionsStoreProvider.get(), component.postsComponent().accountSettings)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ActionDetailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val id = requireArguments().getLong(ARG_ID)
    val b = binding
    b.toolbar.title = getString(R.string.action_details)
    viewModel.actions.observe(viewLifecycleOwner) { actions ->
      val action = actions.firstOrNull { it.id == id }
      if (action == null) {
        b.loadingView.showErrorText(R.string.action_details_gone)
        b.retryButton.visibility = View.GONE
        b.deleteButton.visibility = View.GONE
        return@observe
      }
      // A retry still running keeps its spinner (the view made again, the retry's observer came first).
      if (viewModel.retrying.value != true) b.loadingView.hideAll()
      b.actionText.text = describeAction(requireContext(), action.info)
      b.statusText.text =
          getString(
              when (action.status) {
                ActionStatus.Completed -> R.string.action_status_completed
                ActionStatus.Errored -> R.string.action_status_failed
                else -> R.string.action_status_pending
              },
              DateUtils.getRelativeTimeSpanString(
                  when (action.status) {
                    ActionStatus.Completed -> action.cots
                    ActionStatus.Errored -> action.fts
                    else -> null
                  } ?: action.ts))
      val error = action.error
      b.errorText.visibility = if (error != null) View.VISIBLE else View.GONE
      if (error != null) {
        b.errorText.text = describeFailure(requireContext(), error)
      }
      // A failed action is retried; a completed one can be run again (StateObserver kind 0).
      b.retryButton.visibility = if (action.status == ActionStatus.Pending) View.GONE else View.VISIBLE
      b.retryButton.setText(if (action.status == ActionStatus.Completed) R.string.action_rerun else R.string.action_retry)
      b.retryButton.setOnClickListener {
        viewModel.rerunning = action.status == ActionStatus.Completed
        viewModel.retry(action)
      }
      b.deleteButton.visibility = View.VISIBLE
      // The list read again on the way back is read once the action is gone; one tap leaves one page.
      b.deleteButton.setOnClickListener {
        it.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
          viewModel.delete(action.id).join()
          findNavController().popBackStack()
        }
      }
    }
    // A retry or rerun that went through is told in an alert; one that failed, in the error dialog (StateObserver kind 0).
    viewModel.retryResult.observe(viewLifecycleOwner) { result ->
      if (result == null) return@observe
      viewModel.retryResultShown()
      result.fold(
          onSuccess = {
            val alert = AlertBuilder()
            alert.messageRes = if (viewModel.rerunning) R.string.rerun_action_success_desc else R.string.retry_action_success_desc
            alert.positiveButtonRes = android.R.string.ok
            alert.show(childFragmentManager, if (viewModel.rerunning) "rerun_action_success" else "retry_action_success")
          },
          onFailure = { ErrorDialogFragment.show(getString(R.string.retry_action_failed), it, childFragmentManager) },
      )
    }
    viewModel.retrying.observe(viewLifecycleOwner) { retrying ->
      if (retrying) b.loadingView.showProgressBar()
      b.retryButton.isEnabled = !retrying
    }
    viewModel.refresh()
  }

  companion object {
    const val ARG_ID = "id"
  }
}
