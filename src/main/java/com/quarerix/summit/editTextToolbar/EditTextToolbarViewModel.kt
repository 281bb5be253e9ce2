package com.quarerix.summit.editTextToolbar

import androidx.lifecycle.ViewModel
import unnamed.TextFieldToolbarSettings
import unnamed.ToolbarOptionData
import unnamed.ToolbarOptionItem
import unnamed.ToolbarSeparatorItem

/**
 * The rows of the toolbar settings dialog while the user edits them: the toolbar options in
 * toolbar order, each shown or hidden, then the labels switch ([ToolbarSeparatorItem]).
 */
class EditTextToolbarViewModel : ViewModel() {

  /** The rows: [ToolbarOptionItem]s and one [ToolbarSeparatorItem]. */
  var items: List<Any> = emptyList()
    private set

  private var loaded = false

  /** Starts the rows from the stored [settings], once; later calls keep the user's edits. */
  fun loadIfNeeded(settings: TextFieldToolbarSettings) {
    if (loaded) return
    loaded = true
    @Suppress("UNCHECKED_CAST") val options = settings.toolbarOptions as List<TextFieldToolbarOption>
    val hidden = settings.hiddenOptions
    setItems(
        options.map { ToolbarOptionItem(ToolbarOptionData(it, !hidden.contains(it))) } +
            ToolbarSeparatorItem(settings.showLabels))
  }

  /** Shows a hidden option or hides a shown one, in place. */
  fun toggleVisibility(toggled: ToolbarOptionItem) {
    setItems(
        items.map { item ->
          if (item is ToolbarOptionItem && item.data.option == toggled.data.option) {
            ToolbarOptionItem(ToolbarOptionData(toggled.data.option, !toggled.data.visible))
          } else {
            item
          }
        })
  }

  fun setShowLabels(enabled: Boolean) {
    setItems(items.map { if (it is ToolbarSeparatorItem) ToolbarSeparatorItem(enabled) else it })
  }

  /** Moves the row at [from] to [to]; the labels row stays last. */
  fun move(from: Int, to: Int) {
    if (items.getOrNull(from) !is ToolbarOptionItem || items.getOrNull(to) !is ToolbarOptionItem) return
    val list = items.toMutableList()
    list.add(to, list.removeAt(from))
    setItems(list)
  }

  /** The settings the rows describe: a custom toolbar in the rows' order. */
  fun toSettings(): TextFieldToolbarSettings {
    val options = items.filterIsInstance<ToolbarOptionItem>()
    return TextFieldToolbarSettings(
        true,
        options.map { it.data.option },
        options.filter { !it.data.visible }.map { it.data.option },
        items.filterIsInstance<ToolbarSeparatorItem>().firstOrNull()?.enabled ?: false,
    )
  }

  private fun setItems(list: List<Any>) {
    items = list
  }
}
