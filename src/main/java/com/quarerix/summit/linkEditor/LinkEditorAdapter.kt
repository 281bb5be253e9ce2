package com.quarerix.summit.linkEditor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.KeyValueRow
import unnamed.LinkEditorBinder
import unnamed.ListAdapter2
import unnamed.QueryParam
import unnamed.SingleValueRow
import unnamed.UriAuthority
import unnamed.UriFragment
import unnamed.UriPath
import unnamed.UriScheme

/** The rows of the link editor: one for each part of the link, bound by [LinkEditorBinder]. */
class LinkEditorAdapter(editor: LinkEditorViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  // A row's part changes with each key typed in it: a change payload binds the row again in place,
  // so that its field keeps the focus and the cursor.
  private val adapterHelper =
      ListAdapter2({ a: Any?, b: Any? -> isSameItem(a!!, b!!) }, null, { _: Any?, _: Any? -> true }, 2).apply {
        val single = { inflater: Any?, parent: Any?, attach: Any? ->
          SingleValueRow.inflate(inflater as LayoutInflater, parent as ViewGroup?, attach as Boolean)
        }
        addItemType(UriScheme::class, SingleValueRow::class,
            single, LinkEditorBinder(editor, 4), null, null)
        addItemType(UriAuthority::class, SingleValueRow::class,
            single, LinkEditorBinder(editor, 0), null, null)
        addItemType(UriPath::class, SingleValueRow::class,
            single, LinkEditorBinder(editor, 2), null, null)
        addItemType(QueryParam::class, KeyValueRow::class,
            { inflater: Any?, parent: Any?, attach: Any? ->
              KeyValueRow.inflate(inflater as LayoutInflater, parent as ViewGroup?, attach as Boolean)
            },
            LinkEditorBinder(editor, 3), null, null)
        addItemType(UriFragment::class, SingleValueRow::class,
            single, LinkEditorBinder(editor, 1), null, null)
      }

  fun setItems(parts: List<Any>) {
    adapterHelper.submit(parts, this, null)
  }

  override fun getItemCount(): Int = adapterHelper.itemCount

  override fun getItemViewType(position: Int): Int = adapterHelper.getItemAt(position).viewType

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      adapterHelper.createViewHolder(parent, viewType)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    adapterHelper.bindViewHolder(holder, position)
  }

  companion object {
    /** Rows stand for the same part when they are of one kind (and, for query parameters, one parameter). */
    @JvmStatic
    fun isSameItem(first: Any, second: Any): Boolean =
        if (first is QueryParam && second is QueryParam) first.internalKey == second.internalKey
        else first.javaClass == second.javaClass
  }
}
