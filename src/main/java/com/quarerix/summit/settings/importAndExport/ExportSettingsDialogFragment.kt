/*
 * Dialog that shows the settings code from its view model and offers three actions: copy the code,
 * save the settings JSON to a document the user picks, or close. The save goes through an
 * activity-result launcher that is registered when the fragment is constructed. The picked URI is
 * handed to the view model. Its saveResult LiveData is observed so that each outcome shows one
 * toast, after which the value is reset to null.
 */
package com.quarerix.summit.settings.importAndExport

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.BackupIntentContract
import unnamed.ExportSettingsBinding

/** Shows the settings code of the current settings; it can be copied or saved as a file. */
class ExportSettingsDialogFragment : Hilt_ExportSettingsDialogFragment() {

  val viewModel: ExportSettingsViewModel by viewModels()

  /**
   * Registered as a field initializer, so registration happens before the fragment is created, as
   * the result API requires. A cancelled picker yields null, and nothing is written.
   */
  private val saveFileLauncher: ActivityResultLauncher<String> =
      registerForActivityResult(BackupIntentContract("application/json")) { uri ->
        if (uri != null) viewModel.saveToFile(uri)
      }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ExportSettingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    // Observers are bound to the view lifecycle, so a recreated view subscribes again and the old
    // view is not kept.
    viewModel.settingsCode.observe(viewLifecycleOwner) { b.settingsCode.text = it }
    viewModel.saveResult.observe(viewLifecycleOwner) { saved ->
      if (saved != null) {
        Toast.makeText(
                requireContext(),
                if (saved) R.string.settings_saved_to_file else R.string.error_saving_file,
                Toast.LENGTH_SHORT,
            )
            .show()
        // Reset to null after the toast. A later re-observation, for example after the view is
        // recreated, then delivers null and does not show the same message again.
        viewModel.saveResult.value = null
      }
    }
    b.copyButton.setOnClickListener {
      val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      // Copies the code the view model computed when it was created, so settings changed since
      // then are not reflected.
      clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.settings_code), viewModel.settingsCode.value))
      Toast.makeText(requireContext(), R.string.settings_code_copied, Toast.LENGTH_SHORT).show()
    }
    b.saveToFileButton.setOnClickListener {
      // Locale.US keeps the digits ASCII whatever the device locale. The name has minute
      // precision, so two saves within the same minute suggest the same file name.
      val date = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.US).format(Date())
      saveFileLauncher.launch("summit_settings_$date.json")
    }
    b.closeButton.setOnClickListener { dismiss() }
  }
}
