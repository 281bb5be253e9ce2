/*
 * Shows a list of ViewModelItem rows in a RecyclerView. Each item class maps to one of five view
 * types, each type gets its own inflated binding, and binding casts that binding back to its
 * layout, which works only while the two mappings agree. Draft and template rows have their taps
 * and delete buttons wired to the four constructor callbacks. Empty and loading rows are inflated
 * but never bound. The list is only ever replaced whole, through items.
 */
package com.quarerix.summit.drafts.drafts

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarerix.summit.databinding.CommentDraftItemBinding
import com.quarerix.summit.databinding.ItemPostAndCommentTemplatePostBinding
import com.quarerix.summit.databinding.PostDraftItemBinding
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry

/**
 * Rows of the drafts list: a draft or a template (tap to use it, delete button), loading, or
 * nothing to list.
 */
class DraftsAdapter(
    private val onDraftClick: (DraftEntry) -> Unit,
    private val onDeleteClick: (DraftEntry) -> Unit,
    private val onTemplateClick: (TemplateEntry) -> Unit,
    private val onDeleteTemplateClick: (TemplateEntry) -> Unit,
) : RecyclerView.Adapter<DraftsAdapter.ViewHolder>() {

  /**
   * A single holder type wraps any binding; onBindViewHolder casts it to the layout its view type
   * implies.
   */
  class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  var items: List<ViewModelItem> = emptyList()
    set(value) {
      /**
       * Every replacement rebinds all rows with no item diffing, so each new list costs a full
       * redraw.
       */
      field = value
      notifyDataSetChanged()
    }

  /**
   * Both template kinds share one row layout, EmptyItem is matched by equality, and any other item
   * falls through to the loading row.
   */
  override fun getItemViewType(position: Int): Int =
      when (items[position]) {
        is ViewModelItem.PostDraftItem -> TYPE_POST_DRAFT
        is ViewModelItem.CommentDraftItem -> TYPE_COMMENT_DRAFT
        is ViewModelItem.PostTemplateItem, is ViewModelItem.CommentTemplateItem -> TYPE_TEMPLATE
        ViewModelItem.EmptyItem -> TYPE_EMPTY
        else -> TYPE_LOADING
      }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // This must map each view type to the layout that getItemViewType chose, or the casts in
    // onBindViewHolder fail.
    val binding =
        when (viewType) {
          TYPE_POST_DRAFT -> PostDraftItemBindingInflater(inflater, parent, false)
          TYPE_COMMENT_DRAFT -> CommentDraftItemBindingInflater(inflater, parent, false)
          TYPE_TEMPLATE -> PostAndCommentTemplatePostBindingInflater(inflater, parent, false)
          TYPE_EMPTY -> EmptyDraftItemBindingInflater(inflater, parent, false)
          else -> DraftLoadingItemBindingInflater(inflater, parent, false)
        }
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Loading and empty rows fall to the else branch and need no binding.
    when (val item = items[position]) {
      is ViewModelItem.PostDraftItem -> {
        val binding = holder.binding as PostDraftItemBinding
        // A post draft whose data is of another kind casts to null here, which leaves the row with
        // an empty title and a hidden body.
        val data = item.draft.data as? DraftData.PostDraftData
        binding.title.text = data?.name
        binding.text.text = data?.body
        // Visibility is set both ways because rows are recycled: a row that last showed a blank
        // body would otherwise stay hidden for a draft that has text.
        binding.text.visibility = if (data?.body.isNullOrBlank()) View.GONE else View.VISIBLE
        bindDraft(item.draft, binding.root, binding.date, binding.delete)
      }
      is ViewModelItem.CommentDraftItem -> {
        val binding = holder.binding as CommentDraftItemBinding
        binding.text.text = (item.draft.data as? DraftData.CommentDraftData)?.content
        bindDraft(item.draft, binding.root, binding.date, binding.delete)
      }
      is ViewModelItem.PostTemplateItem -> bindTemplate(holder, item.template)
      is ViewModelItem.CommentTemplateItem -> bindTemplate(holder, item.template)
      else -> {}
    }
  }

  private fun bindTemplate(holder: ViewHolder, template: TemplateEntry) {
    val binding = holder.binding as ItemPostAndCommentTemplatePostBinding
    when (val data = template.data) {
      is TemplateData.PostTemplateData -> {
        // A post template without a name shows its post title, so name null and title "Weekly"
        // displays "Weekly".
        binding.title.text = data.name ?: data.title
        binding.text.text = data.content
      }
      is TemplateData.CommentTemplateData -> {
        binding.title.text = data.name
        binding.text.text = data.content
      }
      else -> {}
    }
    // A comment template with no name has a blank title, and that title is hidden instead of
    // leaving an empty line.
    binding.title.visibility = if (binding.title.text.isNullOrBlank()) View.GONE else View.VISIBLE
    binding.root.setOnClickListener { onTemplateClick(template) }
    binding.delete.setOnClickListener { onDeleteTemplateClick(template) }
  }

  private fun bindDraft(draft: DraftEntry, root: View, date: android.widget.TextView, delete: View) {
    // The relative time comes from timestamp, the time of the last change, and not from cts.
    date.text = DateUtils.getRelativeTimeSpanString(draft.timestamp)
    root.setOnClickListener { onDraftClick(draft) }
    delete.setOnClickListener { onDeleteClick(draft) }
  }

  override fun getItemCount(): Int = items.size

  companion object {
    /**
     * The values only need to be distinct within this adapter.
     */
    private const val TYPE_POST_DRAFT = 1
    private const val TYPE_COMMENT_DRAFT = 2
    private const val TYPE_EMPTY = 3
    private const val TYPE_LOADING = 4
    private const val TYPE_TEMPLATE = 5
  }
}
