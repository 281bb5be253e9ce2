/*
 * Shows the inbox entries of the current page as a list and turns taps into InboxViewModel calls.
 * The view model belongs to the parent InboxTabbedFragment, so loads started by the parent and
 * loads started here feed the same inboxData. Tabs are built from PAGES, so a tab's position is
 * its index there. Picking a tab sets the page type, and the result arrives through the inboxData
 * observer, which replaces the adapter's rows. Opening a row hands a details fragment to the
 * parent. The page type and an application being declined are saved with the instance state and
 * restored in onViewCreated.
 */
package com.quarerix.summit.inbox.inbox

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.local.localDate
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxItem
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.PageType
import com.quarerix.summit.inbox.conversation.ConversationFragment
import com.quarerix.summit.inbox.conversation.NewConversation
import com.quarerix.summit.inbox.message.MessageFragment
import com.quarerix.summit.inbox.report.ReportDetailsFragment
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.personPicker.PersonPickerDialogFragment
import com.quarerix.summit.reason.ReasonDialogFragment
import com.quarerix.summit.util.BaseFragment
import unnamed.CompactInboxItem
import unnamed.FragmentSupplier
import unnamed.InboxItemHolder
import unnamed.InboxFragmentBinding
import unnamed.InboxFragmentClickListener
import unnamed.InboxItemBinding

/**
 * The inbox list: a page per kind of entry (unread, all, replies, mentions, messages, reports,
 * applications). Opening an entry marks it read and shows it; applications are approved or
 * declined in place. Its side pane switches accounts and starts a conversation with a person
 * picked by name.
 */
class InboxFragment : BaseFragment<InboxFragmentBinding>() {

  /**
   * Read through the parent on each access, so this throws if the fragment is detached or its
   * parent is not an InboxTabbedFragment.
   */
  val viewModel: InboxViewModel
    get() = (requireParentFragment() as InboxTabbedFragment).viewModel

  private val adapter = InboxAdapter()

  /** The account whose entries the list holds. */
  private var listedFor: Long? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = InboxFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Captured once so the listeners and observers below do not look up the parent again when they
    // run.
    val viewModel = viewModel
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter

    // The page picked stays picked when the process ended.
    savedInstanceState?.let { BundleCompat.getSerializable(it, PAGE_TYPE, PageType::class.java) }?.let { viewModel.pageType.value = it }
    // Tabs are added before the selection listener, so the tab preselected here for the current
    // page type fires no onTabSelected. The load for it is started at the end of onViewCreated.
    for (type in PAGES) {
      binding.pageTabs.addTab(binding.pageTabs.newTab().setText(pageTitle(type)), type == viewModel.pageType.value)
    }
    binding.pageTabs.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
          override fun onTabSelected(tab: TabLayout.Tab) {
            // Relies on the tabs being in PAGES order: the third tab is PAGES[2], which is
            // Replies.
            viewModel.setPageType(PAGES[tab.position])
            // The new page shows from its top, not where the old one was scrolled to.
            binding.recyclerView.scrollToPosition(0)
          }

          override fun onTabUnselected(tab: TabLayout.Tab) {}

          override fun onTabReselected(tab: TabLayout.Tab) {
            // A tap on the tab already shown reloads that page from the server.
            refresh()
          }
        })

    viewModel.inboxData.observe(viewLifecycleOwner) { state ->
      when (state) {
        is InboxViewModel.InboxState.Loading -> {
          // Another account's entries go at once: a tap would mark them read and open them as this one.
          if (listedFor != viewModel.account?.id) adapter.items = emptyList()
          // With rows still listed, only the thin progress bar shows over them. An empty list gets
          // the full loading view instead.
          if (adapter.itemCount == 0) binding.loadingView.showProgressBar() else binding.progressBar.visibility = View.VISIBLE
        }
        is InboxViewModel.InboxState.Failed -> {
          binding.progressBar.visibility = View.GONE
          // A failed load leaves no rows, so no stale entry can be opened.
          adapter.items = emptyList()
          // Not being logged in gets a login button. Any other error is shown with a retry.
          if (state.error is NotAuthenticatedException) {
            binding.loadingView.showErrorWithButton(
                getString(R.string.please_login_to_view_your_inbox), getString(R.string.login))
            binding.loadingView.setOnRefreshClickListener { FragmentSupplier(this, 0).get() }
          } else {
            binding.loadingView.showError(null, state.error)
            binding.loadingView.setOnRefreshClickListener { FragmentSupplier(this, 1).get() }
          }
        }
        is InboxViewModel.InboxState.Loaded -> {
          binding.progressBar.visibility = View.GONE
          // Records whose rows are now shown, for the check made at the next Loading state.
          listedFor = viewModel.account?.id
          // Each row is wrapped together with the instance the state was loaded from.
          adapter.items = state.items.map { CompactInboxItem(it, state.instance) }
          // An empty page shows a message with a refresh button rather than a blank list.
          if (state.items.isEmpty()) {
            binding.loadingView.showErrorWithButton(
                getString(R.string.there_doesnt_seem_to_be_anything_here), getString(R.string.refresh))
            binding.loadingView.setOnRefreshClickListener { FragmentSupplier(this, 1).get() }
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
    // A null count shows as 0.
    viewModel.unreadCount.value.observe(viewLifecycleOwner) { count ->
      binding.unreadCountText.text = getString(R.string.unread_count, count ?: 0)
    }
    // An error opens a dialog only while no fragment tagged ERROR_TAG is in the child manager, and
    // actionErrorShown follows each dialog that is opened.
    viewModel.actionError.observe(viewLifecycleOwner) { error ->
      if (error != null && childFragmentManager.findFragmentByTag(ERROR_TAG) == null) {
        ErrorDialogFragment.show(getString(error.messageRes), error.error, childFragmentManager)
        viewModel.actionErrorShown()
      }
    }
    binding.paneButton.setOnClickListener { binding.paneLayout.setOpen(true) }
    binding.newMessageButton.setOnClickListener(InboxFragmentClickListener(this, 0))
    binding.closePaneButton.setOnClickListener(InboxFragmentClickListener(this, 1))
    binding.accountsButton.setOnClickListener(InboxFragmentClickListener(this, 2))
    // Only a complete person reference opens a conversation, and the avatar, which may be null,
    // comes as a separate string. The pane closes first, then the parent shows the new
    // conversation over the list.
    childFragmentManager.setFragmentResultListener(PersonPickerDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      val person =
          BundleCompat.getParcelable(
              result, PersonPickerDialogFragment.RESULT_PERSON_REF, PersonRef.PersonRefComplete::class.java)
      if (person != null) {
        binding.paneLayout.setOpen(false)
        val avatar = result.getString(PersonPickerDialogFragment.RESULT_PERSON_AVATAR)
        (requireParentFragment() as InboxTabbedFragment)
            .openDetails(
                ConversationFragment.newInstance(NewConversation(person.id, person.name, person.instance, avatar)))
      }
    }
    // The reason dialog's answer declines the application it was opened for, also once the view is made again
    // or the process ended.
    viewModel.decliningApplication =
        viewModel.decliningApplication
            ?: savedInstanceState?.let {
              BundleCompat.getParcelable(it, DECLINING_APPLICATION, InboxItem.RegistrationApplicationInboxItem::class.java)
            }
    childFragmentManager.setFragmentResultListener(ReasonDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      viewModel.decliningApplication?.let {
        // false here is the decline. The approve button passes true with no reason. Nothing
        // happens when no application was remembered.
        viewModel.approveApplication(it, false, result.getString(ReasonDialogFragment.RESULT_REASON)?.ifBlank { null })
      }
    }
    // Starts the load for the page preselected above, which the tab listener never reports.
    viewModel.setPageType(viewModel.pageType.value)
  }

  override fun onDestroyView() {
    // The adapter is a field of the fragment and outlives the view, so it is unset to let the old
    // RecyclerView and its rows go.
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  /** Loads the current page again from the server. */
  fun refresh() {
    viewModel.fetchInbox(force = true)
  }

  private fun open(row: InboxItem) {
    // Applications are left alone because for them isRead means decided, which hides their approve
    // and decline buttons. Reports and rows already read are not marked either.
    if (!row.isRead && !row.isReport && row !is InboxItem.RegistrationApplicationInboxItem) {
      viewModel.markAsRead(row, true)
    }
    // Details go to the parent, which shows them over this list. Applications open nothing and are
    // handled by their buttons.
    val tabbed = requireParentFragment() as InboxTabbedFragment
    when (row) {
      is InboxItem.ReplyInboxItem, is InboxItem.MentionInboxItem -> tabbed.openDetails(MessageFragment.newInstance(row))
      is InboxItem.MessageInboxItem -> tabbed.openDetails(ConversationFragment.newInstance(row.messageView))
      is InboxItem.ReportedPostInboxItem,
      is InboxItem.ReportedCommentInboxItem,
      is InboxItem.ReportedMessageInboxItem -> tabbed.openDetails(ReportDetailsFragment.newInstance(row))
      is InboxItem.RegistrationApplicationInboxItem -> {}
    }
  }

  /**
   * Conversation has no tab in PAGES, but it gets the messages title so that every PageType has
   * one.
   */
  private fun pageTitle(type: PageType): Int =
      when (type) {
        PageType.Unread -> R.string.inbox_unread
        PageType.All -> R.string.inbox_all
        PageType.Replies -> R.string.inbox_replies
        PageType.Mentions -> R.string.inbox_mentions
        PageType.Messages -> R.string.inbox_messages
        PageType.Reports -> R.string.inbox_reports
        PageType.Conversation -> R.string.inbox_messages
        PageType.Applications -> R.string.inbox_applications
      }

  /** The rows of the inbox list. */
  inner class InboxAdapter : RecyclerView.Adapter<InboxAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: InboxItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each new list redraws every row.
     */
    var items: List<InboxItemHolder> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(InboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val row = items[position].inboxItem
      val b = holder.binding
      b.titleText.text = getString(titleOf(row), row.creator.name)
      // Unread rows get a bold title.
      b.titleText.setTypeface(null, if (row.isRead) Typeface.NORMAL else Typeface.BOLD)
      b.contentText.text = row.content
      // The line under the content is the post's name for replies and mentions, and the date for
      // messages. For applications it is decided or pending. Every other row shows its report
      // reason and whether it is resolved.
      b.infoText.text =
          when (row) {
            is InboxItem.ReplyInboxItem -> row.replyView.post.name
            is InboxItem.MentionInboxItem -> row.mentionView.post.name
            is InboxItem.MessageInboxItem -> localDate(row.published)
            is InboxItem.RegistrationApplicationInboxItem ->
                getString(if (row.isRead) R.string.application_decided else R.string.application_pending)
            else ->
                getString(R.string.report_reason, row.reportReason) + " · " +
                    getString(if (row.isResolved) R.string.resolved else R.string.unresolved)
          }
      val application = row as? InboxItem.RegistrationApplicationInboxItem
      // The buttons show only for undecided applications. Their listeners are set on every bind
      // because holders are reused, and for rows that are not applications they do nothing.
      b.applicationButtons.visibility = if (application != null && !row.isRead) View.VISIBLE else View.GONE
      b.approveButton.setOnClickListener { application?.let { viewModel.approveApplication(it, true, null) } }
      b.declineButton.setOnClickListener { application?.let { askDeclineReason(it) } }
      b.root.setOnClickListener { open(row) }
    }

    /** A decline goes with the reason typed or picked in the reason dialog; an empty one with none. */
    private fun askDeclineReason(application: InboxItem.RegistrationApplicationInboxItem) {
      // Remembered before the dialog opens, because the dialog's result carries only the reason.
      viewModel.decliningApplication = application
      val args = bundleOf("title" to getString(R.string.decline_application), "positive_button" to getString(R.string.decline))
      ReasonDialogFragment().apply { arguments = args }.show(childFragmentManager, "ReasonDialogFragment")
    }

    /**
     * Any row not of the four kinds named takes the report title.
     */
    private fun titleOf(row: InboxItem): Int =
        when (row) {
          is InboxItem.ReplyInboxItem -> R.string.reply_from
          is InboxItem.MentionInboxItem -> R.string.mention_from
          is InboxItem.MessageInboxItem -> R.string.message_from
          is InboxItem.RegistrationApplicationInboxItem -> R.string.application_from
          else -> R.string.report_by
        }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Both values are read back in onViewCreated, so a decline in progress and the page picked
    // survive the end of the process.
    outState.putParcelable(DECLINING_APPLICATION, viewModel.decliningApplication)
    outState.putSerializable(PAGE_TYPE, viewModel.pageType.value)
  }

  /**
   * Keys for the saved instance state and the error dialog's tag.
   */
  companion object {
    private const val ERROR_TAG = "ErrorDialogFragment"
    private const val DECLINING_APPLICATION = "decliningApplication"
    private const val PAGE_TYPE = "pageType"

    /** The pages of the inbox, in tab order. */
    val PAGES =
        listOf(
            PageType.Unread,
            PageType.All,
            PageType.Replies,
            PageType.Mentions,
            PageType.Messages,
            PageType.Reports,
            PageType.Applications,
        )
  }
}
