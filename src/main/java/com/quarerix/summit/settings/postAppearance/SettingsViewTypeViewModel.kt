package com.quarerix.summit.settings.postAppearance

import androidx.lifecycle.ViewModel
import com.quarerix.summit.preferences.AppPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.PostInListUiConfig

/**
 * The post appearance page's state: [config], the look of posts in lists of the current view type
 * ([AppPreferences.postViewType]), which [updateConfig] changes and stores.
 */
class SettingsViewTypeViewModel(@JvmField val preferences: AppPreferences) : ViewModel() {

  @JvmField var config: PostInListUiConfig = preferences.getPostInListUiConfig(preferences.postViewType)

  /** Fires once the look was reset to the view type's defaults. */
  @JvmField val resetEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  fun updateConfig(config: PostInListUiConfig) {
    this.config = config
    preferences.setPostInListUiConfig(preferences.postViewType, config)
  }
}
