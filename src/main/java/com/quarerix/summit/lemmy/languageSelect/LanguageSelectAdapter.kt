package com.quarerix.summit.lemmy.languageSelect

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.dto.lemmy.Language

/**
 * The rows of the language dialog: one check box per language whose name holds [query] (any
 * case), checked when its id is in [selectedIds]. Ticking a row adds or removes its id and tells
 * [onSelectionChanged].
 */
class LanguageSelectAdapter(
    @JvmField val languages: List<Language>,
    selected: IntArray,
    private val onSelectionChanged: (LanguageSelectAdapter) -> Unit,
) : RecyclerView.Adapter<LanguageSelectAdapter.ViewHolder>() {

  class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

  @JvmField val selectedIds: MutableSet<Int> = selected.toMutableSet()

  @JvmField var query: String = ""

  private var items: List<Language> = languages

  /** Lists anew the languages that match [query]; [onRefreshed] runs once the rows are set. */
  @JvmOverloads
  fun refreshItems(onRefreshed: Runnable? = null) {
    items = languages.filter { it.name.contains(query, ignoreCase = true) }
    notifyDataSetChanged()
    onRefreshed?.run()
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val checkBox = CheckBox(parent.context)
    checkBox.layoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return ViewHolder(checkBox)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val language = items[position]
    holder.checkBox.setOnCheckedChangeListener(null)
    holder.checkBox.text = language.name
    holder.checkBox.isChecked = language.id in selectedIds
    holder.checkBox.setOnCheckedChangeListener { _, checked ->
      if (checked) selectedIds.add(language.id) else selectedIds.remove(language.id)
      onSelectionChanged(this)
    }
  }
}
