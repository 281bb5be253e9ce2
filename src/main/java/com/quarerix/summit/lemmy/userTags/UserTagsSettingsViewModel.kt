package com.quarerix.summit.lemmy.userTags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.UserTagItem

/** The user tags listed in the settings; the list reloads whenever a tag is added, changed or deleted. */
class UserTagsSettingsViewModel(private val userTagsStore: UserTagsManager) : ViewModel() {

  val userTags = MutableLiveData<List<UserTagItem>>()

  init {
    viewModelScope.launch { userTagsStore.changes.collect { refresh() } }
    refresh()
  }

  fun refresh() {
    viewModelScope.launch { userTags.value = userTagsStore.getAllUserTags().map { UserTagItem(it) } }
  }

  /** Takes the tag off the person [actorId]. */
  fun deleteUserTag(actorId: String) {
    viewModelScope.launch { userTagsStore.deleteUserTag(actorId) }
  }
}
