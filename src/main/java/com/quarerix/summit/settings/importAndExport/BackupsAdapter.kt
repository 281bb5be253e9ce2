/*
 * Binds backup records to setting-style rows. Each row's title is the file's last-modified time as
 * a medium date plus a time, both in the device's date and time formats, and its subtitle is the
 * file name. The caller assigns items and then calls refresh, because assigning the list alone
 * does not redraw the rows.
 */
package com.quarerix.summit.settings.importAndExport

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import unnamed.BackupInfo
import unnamed.SettingTextValueBinding

/**
 * Lists settings backups, each by the time it was made; a tap hands the backup to [onSelected],
 * a long press to [onLongPress].
 */
class BackupsAdapter(
    private val context: Context,
    private val onSelected: (BackupInfo) -> Unit,
    private val onLongPress: ((BackupInfo) -> Unit)? = null,
) : RecyclerView.Adapter<BackupsAdapter.ViewHolder>() {

  class ViewHolder(val binding: SettingTextValueBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Replaced as a whole by the caller. No change notice is sent until refresh runs.
   */
  var items: List<BackupInfo> = emptyList()

  fun refresh() {
    /**
     * Rebinds every row, because the adapter keeps no record of which entries changed.
     */
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      ViewHolder(SettingTextValueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val backup = items[position]
    val b = holder.binding
    // File.lastModified returns zero for a file that is missing or unreadable, so such a row's
    // title shows the start of the epoch.
    val modified = Date(backup.file.lastModified())
    b.icon.visibility = View.GONE
    b.title.text =
        DateFormat.getMediumDateFormat(context).format(modified) + " " +
            DateFormat.getTimeFormat(context).format(modified)
    b.desc.text = backup.file.name
    b.value.visibility = View.GONE
    b.root.setOnClickListener { onSelected(backup) }
    b.root.setOnLongClickListener {
      onLongPress?.invoke(backup)
      // Returns true only when a long-press handler exists. Only then is the press consumed;
      // otherwise it falls through to normal handling.
      onLongPress != null
    }
  }
}
