package com.quarerix.summit.drafts.templates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.drafts.drafts.DraftsViewModel
import com.quarerix.summit.drafts.drafts.ViewModelItem
import com.quarerix.summit.templates.TemplateManager
import com.quarerix.summit.templates.db.TemplateEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The post templates, then the comment templates, as rows of the templates page, each kind the last
 * changed first. Templates saved or deleted elsewhere reload the list.
 */
class PostAndCommentTemplatesViewModel(private val templateManager: TemplateManager) : ViewModel() {

  private val _items = MutableStateFlow<List<ViewModelItem>>(listOf(ViewModelItem.LoadingItem))
  val items: StateFlow<List<ViewModelItem>> = _items.asStateFlow()

  private var loadJob: Job? = null

  init {
    refresh()
    viewModelScope.launch { templateManager.changes.collect { refresh() } }
  }

  /** Reads the templates again; a load still running is replaced. */
  fun refresh() {
    loadJob?.cancel()
    loadJob =
        viewModelScope.launch {
          val posts =
              templateManager.getTemplates(DraftsViewModel.TEMPLATE_TYPE_POST).map {
                ViewModelItem.PostTemplateItem(it, false, false)
              }
          val comments =
              templateManager.getTemplates(DraftsViewModel.TEMPLATE_TYPE_COMMENT).map {
                ViewModelItem.CommentTemplateItem(it, false, false)
              }
          _items.value = posts + comments
        }
  }

  fun deleteTemplate(template: TemplateEntry) {
    templateManager.deleteTemplate(template.id)
  }
}
