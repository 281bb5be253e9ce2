/*
 * Runs the people search behind the person picker and publishes its outcome as a PeopleState.
 * setQuery trims and stores the query, then calls search. search cancels any running request, and
 * either publishes an empty list for a blank query or sets Loading and launches a user search.
 * That search ends in Loaded or Failed.
 */
package com.quarerix.summit.lemmy.personPicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.api.dto.lemmy.SortType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The people of the instance in use whose name holds the query typed in the person picker. */
class PersonPickerViewModel(private val apiClient: AccountAwareLemmyClient) : ViewModel() {

  sealed interface PeopleState {
    data object Loading : PeopleState

    data class Failed(val error: Throwable) : PeopleState

    data class Loaded(val people: List<Person>) : PeopleState
  }

  /**
   * Starts as an empty Loaded list, so the picker shows no spinner before anything is typed.
   */
  private val _people = MutableLiveData<PeopleState>(PeopleState.Loaded(emptyList()))
  val people: LiveData<PeopleState> = _people

  private var searchJob: Job? = null
  private var query = ""

  /** Searches the people named like [query]; a blank query lists nobody. */
  fun setQuery(query: String) {
    this.query = query.trim()
    search()
  }

  fun search() {
    searchJob?.cancel()
    // A blank query clears the list without calling the server.
    val query = query
    if (query.isEmpty()) {
      _people.value = PeopleState.Loaded(emptyList())
      return
    }
    _people.value = PeopleState.Loading
    searchJob =
        viewModelScope.launch {
          apiClient.lemmyApiClient
              .search(
                  apiClient.account, query, SearchType.Users, SortType.TopAll, ListingType.All,
                  1, SEARCH_LIMIT, null, null, false)
              .onSuccess { response -> _people.value = PeopleState.Loaded(response.users.map { it.person }) }
              .onFailure { _people.value = PeopleState.Failed(it) }
        }
  }

  /** The instance of [person]: the host of its actor id. */
  fun instanceOf(person: Person): String = person.actorId.substringAfter("://").substringBefore('/')

  companion object {
    // Each search asks for page 1 only, so at most this many people show.
    const val SEARCH_LIMIT = 20
  }
}
