/*
 * Full-screen dialog that runs an import through the state LiveData of ImportSettingsViewModel.
 * Text that is typed or pasted is sent as a DecodeInputString state. A file picked in the content
 * picker and a device backup picked in a second dialog are passed to readFile and readBackup. A
 * single observer renders each state. The preview fills an inner adapter whose switches write
 * included or excluded keys back to the view model. A completed import copies the stored toolbar
 * settings into the live toolbar manager. A backup path in the arguments starts a read only while
 * the state is NotStarted.
 */
package com.quarerix.summit.settings.importAndExport

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.writingComponent
import java.io.File
import unnamed.BackupInfo
import unnamed.BackupsDialogBinding
import unnamed.ImportSettingItemBinding
import unnamed.ImportSettingsBinding
import unnamed.SettingsBackupManager

/**
 * Imports settings from a settings code, a file or a backup kept on the device. What the source
 * holds is listed first; each key can be left out before importing. Opened with [ARG_BACKUP_PATH],
 * it starts with that backup.
 */
class ImportSettingsDialogFragment : Hilt_ImportSettingsDialogFragment() {

  /**
   * Held by the fragment's view model store, so the state and the excluded keys survive a
   * rotation.
   */
  val viewModel: ImportSettingsViewModel by viewModels()

  /**
   * Assigned in inject during attach. Reading it before onAttach throws
   * UninitializedPropertyAccessException.
   */
  lateinit var settingsBackupManager: SettingsBackupManager

  /** Titles of the settings, by the keys they store; filled from the settings pages. */
  var settingTitles: Map<String, String> = emptyMap()

  val openFileLauncher: ActivityResultLauncher<String> =
      registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.readFile(uri)
      }

  private val previewAdapter = PreviewAdapter()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ImportSettingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Set in onStart, once the dialog window exists, so that the dialog fills the screen.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.recyclerView.adapter = previewAdapter

    b.decodeButton.setOnClickListener {
      val text = b.settingsCodeEditText.text
      // Blank or whitespace-only input puts an error on the field and leaves the state unchanged.
      if (text.isNullOrBlank()) {
        b.settingsCodeInputLayout.error = getString(R.string.settings_code_missing)
      } else {
        b.settingsCodeInputLayout.error = null
        // Only sets the state. The observer below is what calls decodeInput.
        viewModel.state.value = ImportSettingsViewModel.State.DecodeInputString(text.toString())
      }
    }
    b.pasteButton.setOnClickListener {
      val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      // Uses the first clip item coerced to text. An empty or absent clip clears the field.
      b.settingsCodeEditText.setText(clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(requireContext()))
    }
    b.openFileButton.setOnClickListener { openFileLauncher.launch("*/*") }
    b.chooseBackupButton.setOnClickListener { showBackups() }
    b.cancelButton.setOnClickListener { dismiss() }
    // Imports with the preview and exclusions the view model currently holds. The button is
    // enabled only in the preview state.
    b.importButton.setOnClickListener { viewModel.importSettings() }

    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is ImportSettingsViewModel.State.NotStarted -> {
          b.importButton.isEnabled = false
          b.statusText.visibility = View.GONE
        }
        is ImportSettingsViewModel.State.DecodeInputString -> viewModel.decodeInput(state.input)
        is ImportSettingsViewModel.State.PreviewSettings -> {
          previewAdapter.preview = state.preview
          b.importButton.isEnabled = true
          // The count covers every key in the preview, including keys switched off.
          showStatus(getString(R.string.settings_in_backup, state.preview.keyToValue.size))
        }
        is ImportSettingsViewModel.State.ImportSettingsCompleted -> {
          // Stays disabled until a new preview enables it again.
          b.importButton.isEnabled = false
          // The editors' formatting toolbar (kept by its manager) is the one imported.
          val component = appComponent()
          // Copies the freshly stored toolbar settings into the manager's live value, so a toolbar
          // already on screen takes on the imported values.
          component.writingComponent().textFieldToolbarManager.settings.value =
              component.appPreferencesProvider.get().textFieldToolbarSettings
          showStatus(
              if (state.skippedKeys.isEmpty()) {
                getString(R.string.settings_imported)
              } else {
                // joinToString separates with a comma and a space, so skipped keys a and b appear
                // as "a, b".
                getString(R.string.settings_imported_with_skipped, state.skippedKeys.joinToString())
              },
          )
        }
        is ImportSettingsViewModel.State.Error -> {
          b.importButton.isEnabled = false
          showStatus(state.message)
        }
      }
    }

    // Read again by a new view model (the process ended), not after a rotation.
    val backupPath = arguments?.getString(ARG_BACKUP_PATH)
    // Any state other than NotStarted means a read already ran or the user moved on, so the
    // argument is ignored.
    if (viewModel.state.value == ImportSettingsViewModel.State.NotStarted && backupPath != null) {
      viewModel.readBackup(BackupInfo(File(backupPath)))
    }
  }

  private fun showStatus(text: String) {
    binding.statusText.visibility = View.VISIBLE
    binding.statusText.text = text
  }

  /** Lists the backups kept on the device; the one picked is read for import. */
  private fun showBackups() {
    val context = requireContext()
    val backupsBinding = BackupsDialogBinding.inflate(LayoutInflater.from(context), null, false)
    val dialog = Dialog(context)
    // Newest first by modification time. Files with equal times keep the order getBackupFiles
    // returned.
    val backups = settingsBackupManager.getBackupFiles().sortedByDescending { it.file.lastModified() }
    val adapter =
        BackupsAdapter(context, { backup ->
          viewModel.readBackup(backup)
          dialog.dismiss()
        })
    adapter.items = backups
    // Needed because assigning items alone does not redraw the list.
    adapter.refresh()
    backupsBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    backupsBinding.recyclerView.adapter = adapter
    if (backups.isEmpty()) {
      // An empty list shows the no-backups message instead of rows.
      backupsBinding.loadingView.showErrorText(R.string.no_backups)
    } else {
      backupsBinding.loadingView.hideAll()
    }
    backupsBinding.toolbar.title = getString(R.string.choose_a_backup)
    backupsBinding.toolbar.setNavigationIcon(R.drawable.settings_ic_close)
    backupsBinding.toolbar.setNavigationOnClickListener { dialog.dismiss() }
    dialog.setContentView(backupsBinding.root)
    dialog.show()
    // Sized after show so that the backup picker also fills the screen.
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  /** The keys of the previewed settings, each with its value and a switch to keep it. */
  inner class PreviewAdapter : RecyclerView.Adapter<PreviewAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ImportSettingItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each new preview rebuilds the key list in the map's iteration order and redraws every row. A
     * null preview empties the list.
     */
    var preview: SettingsDataPreview? = null
      set(value) {
        field = value
        keys = value?.keyToValue?.keys?.toList() ?: emptyList()
        notifyDataSetChanged()
      }

    private var keys: List<String> = emptyList()

    override fun getItemCount(): Int = keys.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ImportSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val key = keys[position]
      val preview = preview ?: return
      val b = holder.binding
      // Falls back to the raw key when the settings pages give no title for it.
      b.settingTitle.text = settingTitles[key] ?: key
      b.settingKey.text = key
      b.settingValue.text =
          getString(R.string.setting_value_and_type, preview.keyToValue[key], preview.keyToType[key])
      b.icon.setImageResource(R.drawable.outline_settings_applications_24)
      // The old listener is removed first, so that setting isChecked on a recycled row does not
      // report a change for the key it now shows.
      b.settingSwitch.setOnCheckedChangeListener(null)
      // Rows read the view model's excluded keys, so each switch shows the saved choice after
      // scrolling or a rotation.
      b.settingSwitch.isChecked = key !in viewModel.excludedKeys
      b.settingSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setKeyIncluded(key, checked) }
      b.remove.setOnClickListener {
        viewModel.setKeyIncluded(key, false)
        // Rebinding the row turns its switch off to match the key that was just excluded.
        notifyItemChanged(holder.bindingAdapterPosition)
      }
    }
  }

  companion object {
    /**
     * Path of a backup file to read when the dialog opens. It is read in onViewCreated.
     */
    const val ARG_BACKUP_PATH = "backup_path"
  }
}
