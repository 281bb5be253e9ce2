package com.quarerix.summit.inbox.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.InboxItem
import com.quarerix.summit.inbox.inbox.content
import com.quarerix.summit.inbox.inbox.creator
import com.quarerix.summit.inbox.inbox.isRead
import com.quarerix.summit.inbox.inbox.key
import com.quarerix.summit.inbox.inbox.InboxViewModel2
import com.quarerix.summit.util.BaseFragment
import unnamed.MessageBinding

/**
 * One reply or mention of the inbox: who wrote it, on which post, and what. It can be marked
 * unread (or read) again and its post opened.
 */
class MessageFragment : BaseFragment<MessageBinding>() {

  val viewModel: InboxViewModel2
    get() = (requireParentFragment() as InboxTabbedFragment).viewModel

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = MessageBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val initial =
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_INBOX_ITEM, InboxItem::class.java))
    show(viewModel.findRow(initial.key) ?: initial)
    viewModel.changedRow.observe(viewLifecycleOwner) { row -> if (row.key == initial.key) show(row) }
    binding.closeButton.setOnClickListener { (requireParentFragment() as InboxTabbedFragment).closeDetails() }
  }

  private fun show(row: InboxItem) {
    val post =
        when (row) {
          is InboxItem.ReplyInboxItem -> row.replyView.post
          is InboxItem.MentionInboxItem -> row.mentionView.post
          else -> null
        }
    binding.titleText.text =
        getString(if (row is InboxItem.MentionInboxItem) R.string.mention_from else R.string.reply_from, row.creator.name)
    binding.infoText.text = post?.name
    binding.contentText.text = row.content
    binding.toggleReadButton.setText(if (row.isRead) R.string.mark_as_unread else R.string.mark_as_read)
    binding.toggleReadButton.setOnClickListener { viewModel.markAsRead(row, !row.isRead) }
    binding.openButton.setText(R.string.open_post)
    binding.openButton.visibility = if (post != null) View.VISIBLE else View.GONE
    binding.openButton.setOnClickListener {
      if (post != null) findNavController().navigate(R.id.postTabbedFragment, bundleOf("id" to post.id))
    }
  }

  companion object {
    const val ARG_INBOX_ITEM = "inboxItem"

    fun newInstance(row: InboxItem): MessageFragment =
        MessageFragment().apply { arguments = bundleOf(ARG_INBOX_ITEM to row) }
  }
}
