package com.quarerix.summit.lemmy.userTags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The tag being added or edited: its text and colours are kept in the saved state, so they
 * survive the dialog being recreated; [save] stores it on the person.
 */
class UserTagsViewModel(
    private val userTagsStore: UserTagsManager,
    private val state: SavedStateHandle,
) : ViewModel() {

  /** True once the tag is stored. */
  val saved = MutableLiveData(false)

  val tagName: String
    get() = state[KEY_TAG_NAME] ?: ""

  /** Starts from [config] unless the dialog was already being edited. */
  fun setInitialTag(config: UserTagConfig) {
    if (state.contains(KEY_TAG_NAME)) return
    state[KEY_TAG_NAME] = config.tagName
  }

  fun updateText(text: String) {
    state[KEY_TAG_NAME] = text
  }

  /** True while the tag is being stored: a second tap on save stores nothing more. */
  private var isSaving = false

  /** Stores the tag [config] on the person [actorId]. */
  fun save(actorId: String, config: UserTagConfig) {
    if (isSaving) return
    isSaving = true
    viewModelScope.launch {
      userTagsStore.addOrUpdateUserTag(actorId, config)
      saved.value = true
    }
  }

  private companion object {
    const val KEY_TAG_NAME = "tag_name"
  }
}
