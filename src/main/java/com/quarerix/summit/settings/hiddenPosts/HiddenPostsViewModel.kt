package com.quarerix.summit.settings.hiddenPosts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.hidePosts.HidePostsManager
import kotlinx.coroutines.launch
import unnamed.HiddenPostKey

/** The hidden posts, the last hidden first. */
class HiddenPostsViewModel(private val hidePostsStore: HidePostsManager) : ViewModel() {

  val hiddenPosts = MutableLiveData<List<HiddenPostKey>>()

  init {
    refresh()
  }

  fun refresh() {
    viewModelScope.launch { hiddenPosts.value = hidePostsStore.getHiddenPosts() }
  }

  /** Shows the post hidden under the row id [id] again. */
  suspend fun unhidePost(id: Long) {
    hidePostsStore.removeHiddenPost(id)
    hiddenPosts.value = hidePostsStore.getHiddenPosts()
  }
}
