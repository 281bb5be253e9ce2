package com.quarerix.summit.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The history screen's state: the stored entries, reloaded on refresh and after each change, and
 * narrowed to those whose title holds the search [query] while there is one.
 */
class HistoryViewModel(private val historyManager: HistoryManager) : ViewModel() {

    private val _history = MutableLiveData<List<HistoryEntry>>()

    /** The entries that match the query, the last opened first; unset until the first load finishes. */
    val history: LiveData<List<HistoryEntry>> = _history

    private var all: List<HistoryEntry>? = null

    /** The text searched for in the titles; empty shows every entry. */
    var query: String = ""
        private set

    fun setQuery(query: String) {
        this.query = query
        all?.let { publish(it) }
    }

    private fun publish(entries: List<HistoryEntry>) {
        all = entries
        _history.value =
            if (query.isBlank()) entries
            else entries.filter { it.title.contains(query.trim(), ignoreCase = true) }
    }

    /** Loads the entries; without [force] only when they were never loaded. */
    fun refresh(force: Boolean) {
        if (!force && all != null) {
            return
        }
        viewModelScope.launch { publish(historyManager.getHistory()) }
    }

    fun removeEntry(id: Long) {
        viewModelScope.launch {
            historyManager.removeEntry(id)
            publish(historyManager.getHistory())
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            historyManager.clearHistory()
            publish(historyManager.getHistory())
        }
    }
}
