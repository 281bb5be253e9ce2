package com.quarerix.summit.db.raw

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * A database file opened read-only for the database inspector, outside Room, so any table of it
 * (including ones Room does not know) can be listed and read.
 */
class RawDatabase(file: File) : AutoCloseable {
  private val database: SQLiteDatabase =
      SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)

  /** Runs [sql] with [args] bound to its "?" placeholders; the caller closes the cursor. */
  fun query(sql: String, args: Array<String>): Cursor = database.rawQuery(sql, args)

  override fun close() {
    database.close()
  }
}
