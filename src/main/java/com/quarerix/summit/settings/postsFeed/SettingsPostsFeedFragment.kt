package com.quarerix.summit.settings.postsFeed

import android.os.Bundle
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.PostListSettingsSection
import com.quarerix.summit.util.appComponent
import unnamed.SettingItemModel
import unnamed.SettingsPostsFeedCallback
import unnamed.Transform

/** Post list settings: the two stored options of the posts feed. */
class SettingsPostsFeedFragment : Hilt_SettingsPostsFeedFragment() {

  lateinit var settings: PostListSettingsSection

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The app's own values, which the page writes, not those the account in use keeps over them.
    preferences = appComponent().preferencesRepositoryProvider.get().getForAccount(null)
  }

  override fun getScreenTitle(): String = getString(R.string.post_list)

  override fun generateData(): List<SettingItemModel> =
      listOf(
          onOffRow(
              settings.postsFeedPreference,
              SettingsPostsFeedCallback(this, 0),
              Transform { preferences.postsFeedPreference = it as Boolean },
          ),
          onOffRow(
              settings.postsFeedValue,
              SettingsPostsFeedCallback(this, 1),
              Transform { preferences.postsFeedValue = it as Boolean },
          ),
      )
}
