package com.quarerix.summit.settings.notifications

import com.quarerix.summit.fdroid.R
import unnamed.NotificationSettingsSection
import unnamed.NotificationSettingsSupplier
import unnamed.SettingItemModel
import unnamed.Transform

/** Notification settings: whether the app checks for new messages, and how often. */
class SettingsNotificationsFragment : Hilt_SettingsNotificationsFragment() {

  lateinit var settings: NotificationSettingsSection

  override fun getScreenTitle(): String = getString(R.string.notifications)

  override fun generateData(): List<SettingItemModel> =
      listOf(
          onOffRow(
              settings.notificationsEnabled,
              NotificationSettingsSupplier(this, 0),
              Transform { preferences.isNotificationsEnabled = it as Boolean },
          ),
          radioRow(settings.checkInterval, NotificationSettingsSupplier(this, 1)) { _, optionId ->
            preferences.notificationsCheckIntervalMs = NotificationSettingsSection.intervalOf(optionId as Int)
          },
      )
}
