package com.quarerix.summit.db.preview

import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.db.raw.ColumnInfo
import com.quarerix.summit.db.raw.RawDatabase
import com.quarerix.summit.db.raw.TableInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DatabaseMetadataLoader

/** A table of the inspected database with the number of rows it holds. */
data class TableSummary(@JvmField val table: TableInfo, @JvmField val rowCount: Long)

/**
 * Reads a database file (the app's main.db or an exported backup) for the database inspector: its
 * tables with their row counts, and the columns and rows of one table.
 */
class DbPreviewViewModel : ViewModel() {

  private val _tables = MutableLiveData<List<TableSummary>>()
  val tables: LiveData<List<TableSummary>> = _tables

  private val _rows = MutableLiveData<List<List<String?>>>()
  val rows: LiveData<List<List<String?>>> = _rows

  private val _columns = MutableLiveData<List<ColumnInfo>>()
  val columns: LiveData<List<ColumnInfo>> = _columns

  /** Lists the tables of [databaseUri]; a comma-joined [tableNames] keeps only the tables it names. */
  fun loadTables(databaseUri: Uri, tableNames: String?) {
    val wanted = tableNames?.split(',')?.map { it.trim() }?.toSet()
    viewModelScope.launch(Dispatchers.IO) {
      RawDatabase(File(requireNotNull(databaseUri.path))).use { db ->
        @Suppress("UNCHECKED_CAST")
        val names = DatabaseMetadataLoader(db, 0).get() as List<String>
        _tables.postValue(
            names
                .filter { wanted == null || it in wanted }
                .map { TableSummary(TableInfo(it, readColumns(db, it)), countRows(db, it)) })
      }
    }
  }

  /** Reads the columns and the first [MAX_ROWS] rows of [tableName] in [databaseUri]. */
  fun loadTable(databaseUri: Uri, tableName: String) {
    viewModelScope.launch(Dispatchers.IO) {
      RawDatabase(File(requireNotNull(databaseUri.path))).use { db ->
        _columns.postValue(readColumns(db, tableName))
        val result = ArrayList<List<String?>>()
        db.query("SELECT * FROM ${quote(tableName)} LIMIT ?", arrayOf(MAX_ROWS.toString())).use { c ->
          while (c.moveToNext()) {
            // A BLOB cell, which a cursor can't read as text, shows its size.
            result.add((0 until c.columnCount).map { i ->
              if (c.getType(i) == Cursor.FIELD_TYPE_BLOB) "<${c.getBlob(i).size} bytes>" else c.getString(i)
            })
          }
        }
        _rows.postValue(result)
      }
    }
  }

  private fun readColumns(db: RawDatabase, tableName: String): List<ColumnInfo> =
      db.query(
              "SELECT name, type, \"notnull\", dflt_value, pk, hidden FROM pragma_table_xinfo(?)",
              arrayOf(tableName))
          .use { c ->
            val columns = ArrayList<ColumnInfo>()
            while (c.moveToNext()) {
              columns.add(
                  ColumnInfo(
                      c.getString(0),
                      c.getString(1),
                      c.getInt(2) != 0,
                      c.getString(3),
                      c.getInt(4) != 0,
                      c.getInt(5) != 0))
            }
            columns
          }

  private fun countRows(db: RawDatabase, tableName: String): Long =
      db.query("SELECT COUNT(*) FROM ${quote(tableName)}", arrayOf()).use { c ->
        if (c.moveToNext()) c.getLong(0) else 0L
      }

  companion object {
    const val MAX_ROWS = 100

    /** A table name (read from sqlite_master) as a quoted SQL identifier. */
    private fun quote(name: String): String = "\"" + name.replace("\"", "\"\"") + "\""
  }
}
