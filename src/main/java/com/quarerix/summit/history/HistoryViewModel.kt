package com.quarerix.summit.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The history screen's state: the stored entries, reloaded on refresh and after each change. */
class HistoryViewModel(private val historyManager: HistoryManager) : ViewModel() {

    private val _history = MutableLiveData<List<HistoryEntry>>()

    /** The entries, the last opened first; unset until the first load finishes. */
    val history: LiveData<List<HistoryEntry>> = _history

    /** Loads the entries; without [force] only when they were never loaded. */
    fun refresh(force: Boolean) {
        if (!force && _history.value != null) {
            return
        }
        viewModelScope.launch { _history.value = historyManager.getHistory() }
    }

    fun removeEntry(id: Long) {
        viewModelScope.launch {
            historyManager.removeEntry(id)
            _history.value = historyManager.getHistory()
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            historyManager.clearHistory()
            _history.value = historyManager.getHistory()
        }
    }
}
