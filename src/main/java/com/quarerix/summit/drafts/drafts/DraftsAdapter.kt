package com.quarerix.summit.drafts.drafts

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarerix.summit.databinding.CommentDraftItemBinding
import com.quarerix.summit.databinding.PostDraftItemBinding
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry

/** Rows of the drafts list: a draft (tap to open, delete button), loading, or no drafts. */
class DraftsAdapter(
    private val onDraftClick: (DraftEntry) -> Unit,
    private val onDeleteClick: (DraftEntry) -> Unit,
) : RecyclerView.Adapter<DraftsAdapter.ViewHolder>() {

  class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  var items: List<ViewModelItem> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun getItemViewType(position: Int): Int =
      when (items[position]) {
        is ViewModelItem.PostDraftItem -> TYPE_POST_DRAFT
        is ViewModelItem.CommentDraftItem -> TYPE_COMMENT_DRAFT
        ViewModelItem.EmptyItem -> TYPE_EMPTY
        else -> TYPE_LOADING
      }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding =
        when (viewType) {
          TYPE_POST_DRAFT -> PostDraftItemBindingInflater(inflater, parent, false)
          TYPE_COMMENT_DRAFT -> CommentDraftItemBindingInflater(inflater, parent, false)
          TYPE_EMPTY -> EmptyDraftItemBindingInflater(inflater, parent, false)
          else -> DraftLoadingItemBindingInflater(inflater, parent, false)
        }
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    when (val item = items[position]) {
      is ViewModelItem.PostDraftItem -> {
        val binding = holder.binding as PostDraftItemBinding
        val data = item.draft.data as? DraftData.PostDraftData
        binding.title.text = data?.name
        binding.text.text = data?.body
        binding.text.visibility = if (data?.body.isNullOrBlank()) View.GONE else View.VISIBLE
        bindDraft(item.draft, binding.root, binding.date, binding.delete)
      }
      is ViewModelItem.CommentDraftItem -> {
        val binding = holder.binding as CommentDraftItemBinding
        binding.text.text = (item.draft.data as? DraftData.CommentDraftData)?.content
        bindDraft(item.draft, binding.root, binding.date, binding.delete)
      }
      else -> {}
    }
  }

  private fun bindDraft(draft: DraftEntry, root: View, date: android.widget.TextView, delete: View) {
    date.text = DateUtils.getRelativeTimeSpanString(draft.timestamp)
    root.setOnClickListener { onDraftClick(draft) }
    delete.setOnClickListener { onDeleteClick(draft) }
  }

  override fun getItemCount(): Int = items.size

  companion object {
    private const val TYPE_POST_DRAFT = 1
    private const val TYPE_COMMENT_DRAFT = 2
    private const val TYPE_EMPTY = 3
    private const val TYPE_LOADING = 4
  }
}
