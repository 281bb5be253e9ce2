/*
 * Shows the mention matches of the popup in a list. Each new list goes through the
 * AsyncListDiffer, which compares it off the main thread and reports the row changes to this
 * adapter. The item count and each row are read only from listDiffer.currentList, so new matches
 * must be passed in with listDiffer.submitList.
 */
package com.quarerix.summit.lemmy.utils.mentions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.lemmy.CommunityRef
import unnamed.MentionItemBinding
import unnamed.MentionQueryResult
import unnamed.Transform

/** The mention matches of the popup; tapping one hands its mention text to [onMentionSelected]. */
class MentionsResultAdapter(
    private val avatarHelper: AvatarHelper,
    private val onMentionSelected: Transform,
) : RecyclerView.Adapter<MentionsResultAdapter.ViewHolder>() {

  class ViewHolder(val binding: MentionItemBinding) : RecyclerView.ViewHolder(binding.root)

  val listDiffer =
      AsyncListDiffer(
          this,
          object : DiffUtil.ItemCallback<MentionQueryResult.Item>() {
            /**
             * Rows with the same mention text are the same match, so a changed title or icon
             * updates that row in place.
             */
            override fun areItemsTheSame(oldItem: MentionQueryResult.Item, newItem: MentionQueryResult.Item) =
                oldItem.mention == newItem.mention

            override fun areContentsTheSame(oldItem: MentionQueryResult.Item, newItem: MentionQueryResult.Item) =
                oldItem == newItem
          },
      )

  override fun getItemCount(): Int = listDiffer.currentList.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      ViewHolder(MentionItemBinding.inflate(LayoutInflater.from(parent.context), parent))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = listDiffer.currentList[position]
    val binding = holder.binding
    binding.title.text = item.title
    binding.mention.text = item.mention
    if (item.isCommunity) {
      val name = item.mention.removePrefix("!")
      avatarHelper.loadCommunityIcon(
          binding.icon, CommunityRef.CommunityRefByName(name.substringBefore('@'), name.substringAfter('@')), item.iconUrl)
    } else {
      avatarHelper.loadAvatar(binding.icon, item.iconUrl, item.title)
    }
    // The listener is set again on each bind, so a recycled row hands over the mention it shows
    // now.
    binding.root.setOnClickListener { onMentionSelected.apply2(item.mention) }
  }
}
