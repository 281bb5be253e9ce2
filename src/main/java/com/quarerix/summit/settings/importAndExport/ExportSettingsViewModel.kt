package com.quarerix.summit.settings.importAndExport

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarerix.summit.preferences.AppPreferences
import unnamed.SettingsBackupManager

/** Exports the current settings as a settings code, or as a backup file the user picks. */
class ExportSettingsViewModel(
    private val context: Context,
    private val preferences: AppPreferences,
) : ViewModel() {

  /** The settings as JSON, read when the export starts. */
  val settingsJson: String = SettingsBackupManager.exportSettings(preferences.preferences)

  /** The settings code of [settingsJson]. */
  val settingsCode = MutableLiveData(SettingsBackupManager.encodeSettingsCode(settingsJson))

  /** Whether the last save to a file worked; null before any save. */
  val saveResult = MutableLiveData<Boolean?>(null)

  /** Writes the settings JSON into the document at [uri]. */
  fun saveToFile(uri: Uri) {
    val saved =
        try {
          context.contentResolver.openOutputStream(uri, "wt")?.use {
            it.write(settingsJson.toByteArray(Charsets.UTF_8))
          } != null
        } catch (e: java.io.IOException) {
          false
        }
    saveResult.value = saved
  }
}
