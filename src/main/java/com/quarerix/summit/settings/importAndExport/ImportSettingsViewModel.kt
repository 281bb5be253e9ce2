package com.quarerix.summit.settings.importAndExport

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.AppPreferences
import java.io.IOException
import org.json.JSONObject
import unnamed.BackupInfo
import unnamed.SettingsBackupManager

/**
 * Imports settings: reads them from a settings code, a file or a backup kept on the device, shows
 * what they hold, and writes the keys the user keeps. A backup of the current settings is made
 * first, so an import can be undone from the list of backups.
 */
class ImportSettingsViewModel(
    private val context: Context,
    private val preferences: AppPreferences,
    private val handle: SavedStateHandle,
) : ViewModel() {

  sealed class State {
    object NotStarted : State()

    /** The user asked to read [input], a settings code or a backup's JSON. */
    data class DecodeInputString(val input: String) : State()

    data class PreviewSettings(val preview: SettingsDataPreview) : State()

    /** The import is done; [skippedKeys] could not be imported. */
    data class ImportSettingsCompleted(val skippedKeys: List<String>) : State()

    data class Error(val message: String) : State()
  }

  val backupManager = SettingsBackupManager(context)

  val state = MutableLiveData<State>(State.NotStarted)

  /** The keys of the preview the user chose not to import. */
  val excludedKeys: MutableSet<String> =
      handle.get<ArrayList<String>>(KEY_EXCLUDED)?.toMutableSet() ?: mutableSetOf()

  fun decodeInput(input: String) {
    state.value =
        try {
          State.PreviewSettings(
              SettingsBackupManager.preview(SettingsBackupManager.decodeSettingsInput(input)),
          )
        } catch (e: IllegalArgumentException) {
          State.Error(context.getString(R.string.error_invalid_settings_code))
        }
  }

  fun readFile(uri: Uri) {
    try {
      val text =
          context.contentResolver.openInputStream(uri)?.use { SettingsBackupManager.readFully(it) }
      if (text == null) {
        state.value = State.Error(context.getString(R.string.error_reading_file))
      } else {
        decodeInput(text)
      }
    } catch (e: IOException) {
      state.value = State.Error(context.getString(R.string.error_reading_file))
    }
  }

  fun readBackup(backup: BackupInfo) {
    try {
      decodeInput(backupManager.readBackup(backup))
    } catch (e: IOException) {
      state.value = State.Error(context.getString(R.string.error_reading_file))
    }
  }

  fun setKeyIncluded(key: String, included: Boolean) {
    if (included) excludedKeys.remove(key) else excludedKeys.add(key)
    handle[KEY_EXCLUDED] = ArrayList(excludedKeys)
  }

  /** Backs up the current settings, then imports the previewed keys the user kept. */
  fun importSettings() {
    val preview = (state.value as? State.PreviewSettings)?.preview ?: return
    val keys = SettingsBackupManager.allKeys(preview).filter { it !in excludedKeys }
    try {
      // Restored, the backup undoes the import: it removes again the keys imported that none stored.
      val backup = JSONObject(SettingsBackupManager.exportSettings(preferences.preferences))
      val known = SettingsBackupManager.knownKeys(preferences)
      keys.filterNot { backup.has(it) || preferences.preferences.contains(it) || it !in known }.forEach { backup.put(it, JSONObject.NULL) }
      backupManager.saveBackup(backup.toString())
    } catch (e: IOException) {
      state.value = State.Error(context.getString(R.string.error_backing_up_settings))
      return
    }
    state.value =
        State.ImportSettingsCompleted(SettingsBackupManager.importSettings(preferences, preview, keys))
  }

  companion object {
    private const val KEY_EXCLUDED = "excluded_keys"
  }
}
