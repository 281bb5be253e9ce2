package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.SettingsItemList
import unnamed.SettingsPage

/** The settings of the logging screen: what the app logs on this device. */
class DataSettingsSection(context: Context) : SettingsPage {

  @JvmField
  val loggingEnabled =
      OnOffSettingItem(
          null,
          context.getString(R.string.enable_logging),
          context.getString(R.string.enable_logging_desc),
          listOf("isLoggingEnabled"),
      )

  override fun getItems(): List<*> = listOf(SettingsItemList::class)
}
