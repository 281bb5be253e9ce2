/*
 * Shows one report in the inbox's detail pane and keeps it current. It borrows the InboxViewModel
 * of the parent InboxTabbedFragment. It first shows that view model's copy of the report, or the
 * argument when the view model has none, then redraws from changedRow whenever the same report
 * changes. loadReport asks the view model to fetch the report again, and the result comes back
 * through changedRow rather than as a return value.
 */
package com.quarerix.summit.inbox.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.InboxItem
import com.quarerix.summit.inbox.inbox.content
import com.quarerix.summit.inbox.inbox.creator
import com.quarerix.summit.inbox.inbox.isResolved
import com.quarerix.summit.inbox.inbox.isReport
import com.quarerix.summit.inbox.inbox.key
import com.quarerix.summit.inbox.inbox.reportReason
import com.quarerix.summit.inbox.inbox.InboxViewModel
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.lemmy.userTags.UserTagsManager
import com.quarerix.summit.lemmy.userTags.showUserTag
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import kotlinx.coroutines.launch
import com.quarerix.summit.offline.OfflineManager
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.util.AppConfig
import unnamed.ReportDetailsAction
import unnamed.ReportDetailsBinding
import unnamed.ReportDetailsClickListener

/**
 * A report, as a moderator sees it: who filed it and why, what it is about, and whether it is
 * resolved, with the tag the user put on the reporter. The moderator resolves it or opens it
 * again; both go to the server.
 */
class ReportDetailsFragment : Hilt_ReportDetailsFragment<ReportDetailsBinding>() {

  /**
   * Each of these must be set before it is read, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var avatarInfo: AvatarHelper
  lateinit var userTagsStore: UserTagsManager
  lateinit var communityActions: CommunityActions
  lateinit var appPreferences: AppPreferences
  lateinit var appConfig: AppConfig
  lateinit var offlineManager: OfflineManager

  /** The arguments: the report as the inbox listed it. */
  data class Args(@JvmField val report: InboxItem)

  /**
   * requireArguments throws when there are no arguments, and requireNotNull throws when no report
   * is stored under ARG_REPORT.
   */
  fun getArgs(): Args =
      Args(requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_REPORT, InboxItem::class.java)))

  /**
   * The parent is looked up on first use rather than at construction, when there is no parent yet.
   * The cast fails when the parent is some other fragment.
   */
  @JvmField
  val inboxViewModel: Lazy<InboxViewModel> = lazy { (requireParentFragment() as InboxTabbedFragment).viewModel }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ReportDetailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val report = getArgs().report
    // The view model's copy includes actions taken since the list loaded. It is null after the
    // process ended, and then the argument is shown.
    show(inboxViewModel.value.findRow(report.key) ?: report)
    // Observed with the view's lifecycle, so updates stop when the view goes.
    inboxViewModel.value.changedRow.observe(viewLifecycleOwner) { row ->
      if (row.key == report.key && row.isReport) show(row)
    }
    // The buttons share one listener class and are told apart by the number passed.
    binding.unresolveButton.setOnClickListener(ReportDetailsClickListener(this, 0))
    binding.resolveButton.setOnClickListener(ReportDetailsClickListener(this, 1))
    binding.closeButton.setOnClickListener(ReportDetailsClickListener(this, 2))
    // Also when the inbox's view model is new (the process ended) and knows nothing of the report.
    if (savedInstanceState == null || inboxViewModel.value.findRow(report.key) == null) {
      ReportDetailsAction(this, 0).get()
    }
  }

  /** Shows the report's current state from the server. */
  fun loadReport(report: InboxItem, force: Boolean) {
    // Without an account nothing is asked of the server.
    if (inboxViewModel.value.account == null) {
      ReportDetailsAction(this, 1).get()
      return
    }
    // refreshReport looks for the report by key among the first 50 reports of its kind. When it is
    // not among them, the failure becomes the view model's action error and the page keeps its old
    // state.
    inboxViewModel.value.refreshReport(report, force)
  }

  private fun show(report: InboxItem) {
    avatarInfo.loadAvatar(binding.avatarImage, report.creator.avatar, report.creator.name)
    binding.titleText.text = getString(R.string.report_by, report.creator.name)
    // The tag lookup runs in the view's lifecycle scope, so it is cancelled when the view goes.
    viewLifecycleOwner.lifecycleScope.launch {
      val tag = userTagsStore.getUserTag(report.creator.actorId)
      // Hidden when the reporter has no tag, so a tag shown earlier does not linger.
      binding.userTagText.visibility = if (tag != null) View.VISIBLE else View.GONE
      if (tag != null) binding.userTagText.showUserTag(tag.config)
    }
    binding.reasonText.text = getString(R.string.report_reason, report.reportReason)
    binding.contentText.text = report.content
    binding.statusText.setText(if (report.isResolved) R.string.resolved else R.string.unresolved)
    // Exactly one of the two buttons is visible: resolve while the report is open, unresolve once
    // it is resolved.
    binding.resolveButton.visibility = if (report.isResolved) View.GONE else View.VISIBLE
    binding.unresolveButton.visibility = if (report.isResolved) View.VISIBLE else View.GONE
  }

  companion object {
    const val ARG_REPORT = "report"

    /**
     * Stores the report under ARG_REPORT, the key getArgs reads back.
     */
    fun newInstance(report: InboxItem): ReportDetailsFragment =
        ReportDetailsFragment().apply { arguments = bundleOf(ARG_REPORT to report) }
  }
}
