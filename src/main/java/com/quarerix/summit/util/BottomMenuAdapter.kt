package com.quarerix.summit.util

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.databinding.ItemGenericHeaderBinding
import com.quarerix.summit.fdroid.R
import kotlin.jvm.functions.Function1
import unnamed.ContextUtils
import unnamed.ListAdapter2
import unnamed.ListItemBinder
import unnamed.MenuItemBinding
import unnamed.MenuItemData
import unnamed.MenuItemEntry
import unnamed.MenuItemWithSwitchBinding
import unnamed.MenuSwitchEntry
import unnamed.MenuSwitchItemData
import unnamed.Transform

/**
 * The rows of a [unnamed.BottomMenu]: its title (when set) above the menu's items, in the order
 * they were added. A tapped row is handed to [onItemClickListener].
 */
class BottomMenuAdapter(@JvmField val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /** A menu's title row. */
  data class TitleItem(val title: String)

  /** The menu's items: [MenuItemData] and [MenuSwitchItemData] rows, in the order added. */
  @JvmField val items: MutableList<Any> = ArrayList()

  /** Loads the images of rows led by a person's or community's image; null shows none. */
  @JvmField var avatarHelper: AvatarHelper? = null

  @JvmField var title: String? = null

  /** The id of the row shown as chosen (bold, in the checked colour, with a done mark). */
  @JvmField var selectedId: Int? = null

  /** When set, only the items it returns true for are shown. */
  @JvmField var filter: Function1<Any, Boolean>? = null

  @JvmField var behavior: BottomSheetBehavior<*>? = null

  /** Gets the [MenuItemData] (or [MenuSwitchItemData]) of a tapped row. */
  @JvmField var onItemClickListener: Transform? = null

  @JvmField val textColor: Int = ContextUtils.getColorFromAttribute(context, R.attr.colorOnSurface)

  /** The colour of rows of style 1 (actions that destroy something). */
  @JvmField val highlightTextColor: Int = ContextUtils.getColorFromAttribute(context, R.attr.colorError)

  @JvmField val checkedTextColor: Int = ContextUtils.getColorFromAttribute(context, R.attr.colorPrimary)

  private val adapterHelper =
      ListAdapter2({ a: Any, b: Any -> sameRow(a, b) }, null, null, 6).apply {
        addItemType(
            TitleItem::class,
            ItemGenericHeaderBinding::class,
            { inflater: Any, parent: Any, attach: Any ->
              ItemGenericHeaderBinding.inflate(inflater as android.view.LayoutInflater, parent as ViewGroup, attach as Boolean)
            },
            { item: Any, binding: Any, _: Any ->
              (binding as ItemGenericHeaderBinding).root.text = (item as TitleItem).title
            },
            null,
            null,
        )
        addItemType(
            MenuItemEntry::class,
            MenuItemBinding::class,
            { inflater: Any, parent: Any, attach: Any ->
              MenuItemBinding.inflate(inflater as android.view.LayoutInflater, parent as ViewGroup, attach as Boolean)
            },
            ListItemBinder(this@BottomMenuAdapter, 0),
            { binding: Any -> (binding as MenuItemBinding).icon.let { it.setTag(R.id.icon_tint, it.imageTintList) } },
            null,
        )
        addItemType(
            MenuSwitchEntry::class,
            MenuItemWithSwitchBinding::class,
            { inflater: Any, parent: Any, attach: Any ->
              MenuItemWithSwitchBinding.inflate(inflater as android.view.LayoutInflater, parent as ViewGroup, attach as Boolean)
            },
            ListItemBinder(this@BottomMenuAdapter, 1),
            { binding: Any -> (binding as MenuItemWithSwitchBinding).icon.let { it.setTag(R.id.icon_tint, it.imageTintList) } },
            null,
        )
      }

  /** Sets what gets the item of a tapped row. */
  fun setCallback(callback: Transform) {
    onItemClickListener = callback
  }

  /** Shows the title and the items (those [filter] keeps) as they are now. */
  fun refresh() {
    val rows = ArrayList<Any>()
    title?.let { rows.add(TitleItem(it)) }
    for (item in items) {
      if (filter?.invoke(item) == false) continue
      when (item) {
        is MenuItemData -> rows.add(MenuItemEntry(item))
        is MenuSwitchItemData -> rows.add(MenuSwitchEntry(item))
      }
    }
    adapterHelper.submit(rows, this, null)
  }

  /** A menu's rows are built when its list gets the adapter, from what the menu set by then. */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    refresh()
  }

  override fun getItemCount(): Int = adapterHelper.getCount()

  override fun getItemViewType(position: Int): Int = adapterHelper.getItem(position).viewType

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      adapterHelper.create(parent, viewType)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    adapterHelper.bind(holder, position)
  }

  private companion object {
    fun sameRow(a: Any, b: Any): Boolean =
        when {
          a is MenuItemEntry && b is MenuItemEntry -> a.item.id == b.item.id
          a is MenuSwitchEntry && b is MenuSwitchEntry -> a.item.id == b.item.id
          else -> a == b
        }
  }
}
