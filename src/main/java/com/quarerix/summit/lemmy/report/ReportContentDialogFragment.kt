/*
 * Shows the report dialog over a ReportListViewModel owned by the activity. The arguments choose
 * the title. The positive button sends the typed reason with whichever post, comment and message
 * references the arguments carry. An observer of the model's state drives the progress bar, the
 * button's enabled state and the outcome: a toast and dismissal on success, or an inline error the
 * user can retry from.
 */
package com.quarerix.summit.lemmy.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.quarerix.summit.databinding.ModActionWithReasonBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.ReportContentDialogFragmentArgs
import unnamed.ReportListViewModel

/**
 * Reports a post, a comment or a private message: asks for the reason and sends the report to the
 * moderators as the account in use.
 */
class ReportContentDialogFragment : BaseDialogFragment<ModActionWithReasonBinding>() {

  private val args: ReportContentDialogFragmentArgs by lazy {
    ReportContentDialogFragmentArgs.fromBundle(requireArguments())
  }

  /**
   * Scoped to the activity, so its state outlives this dialog and is still there the next time a
   * report dialog observes it.
   */
  val viewModel: ReportListViewModel by viewModels(ownerProducer = { requireActivity() })

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ModActionWithReasonBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Reset only on first creation. After a rotation a pending Sending or a Failed state is kept,
    // so the progress bar or error shows again.
    if (savedInstanceState == null) {
      viewModel.reset()
    }
    // The post reference wins over the comment reference. A message title is the fallback when
    // neither is set: args with both postRef and commentRef show report_post.
    binding.title.setText(
        when {
          args.postRef != null -> R.string.report_post
          args.commentRef != null -> R.string.report_comment
          else -> R.string.report_message
        })
    binding.reasonEditText.setHint(R.string.report_reason_hint)
    binding.positiveButton.setText(R.string.report)
    binding.negativeButton.setOnClickListener { dismiss() }
    binding.positiveButton.setOnClickListener {
      // Hides the previous failure before a retry, so the old error is not shown next to the new
      // progress bar.
      binding.errorText.visibility = View.GONE
      // A null field text becomes an empty reason. All three references are passed as given, and
      // the model decides what to report from them.
      viewModel.report(
          args.postRef, args.commentRef, args.messageItem, binding.reasonEditText.text?.toString().orEmpty())
    }

    viewModel.state.observe(viewLifecycleOwner) { state ->
      val sending = state == ReportListViewModel.State.Sending
      binding.progressBar.visibility = if (sending) View.VISIBLE else View.GONE
      // The button is disabled while Sending, so one tap cannot start a second report before the
      // first finishes.
      binding.positiveButton.isEnabled = !sending
      when (state) {
        is ReportListViewModel.State.Sent -> {
          // Cleared before dismissing. Otherwise the activity-scoped LiveData would hand Sent to
          // the next report dialog, which would toast and close at once.
          viewModel.reset()
          Toast.makeText(requireContext(), R.string.report_sent, Toast.LENGTH_SHORT).show()
          dismiss()
        }
        is ReportListViewModel.State.Failed -> {
          // A throwable with no message is shown through toString, so the error text is never left
          // empty.
          binding.errorText.text =
              getString(R.string.error_report_failed, state.error.message ?: state.error.toString())
          binding.errorText.visibility = View.VISIBLE
        }
        else -> {}
      }
    }
  }
}
