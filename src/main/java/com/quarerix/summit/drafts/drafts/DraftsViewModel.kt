package com.quarerix.summit.drafts.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.DraftsManager
import com.quarerix.summit.templates.TemplateManager
import com.quarerix.summit.templates.db.TemplateEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The drafts of one kind (the "draftType" argument: 1 post drafts, 2 comment drafts), or the
 * templates of that kind, as rows of the drafts list, the last changed first; [filter] chooses
 * which. A draft or a template can be deleted from the list.
 */
class DraftsViewModel(
    private val draftsManager: DraftsManager,
    private val templateManager: TemplateManager,
    val draftType: Int,
) : ViewModel() {

  /** Whether the list shows the drafts or the templates. */
  @JvmField val filter = MutableStateFlow(Filter.Drafts)

  private val _items = MutableStateFlow<List<ViewModelItem>>(listOf(ViewModelItem.LoadingItem))
  val items: StateFlow<List<ViewModelItem>> = _items.asStateFlow()

  var loadJob: Job? = null

  init {
    viewModelScope.launch { filter.collect { loadItems() } }
    // Templates deleted or saved elsewhere reload the templates shown.
    viewModelScope.launch { templateManager.changes.collect { if (filter.value == Filter.Templates) loadItems() } }
  }

  /** Reads the drafts or the templates again; a load still running is replaced. */
  fun loadItems() {
    loadJob?.cancel()
    if (filter.value == Filter.Templates) {
      loadJob = viewModelScope.launch { _items.value = loadTemplates() }
      return
    }
    loadJob =
        viewModelScope.launch { _items.value = draftRows(draftsManager.getDrafts(draftType)) }
  }

  /** The templates of the drafts' kind: post templates for post drafts, else comment templates. */
  private suspend fun loadTemplates(): List<ViewModelItem> {
    val templateType = if (draftType == DRAFT_TYPE_POST) TEMPLATE_TYPE_POST else TEMPLATE_TYPE_COMMENT
    val templates = templateManager.getTemplates(templateType)
    if (templates.isEmpty()) return listOf(ViewModelItem.EmptyItem)
    return templates.map { template ->
      if (draftType == DRAFT_TYPE_POST) ViewModelItem.PostTemplateItem(template, false, false)
      else ViewModelItem.CommentTemplateItem(template, false, false)
    }
  }

  fun deleteTemplate(template: TemplateEntry) {
    templateManager.deleteTemplate(template.id)
  }

  fun deleteDraft(draft: DraftEntry) {
    viewModelScope.launch {
      draftsManager.deleteDraft(draft)
      loadItems()
    }
  }

  companion object {
    const val DRAFT_TYPE_POST = 1

    /** TemplateDataTypeIndex codes of post and comment templates. */
    const val TEMPLATE_TYPE_POST = 2
    const val TEMPLATE_TYPE_COMMENT = 3

    /** [drafts] as rows of a list, each a post or a comment draft by its type; one empty row for none. */
    fun draftRows(drafts: List<DraftEntry>): List<ViewModelItem> =
        if (drafts.isEmpty()) {
          listOf(ViewModelItem.EmptyItem)
        } else {
          drafts.map { draft ->
            if (draft.draftType == DRAFT_TYPE_POST) ViewModelItem.PostDraftItem(draft, false, false)
            else ViewModelItem.CommentDraftItem(draft, false, false)
          }
        }
  }
}
