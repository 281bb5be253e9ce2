package com.quarerix.summit.drafts.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.DraftsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The drafts of one kind (the "draftType" argument: 1 post drafts, 2 comment drafts) as rows of
 * the drafts list, the last changed first; a draft can be deleted from the list.
 */
class DraftsViewModel(
    private val draftsManager: DraftsManager,
    val draftType: Int,
) : ViewModel() {

  private val _items = MutableStateFlow<List<ViewModelItem>>(listOf(ViewModelItem.LoadingItem))
  val items: StateFlow<List<ViewModelItem>> = _items.asStateFlow()

  var loadJob: Job? = null

  init {
    loadItems()
  }

  /** Reads the drafts again; a load still running is replaced. */
  fun loadItems() {
    loadJob?.cancel()
    loadJob =
        viewModelScope.launch {
          val drafts = draftsManager.getDrafts(draftType)
          _items.value =
              if (drafts.isEmpty()) {
                listOf(ViewModelItem.EmptyItem)
              } else {
                drafts.map { draft ->
                  if (draftType == DRAFT_TYPE_POST) ViewModelItem.PostDraftItem(draft, false, false)
                  else ViewModelItem.CommentDraftItem(draft, false, false)
                }
              }
        }
  }

  fun deleteDraft(draft: DraftEntry) {
    viewModelScope.launch {
      draftsManager.deleteDraft(draft)
      loadItems()
    }
  }

  companion object {
    const val DRAFT_TYPE_POST = 1
  }
}
