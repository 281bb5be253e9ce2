package com.quarerix.summit.inbox.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.InboxItem
import com.quarerix.summit.lemmy.comment.CommentDialogs
import com.quarerix.summit.inbox.inbox.content
import com.quarerix.summit.inbox.inbox.creator
import com.quarerix.summit.inbox.inbox.isRead
import com.quarerix.summit.inbox.inbox.key
import com.quarerix.summit.inbox.inbox.InboxViewModel
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.utils.VotableRef
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.util.AppConfig
import com.quarerix.summit.util.SummitActivity
import unnamed.LemmyTextHelper
import com.quarerix.summit.links.LinkContext
import unnamed.MessageBinding
import unnamed.ShareLauncher
import unnamed.VoteStateCache

/**
 * One reply or mention of the inbox: who wrote it, on which post, and what. Its comment can be
 * voted on as the account in use, it can be marked unread (or read) again and its post opened.
 */
class MessageFragment : Hilt_MessageFragment<MessageBinding>() {

  lateinit var communityActions: CommunityActions
  lateinit var accountSettings: AccountSettings
  lateinit var accountManager: AccountManager
  lateinit var appPreferences: AppPreferences
  lateinit var appConfig: AppConfig

  /** The comment of the reply or mention shown, whose votes the page shows. */
  private var commentRef: VotableRef.CommentRef? = null

  /** Told on the main thread, maybe after the view went: a change told late leaves the page alone. */
  private val voteListener = VoteStateCache.Listener { ref -> if (ref == commentRef && isBindingAvailable()) showVotes() }

  val viewModel: InboxViewModel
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
    accountSettings.voteCache.addListener(voteListener)
  }

  override fun onDestroyView() {
    accountSettings.voteCache.removeListener(voteListener)
    super.onDestroyView()
  }

  /** The score of the comment and the vote of the account in use, as the vote cache holds them. */
  private fun showVotes() {
    val ref = commentRef ?: return
    val voteCache = accountSettings.voteCache
    val vote = voteCache.getVote(ref) ?: 0
    binding.scoreText.text = getString(R.string.comment_score, VoteStateCache.getScore(voteCache, ref) ?: 0)
    binding.upvoteButton.setText(if (vote == 1) R.string.upvoted else R.string.post_upvote)
    binding.downvoteButton.setText(if (vote == -1) R.string.downvoted else R.string.post_downvote)
  }

  /** Votes [vote] on the comment, or takes the vote back when it is the one already cast. */
  private fun vote(vote: Int) {
    val ref = commentRef ?: return
    val newVote = if (accountSettings.voteCache.getVote(ref) == vote) 0 else vote
    accountSettings
        .vote(instance(), ref, newVote, accountManager.currentAccount.value as? Account)
        .onFailure { ErrorDialogFragment.show(getString(R.string.error_vote_message), it, childFragmentManager) }
  }

  /** The instance of the inbox shown. */
  private fun instance(): String =
      (viewModel.inboxData.value as? InboxViewModel.InboxState.Loaded)?.instance
          ?: accountManager.currentAccount.value.title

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
    // Links in the text open as the app opens links (MessageFragmentAction).
    LemmyTextHelper(requireContext()).bindText(binding.contentText, row.content) { url ->
      LinkUtils.handleLink(this, url, LinkContext.Text)
    }
    val counted =
        when (row) {
          is InboxItem.ReplyInboxItem -> Triple(row.replyView.comment.id, row.replyView.counts, row.replyView.myVote)
          is InboxItem.MentionInboxItem -> Triple(row.mentionView.comment.id, row.mentionView.counts, row.mentionView.myVote)
          else -> null
        }
    if (counted != null) {
      val (commentId, counts, myVote) = counted
      val ref = VotableRef.CommentRef(commentId)
      if (commentRef != ref) {
        commentRef = ref
        // The row is as the list loaded it: a vote cast since (on this page opened before) stays.
        if (accountSettings.voteCache.getVote(ref) == null) {
          accountSettings.voteCache.onServerState(ref, myVote ?: 0, counts.score, counts.upvotes, counts.downvotes)
        }
      }
      binding.upvoteButton.setOnClickListener { vote(1) }
      binding.downvoteButton.setOnClickListener { vote(-1) }
      showVotes()
    }
    // The comment is answered in the comment editor, as a reply under it.
    binding.replyButton.visibility = if (counted != null) View.VISIBLE else View.GONE
    binding.replyButton.setOnClickListener {
      CommentDialogs.showReplyToInboxItem(instance(), row, childFragmentManager)
    }
    binding.toggleReadButton.setText(if (row.isRead) R.string.mark_as_unread else R.string.mark_as_read)
    binding.toggleReadButton.setOnClickListener { viewModel.markAsRead(row, !row.isRead) }
    // The message's text is shared, titled as the page is (MessageFragmentAction kind 3).
    binding.shareButton.setOnClickListener {
      getMainActivity()?.let { ShareLauncher.share(it, row.content, binding.titleText.text.toString(), null) }
    }
    binding.openButton.setText(R.string.open_post)
    binding.openButton.visibility = if (post != null) View.VISIBLE else View.GONE
    binding.openButton.setOnClickListener {
      if (post != null) (requireActivity() as SummitActivity).launchPage(PostRef(accountManager.currentAccount.value.title, post.id))
    }
  }

  companion object {
    const val ARG_INBOX_ITEM = "inboxItem"

    fun newInstance(row: InboxItem): MessageFragment =
        MessageFragment().apply { arguments = bundleOf(ARG_INBOX_ITEM to row) }
  }
}
