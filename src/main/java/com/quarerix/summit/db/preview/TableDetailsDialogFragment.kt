/*
 * Shows one table of a database file: its column names and types as a text block, and up to
 * DbPreviewViewModel.MAX_ROWS rows as a list. show puts the file Uri and the table name into the
 * arguments. onViewCreated reads them back, asks this dialog's DbPreviewViewModel to load, and
 * observes columns and rows separately.
 */
package com.quarerix.summit.db.preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.TableDetailsBinding

/** Shows the columns of one table of the inspected database and its first rows. */
class TableDetailsDialogFragment : BaseDialogFragment<TableDetailsBinding>() {

  /**
   * This ViewModel is separate from the one in DbDetailsDialogFragment and is scoped to this
   * dialog, so its columns and rows belong to this table alone.
   */
  private val viewModel: DbPreviewViewModel by viewModels()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = TableDetailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = requireArguments()
    // Both arguments are required, and a dialog built without show fails here.
    @Suppress("DEPRECATION") val databaseUri = args.getParcelable<Uri>(ARG_DATABASE_URI)!!
    val tableName = requireNotNull(args.getString(ARG_TABLE_NAME))
    val b = binding
    b.title.text = tableName
    // Cells are joined with " | ", and a NULL cell prints as null, so a row of 1, NULL and x shows
    // as 1 | null | x.
    val adapter = TextListAdapter<List<String?>>({ row -> row.joinToString(" | ") })
    b.rows.layoutManager = LinearLayoutManager(requireContext())
    b.rows.adapter = adapter
    viewModel.columns.observe(viewLifecycleOwner) { columns ->
      b.columns.text = columns.joinToString("\n") { "${it.name} ${it.type}" }
    }
    viewModel.rows.observe(viewLifecycleOwner) { adapter.setItems(it) }
    // Only the rows value decides whether to load, so a recreated dialog reuses both lists from
    // the ViewModel.
    if (viewModel.rows.value == null) viewModel.loadTable(databaseUri, tableName)
  }

  companion object {
    private const val ARG_DATABASE_URI = "databaseUri"
    private const val ARG_TABLE_NAME = "tableName"

    /** Opens [tableName] of the database file at [databaseUri] over the screen of [fragmentManager]. */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, databaseUri: Uri, tableName: String) {
      TableDetailsDialogFragment()
          .apply { arguments = bundleOf(ARG_DATABASE_URI to databaseUri, ARG_TABLE_NAME to tableName) }
          .show(fragmentManager, "TableDetailsDialogFragment")
    }
  }
}
