/*
 * Fetches the instances linked to the one in use, and keeps the full sorted list apart from the
 * query so that filtering needs no new fetch. A finished fetch and a query change both go through
 * publish, which emits only once a list is in hand.
 */
package com.quarerix.summit.lemmy.instancePicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.api.AccountAwareLemmyClient
import kotlinx.coroutines.launch
import unnamed.InstanceItem

/**
 * The instances to pick from: those the instance in use federates with, narrowed to the ones
 * whose name holds the query.
 */
class InstancePickerViewModel(private val apiClient: AccountAwareLemmyClient) : ViewModel() {

  sealed interface InstancesState {
    data object Loading : InstancesState

    data class Failed(val error: Throwable) : InstancesState

    data class Loaded(val instances: List<InstanceItem>) : InstancesState
  }

  private val _instances = MutableLiveData<InstancesState>()
  val instances: LiveData<InstancesState> = _instances

  /**
   * Null until the first fetch succeeds. publish does nothing before then, so typing during the
   * first load emits nothing.
   */
  private var allInstances: List<InstanceItem>? = null
  private var query = ""

  init {
    load()
  }

  fun load() {
    // A failed reload leaves allInstances as it was, so a later query change publishes the old
    // list again over the Failed state.
    _instances.value = InstancesState.Loading
    viewModelScope.launch {
      // Domains are made unique and sorted by name, and a null response counts as no instances.
      apiClient.lemmyApiClient
          .fetchInstances(apiClient.account, false)
          .onSuccess { federated ->
            allInstances = federated?.linked.orEmpty().map { InstanceItem(it.domain) }.distinct().sortedBy { it.name }
            publish()
          }
          .onFailure { _instances.value = InstancesState.Failed(it) }
    }
  }

  fun setQuery(query: String) {
    this.query = query
    publish()
  }

  private fun publish() {
    val all = allInstances ?: return
    val query = query.trim()
    // Example: the query " lem " is trimmed to "lem" and keeps any name holding "Lem" in any case,
    // while an empty query keeps every instance.
    _instances.value = InstancesState.Loaded(all.filter { it.name.contains(query, ignoreCase = true) })
  }
}
