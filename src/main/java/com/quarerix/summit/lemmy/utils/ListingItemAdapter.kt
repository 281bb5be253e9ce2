package com.quarerix.summit.lemmy.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.fdroid.R
import unnamed.PersonCommentItemBinding
import unnamed.LemmyTextHelper
import unnamed.VoteClickListener
import unnamed.VoteErrorCallback
import unnamed.VoteStateCache

/**
 * The rows of a listing of comments (a person's comments): the post each is on, its text, its
 * score and its vote buttons. Votes are cast on [instance] through [accountSettings]; the rows
 * follow the vote cache while the lifecycle of [owner] (set before the list takes the adapter)
 * lasts. A vote that can't be cast reaches [onVoteFailed]. The text shows as rich text; its links
 * go to [onLinkClick].
 */
class ListingItemAdapter(
    private val accountSettings: AccountSettings,
    private val instance: () -> String,
    private val onCommentClick: (CommentView) -> Unit,
    private val onVoteFailed: VoteErrorCallback,
    private val onLinkClick: (String) -> Unit,
) : RecyclerView.Adapter<ListingItemAdapter.ViewHolder>() {
  class ViewHolder(val binding: PersonCommentItemBinding) : RecyclerView.ViewHolder(binding.root)

  @JvmField var owner: LifecycleOwner? = null

  private var textHelper: LemmyTextHelper? = null

  var comments: List<CommentView> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  private val voteListener =
      VoteStateCache.Listener { ref ->
        val index = comments.indexOfFirst { VotableRef.CommentRef(it.comment.id) == ref }
        if (index >= 0) notifyItemChanged(index)
      }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    val lifecycle = owner?.lifecycle ?: return
    accountSettings.voteCache.addListener(voteListener)
    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            accountSettings.voteCache.removeListener(voteListener)
          }
        })
  }

  override fun getItemCount(): Int = comments.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      ViewHolder(PersonCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val commentView = comments[position]
    val b = holder.binding
    val context = b.root.context
    val ref = VotableRef.CommentRef(commentView.comment.id)
    val cache = accountSettings.voteCache
    val vote = cache.getVote(ref) ?: 0
    b.headerText.text = context.getString(R.string.post_header, commentView.community.name, commentView.post.name)
    val textHelper = textHelper ?: LemmyTextHelper(context).also { textHelper = it }
    textHelper.bindText(b.contentText, commentView.comment.content) { url -> onLinkClick(url) }
    b.countsText.text =
        context.getString(R.string.comment_score, VoteStateCache.getScore(cache, ref) ?: commentView.counts.score)
    b.upvoteButton.setText(if (vote == 1) R.string.upvoted else R.string.post_upvote)
    b.downvoteButton.setText(if (vote == -1) R.string.downvoted else R.string.post_downvote)
    b.upvoteButton.setOnClickListener(VoteClickListener(accountSettings, ref, instance(), null, onVoteFailed, 0))
    b.downvoteButton.setOnClickListener(VoteClickListener(accountSettings, ref, instance(), null, onVoteFailed, 1))
    b.root.setOnClickListener { onCommentClick(commentView) }
  }
}
