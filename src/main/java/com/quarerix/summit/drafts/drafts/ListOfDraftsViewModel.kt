package com.quarerix.summit.drafts.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.DraftsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * All the saved drafts, of posts and of comments, as rows of the drafts page, the last changed
 * first. A draft, or all of them, can be deleted.
 */
class ListOfDraftsViewModel(private val draftsManager: DraftsManager) : ViewModel() {

  private val _items = MutableStateFlow<List<ViewModelItem>>(listOf(ViewModelItem.LoadingItem))
  val items: StateFlow<List<ViewModelItem>> = _items.asStateFlow()

  init {
    loadItems()
  }

  fun loadItems() {
    viewModelScope.launch {
      _items.value = DraftsViewModel.draftRows(draftsManager.getAllDrafts().sortedByDescending { it.timestamp })
    }
  }

  fun deleteDraft(draft: DraftEntry) {
    viewModelScope.launch {
      draftsManager.deleteDraft(draft)
      loadItems()
    }
  }

  fun deleteAll() {
    viewModelScope.launch {
      draftsManager.deleteAll()
      loadItems()
    }
  }
}
