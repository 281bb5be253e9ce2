/*
 * Shows a single radio row for the inbox item style, built from the item that the injected
 * settings data helper holds.
 */
package com.quarerix.summit.settings.inbox

import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsDataHelper
import unnamed.InboxPreferenceSupplier
import unnamed.SettingItemModel
import unnamed.SettingsInboxCallback

/** Inbox settings. */
class SettingsInboxFragment : Hilt_SettingsInboxFragment() {

  lateinit var settingsDataHelper: SettingsDataHelper

  override fun getScreenTitle(): String = getString(R.string.inbox)

  override fun generateData(): List<SettingItemModel> =
      listOf(
          radioRow(settingsDataHelper.inboxItemStyle, InboxPreferenceSupplier(this, 1), SettingsInboxCallback(this, 0)),
      )
}
