package com.quarerix.summit.drafts.drafts

import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.templates.db.TemplateEntry

/**
 * A row of the drafts and templates lists. In selection mode a tap selects or deselects a row by
 * its [id] instead of opening it.
 */
sealed class ViewModelItem {

  data object HeaderItem : ViewModelItem()

  data object LoadingItem : ViewModelItem()

  data object EmptyItem : ViewModelItem()

  data class PostDraftItem(
      @JvmField val draft: DraftEntry,
      @JvmField val isSelectionMode: Boolean,
      @JvmField val isSelected: Boolean,
  ) : ViewModelItem() {
    @JvmField val id: Long = draft.id
  }

  data class CommentDraftItem(
      @JvmField val draft: DraftEntry,
      @JvmField val isSelectionMode: Boolean,
      @JvmField val isSelected: Boolean,
  ) : ViewModelItem() {
    @JvmField val id: Long = draft.id
  }

  data class PostTemplateItem(
      @JvmField val template: TemplateEntry,
      @JvmField val isSelectionMode: Boolean,
      @JvmField val isSelected: Boolean,
  ) : ViewModelItem() {
    @JvmField val id: Long = template.id
  }

  data class CommentTemplateItem(
      @JvmField val template: TemplateEntry,
      @JvmField val isSelectionMode: Boolean,
      @JvmField val isSelected: Boolean,
  ) : ViewModelItem() {
    @JvmField val id: Long = template.id
  }
}
