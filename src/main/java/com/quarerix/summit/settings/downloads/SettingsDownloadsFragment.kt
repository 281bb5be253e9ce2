package com.quarerix.summit.settings.downloads

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quarerix.summit.fdroid.R
import kotlinx.coroutines.CoroutineScope
import unnamed.DownloadFolderHelper
import unnamed.DownloadPathSupplier
import unnamed.DownloadSettingsSection
import unnamed.SettingItemModel
import unnamed.Transform

/**
 * Downloads settings: the folder saved files go to (picked with the system folder picker, or the
 * app's own downloads folder when none is picked) and the download option.
 */
class SettingsDownloadsFragment : Hilt_SettingsDownloadsFragment() {

  lateinit var downloadFolderHelper: DownloadFolderHelper

  private lateinit var settings: DownloadSettingsSection

  private lateinit var openDocumentTreeLauncher: ActivityResultLauncher<Uri?>

  @Suppress("UNCHECKED_CAST")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    openDocumentTreeLauncher =
        registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree(),
            DocumentTreeCallback(this) as ActivityResultCallback<Uri?>,
        )
  }

  override fun getScreenTitle(): String = getString(R.string.downloads)

  override fun generateData(): List<SettingItemModel> {
    if (!::settings.isInitialized) settings = DownloadSettingsSection(requireContext())
    return listOf(
        textRow(
            settings.downloadDirectory,
            settings.downloadDirectory.title,
            settings.downloadDirectory.description,
            DownloadPathSupplier(this, 0),
            Transform { openDocumentTreeLauncher.launch(null) },
        ),
        basicRow(
            settings.resetDownloadDirectory,
            Transform {
              preferences.downloadDirectory = null
              refresh()
            },
            enabled = preferences.downloadDirectory != null,
        ),
        onOffRow(
            settings.downloadOption,
            DownloadPathSupplier(this, 1),
            Transform { preferences.downloadOption = it as Boolean },
        ),
    )
  }

  /** The work run once the user picked [uri] as the download folder: keep access to it and store it. */
  fun folderChosen(uri: Uri): suspend CoroutineScope.() -> Unit = {
    downloadFolderHelper.keepAccess(uri)
    preferences.downloadDirectory = uri.toString()
    refresh()
  }
}
