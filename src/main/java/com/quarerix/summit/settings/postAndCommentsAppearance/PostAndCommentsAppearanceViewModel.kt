package com.quarerix.summit.settings.postAndCommentsAppearance

import androidx.lifecycle.ViewModel
import com.quarerix.summit.preferences.AppPreferences
import unnamed.PostAndCommentsUiConfig

/** The post and comments appearance page's state: [config], the look of the post page, which [updateConfig] stores. */
class PostAndCommentsAppearanceViewModel(private val preferences: AppPreferences) : ViewModel() {

  var config: PostAndCommentsUiConfig = preferences.postAndCommentsUiConfig
    private set

  fun updateConfig(config: PostAndCommentsUiConfig) {
    this.config = config
    preferences.postAndCommentsUiConfig = config
  }
}
