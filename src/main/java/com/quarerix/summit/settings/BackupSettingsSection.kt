package com.quarerix.summit.settings

import android.content.Context
import com.quarerix.summit.fdroid.R
import unnamed.ImportExportSettingsSection
import unnamed.SettingsPage

/** The rows of the screen of backups kept on this device. */
class BackupSettingsSection(context: Context) : SettingsPage {

  @JvmField
  val backupsDescription =
      DescriptionSettingItem(SettingItem.nextId(), "", context.getString(R.string.internal_backups_desc))

  override fun getItems(): List<*> = listOf(ImportExportSettingsSection::class)
}
