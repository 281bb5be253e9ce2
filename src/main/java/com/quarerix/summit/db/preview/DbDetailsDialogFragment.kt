/*
 * Shows the tables of a database file named in the navigation arguments, one line each with its
 * row count. The tables are read through this fragment's own DbPreviewViewModel on an IO thread. A
 * TextListAdapter fed by the tables LiveData shows them, and tapping a line opens that table's
 * detail dialog.
 */
package com.quarerix.summit.db.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.DbDetailsBinding
import unnamed.DbDetailsDialogFragmentArgs

/**
 * The database inspector: lists the tables of a database file with their row counts; a table opens
 * its columns and rows in [TableDetailsDialogFragment].
 */
class DbDetailsDialogFragment : BaseDialogFragment<DbDetailsBinding>() {

  /**
   * The arguments are parsed on first read, in onViewCreated; requireArguments throws if the
   * fragment has no bundle.
   */
  @JvmField
  val argsLazy: Lazy<DbDetailsDialogFragmentArgs> = lazy {
    DbDetailsDialogFragmentArgs.fromBundle(requireArguments())
  }

  private val viewModel: DbPreviewViewModel by viewModels()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DbDetailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = argsLazy.value
    val b = binding
    // Without a title the file name is shown, for example main.db for a path ending in /main.db.
    b.title.text = args.title ?: args.databaseUri.lastPathSegment
    val adapter = TextListAdapter<TableSummary>(
        { getString(R.string.table_with_row_count, it.table.tableName, it.rowCount) }) {
          // The dialog opens through childFragmentManager, so it belongs to this dialog.
          TableDetailsDialogFragment.show(childFragmentManager, args.databaseUri, it.table.tableName)
        }
    b.tables.layoutManager = LinearLayoutManager(requireContext())
    b.tables.adapter = adapter
    viewModel.tables.observe(viewLifecycleOwner) { adapter.setItems(it) }
    // Tables load only when none are held yet. After a configuration change the ViewModel keeps
    // its list, and the observer above delivers it again without reopening the file.
    if (viewModel.tables.value == null) {
      viewModel.loadTables(args.databaseUri, args.tableNames)
    }
  }
}

/** A list of one-line texts; [onClick] (if given) runs when a line is tapped. */
internal class TextListAdapter<T>(
    private val text: (T) -> CharSequence,
    private val onClick: ((T) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var items: List<T> = emptyList()

  /**
   * Replaces the whole list and redraws every line; there is no per-item diffing.
   */
  fun setItems(newItems: List<T>) {
    items = newItems
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      object : RecyclerView.ViewHolder(
          LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    (holder.itemView as TextView).text = text(item)
    // The listener is set on every bind, so a recycled line never keeps the click of the item it
    // showed before.
    holder.itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
  }
}
