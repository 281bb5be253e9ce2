/*
 * Binds Entry rows into an item layout, hides its switch and shows either an unblock button or an
 * unblocking label. Replacing entries redraws every row, and a tap reports the row's position to
 * onUnblock.
 */
package com.quarerix.summit.settings.webSettings.blockList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import unnamed.ImportSettingItemBinding

/**
 * Rows of a block list: each blocked entry's name and where it is from, with a button that
 * unblocks it; an entry being unblocked shows so and has no button.
 */
class BlockedEntriesAdapter(
    private val onUnblock: (Int) -> Unit,
) : RecyclerView.Adapter<BlockedEntriesAdapter.ViewHolder>() {

  class Entry(val title: String, val subtitle: String, val isRemoving: Boolean)

  class ViewHolder(val binding: ImportSettingItemBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Every assignment redraws all rows, because the setter cannot tell what changed.
   */
  var entries: List<Entry> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun getItemCount(): Int = entries.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      ViewHolder(ImportSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val entry = entries[position]
    val b = holder.binding
    b.icon.setImageResource(R.drawable.baseline_block_24)
    b.settingTitle.text = entry.title
    b.settingKey.text = entry.subtitle
    b.settingSwitch.visibility = View.GONE
    if (entry.isRemoving) {
      b.settingValue.visibility = View.VISIBLE
      b.settingValue.setText(R.string.unblocking)
      b.remove.visibility = View.GONE
    } else {
      b.settingValue.visibility = View.GONE
      b.remove.visibility = View.VISIBLE
      b.remove.contentDescription = b.root.context.getString(R.string.unblock)
      // Reads the position when tapped, not when bound, so a row moved since binding reports where
      // it is now; a detached row gives -1.
      b.remove.setOnClickListener { onUnblock(holder.bindingAdapterPosition) }
    }
  }
}
