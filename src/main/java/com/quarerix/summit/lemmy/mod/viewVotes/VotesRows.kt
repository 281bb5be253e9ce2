package com.quarerix.summit.lemmy.mod.viewVotes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.dto.lemmy.VoteView
import com.quarerix.summit.api.utils.getDisplayName
import com.quarerix.summit.fdroid.R
import unnamed.FooterViewHolder
import unnamed.HeaderViewHolder
import unnamed.VoteItemBinding
import unnamed.VoteViewHolder

/** The row above the votes: how many went each way among those loaded. */
data class HeaderItem(val upvotes: Int, val downvotes: Int)

/** The row under the votes. */
sealed interface FooterItem {
  data object Loading : FooterItem

  /** More votes come as the list is scrolled. */
  data object HasMore : FooterItem

  data object End : FooterItem

  data class Failed(val message: String) : FooterItem
}

/** What a vote row does for its vote, when tapped or long-pressed. */
fun interface VoteSource {
  fun onVote(vote: VoteView)
}

/** Binds the rows of the votes list that need nothing of the adapter: 24 the header, 25 the footer. */
class VoteBindCallback(private val kind: Int) : (Any, Any, RecyclerView.ViewHolder) -> Unit {
  override fun invoke(item: Any, binding: Any, holder: RecyclerView.ViewHolder) {
    if (kind == 24) {
      val header = item as HeaderItem
      val b = binding as HeaderViewHolder
      b.root.text = b.root.context.getString(R.string.votes_count, header.upvotes, header.downvotes)
    } else {
      val footer = item as FooterItem
      val b = binding as FooterViewHolder
      b.progressBar.visibility = if (footer == FooterItem.Loading) View.VISIBLE else View.GONE
      val context = b.root.context
      b.text.text =
          when (footer) {
            FooterItem.Loading, FooterItem.HasMore -> ""
            FooterItem.End -> context.getString(R.string.votes_end)
            is FooterItem.Failed -> context.getString(R.string.votes_error, footer.message)
          }
    }
  }
}

/** Binds a vote: the voter's avatar and name and which way they voted. */
class VoteRowBinder(private val adapter: VotesAdapter) : (Any, Any, RecyclerView.ViewHolder) -> Unit {
  override fun invoke(item: Any, binding: Any, holder: RecyclerView.ViewHolder) {
    val vote = (item as VoteViewHolder).voteView
    val b = binding as VoteItemBinding
    val voter = vote.creator
    adapter.avatarManager.loadAvatar(b.avatar, voter.avatar, voter.name)
    b.name.text =
        if (vote.creatorBannedFromCommunity) {
          b.root.context.getString(R.string.votes_banned_voter, voter.getDisplayName())
        } else {
          voter.getDisplayName()
        }
    b.score.text = if (vote.score > 0) "+${vote.score}" else vote.score.toString()
    b.root.setOnClickListener { adapter.upVotesSource.onVote(vote) }
    b.root.setOnLongClickListener {
      adapter.downVotesSource.onVote(vote)
      true
    }
  }
}

/** Votes are the same row when they are by the same person; header and footer are one each. */
class VotesItemComparator : (Any, Any) -> Boolean {
  override fun invoke(old: Any, new: Any): Boolean =
      when {
        old is VoteViewHolder && new is VoteViewHolder ->
            old.voteView.creator.id == new.voteView.creator.id
        old is HeaderItem && new is HeaderItem -> true
        old is FooterItem && new is FooterItem -> true
        else -> false
      }
}
