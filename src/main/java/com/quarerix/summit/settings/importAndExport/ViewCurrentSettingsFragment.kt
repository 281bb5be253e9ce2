/*
 * Builds its list from a fresh export of the stored preferences, previewed the way a backup is, so
 * each row carries a key, its value as text and its kind. The table rows come from a view model
 * scoped to this fragment that loads the tables of main.db once; a ConcatAdapter appends them
 * after the settings. A confirmed reset arrives through the alert launcher's result listener,
 * which removes the key, refreshes the formatting toolbar's settings and rebuilds the list.
 */
package com.quarerix.summit.settings.importAndExport

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.db.preview.DbPreviewViewModel
import com.quarerix.summit.db.preview.TableDetailsDialogFragment
import com.quarerix.summit.db.preview.TableSummary
import com.quarerix.summit.db.preview.TextListAdapter
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.ComposedPreferences
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.writingComponent
import unnamed.ImportSettingItemBinding
import unnamed.SettingsBackupManager
import unnamed.SettingsListBinding
import unnamed.ViewCurrentSettingsHandler

/**
 * Every stored setting with its value. A tap shows the setting in full; its reset button removes
 * the stored value (the setting goes back to its default) once the user confirms. Below the
 * settings, the tables of the app's database: a tap opens a table's columns and rows.
 */
class ViewCurrentSettingsFragment : Hilt_ViewCurrentSettingsFragment<SettingsListBinding>() {

  lateinit var preferences: AppPreferences

  /**
   * Its results are read by the listener set in onViewCreated, which is tied to the view's
   * lifecycle.
   */
  @JvmField val resetAlertLauncher = AlertLauncher("reset_setting", { childFragmentManager })

  /**
   * It is created with the fragment, not with the view, so onDestroyView detaches it.
   */
  private val adapter = Adapter()

  /**
   * Scoped to the fragment, so tables already loaded survive a recreated view and are not loaded
   * again.
   */
  private val dbPreview: DbPreviewViewModel by viewModels()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    b.toolbar.title = getString(R.string.view_current_settings)
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    b.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    // The same URI goes to the loader and to each table's details dialog, so both read one file.
    val mainDb = Uri.fromFile(requireContext().getDatabasePath("main.db"))
    val tables = TextListAdapter<TableSummary>(
        { getString(R.string.table_with_row_count, it.table.tableName, it.rowCount) }) {
          TableDetailsDialogFragment.show(childFragmentManager, mainDb, it.table.tableName)
        }
    b.recyclerView.adapter = ConcatAdapter(adapter, tables)
    dbPreview.tables.observe(viewLifecycleOwner) { tables.setItems(it) }
    // Loads only while no list has been published yet.
    if (dbPreview.tables.value == null) dbPreview.loadTables(mainDb, null)
    resetAlertLauncher.setOnResultListener(viewLifecycleOwner) { bundle ->
      val result = BundleCompat.getParcelable(bundle, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java)
      val key = result?.extras?.getString("key")
      // A cancelled dialog, a missing result or a result without the key extra changes nothing.
      if (result != null && result.isPositive() && key != null) {
        // commit, unlike apply, finishes the write before returning, so the reload below reads the
        // store without the key.
        preferences.preferences.edit().remove(key).commit()
        // The list shows the account in use's own values too, which its own file keeps.
        (preferences.preferences as? ComposedPreferences)?.own?.edit()?.remove(key)?.commit()
        // The editors' formatting toolbar (kept by its manager) is the one stored now.
        appComponent().writingComponent().textFieldToolbarManager.settings.value = preferences.textFieldToolbarSettings
        reload()
      }
    }
    reload()
  }

  override fun onDestroyView() {
    // The adapter outlives this view; clearing it here drops its link to the RecyclerView that is
    // being destroyed.
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  private fun reload() {
    // Reading through export and preview shows each value as a backup would hold it.
    val preview = SettingsBackupManager.preview(SettingsBackupManager.exportSettings(preferences.preferences))
    adapter.setData(preview)
  }

  private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var preview: SettingsDataPreview? = null
    private var keys: List<String> = emptyList()

    fun setData(preview: SettingsDataPreview) {
      this.preview = preview
      // The backup's own version entry is not a setting.
      keys = preview.keyToValue.keys.filter { it != SettingsBackupManager.VERSION_KEY }.sorted()
      // The key list is replaced whole, so every row is bound again; keys b, a, c come out as a,
      // b, c.
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = keys.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val binding = ImportSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      // The binding is kept in the item view's tag, which onBindViewHolder reads back.
      return object : RecyclerView.ViewHolder(binding.root) {}.also { it.itemView.tag = binding }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val b = holder.itemView.tag as ImportSettingItemBinding
      val key = keys[position]
      // Rows exist only after setData, since keys stays empty until then, so preview is always set
      // here.
      val preview = preview!!
      val value = preview.keyToValue[key] ?: ""
      b.settingTitle.text = key
      b.settingKey.text = preview.keyToType[key] ?: "?"
      // Views are recycled, so each bind sets visibility again: the value is shown and the switch
      // hidden.
      b.settingValue.visibility = View.VISIBLE
      b.settingValue.text = value
      b.settingSwitch.visibility = View.GONE
      b.remove.contentDescription = getString(R.string.reset)
      b.root.setOnClickListener { ViewCurrentSettingsHandler(this@ViewCurrentSettingsFragment, 1).invoke(key, preview) }
      b.remove.setOnClickListener {
        ViewCurrentSettingsHandler(this@ViewCurrentSettingsFragment, 0).invoke(CurrentSettingItem(key, value), key)
      }
    }
  }
}
