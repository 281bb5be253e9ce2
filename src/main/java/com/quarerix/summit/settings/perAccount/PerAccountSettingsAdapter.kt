package com.quarerix.summit.settings.perAccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import unnamed.AccountSettingEntry
import unnamed.ImportSettingItemBinding
import unnamed.ManageSettingsHeaderBinding
import unnamed.PerAccountSettingsBinder

/**
 * The list of the manage settings screen: a header, then one row per setting the account
 * overrides; a row's remove button passes its entry to [onRemoveClick].
 */
class PerAccountSettingsAdapter(
    @JvmField val context: Context,
    val onRemoveClick: (AccountSettingEntry) -> Unit,
) : RecyclerView.Adapter<PerAccountSettingsAdapter.ViewHolder>() {

  class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  private var entries: List<AccountSettingEntry> = emptyList()

  fun setData(entries: List<AccountSettingEntry>) {
    this.entries = entries
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = entries.size + 1

  override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_SETTING

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return ViewHolder(
        if (viewType == TYPE_HEADER) {
          ManageSettingsHeaderBinding.inflate(inflater, parent, false)
        } else {
          // A row is removed, not switched: the layout's switch is the import list's.
          ImportSettingItemBinding.inflate(inflater, parent, false).apply { settingSwitch.visibility = View.GONE }
        },
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (position == 0) {
      PerAccountSettingsBinder(this, 1).invoke(null, holder.binding, holder)
    } else {
      PerAccountSettingsBinder(this, 0).invoke(entries[position - 1], holder.binding, holder)
    }
  }

  companion object {
    private const val TYPE_HEADER = 0
    private const val TYPE_SETTING = 1
  }
}
