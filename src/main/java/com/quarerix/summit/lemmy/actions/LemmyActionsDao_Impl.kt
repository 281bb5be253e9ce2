/*
 * Stores and reads queued LemmyAction rows in the lemmy_actions table through Room. Every query
 * runs inside performSuspending: the two selects as read-only work, insert and delete as writes in
 * a transaction. Both selects pass their prepared statement to readAll, which turns each row into
 * a LemmyAction, while insert goes through insertAdapter. ActionInfo and LemmyActionFailureReason
 * are kept as JSON text made by json, so rows must be read back with a Json set up the same way as
 * the one that wrote them.
 */
package com.quarerix.summit.lemmy.actions

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.json.Json
import unnamed.LemmyAction

/**
 * Room's implementation of [LemmyActionsDao], written out by hand because Room's annotation
 * processor does not run in this build. The action and the failure reason are stored as JSON in
 * [json], the status by its name.
 */
class LemmyActionsDao_Impl(private val db: RoomDatabase, private val json: Json) : LemmyActionsDao {

  private val insertAdapter =
      object : EntityInsertAdapter<LemmyAction>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new row id. Any other id
        // makes OR REPLACE overwrite the row that has that id.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `lemmy_actions` (`id`,`ts`,`cts`,`info`,`fts`,`error`,`seen`,`cots`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        // The bind indexes 1 to 9 follow the column order in createQuery, so a new column has to
        // be added in both places. A null field binds SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: LemmyAction) {
          statement.bindLong(1, entity.id)
          statement.bindLong(2, entity.ts)
          statement.bindLong(3, entity.cts)
          val info = entity.info?.let { json.encodeToString(ActionInfo.serializer(), it) }
          if (info == null) statement.bindNull(4) else statement.bindText(4, info)
          entity.fts.let { if (it == null) statement.bindNull(5) else statement.bindLong(5, it) }
          val error = entity.error?.let { json.encodeToString(LemmyActionFailureReason.serializer(), it) }
          if (error == null) statement.bindNull(6) else statement.bindText(6, error)
          // seen is stored as 1 or 0, and readAll reads any nonzero value back as true.
          entity.seen.let { if (it == null) statement.bindNull(7) else statement.bindLong(7, if (it) 1L else 0L) }
          entity.cots.let { if (it == null) statement.bindNull(8) else statement.bindLong(8, it) }
          // status is stored by its enum name, so renaming an ActionStatus constant makes
          // ActionStatus.valueOf throw when readAll meets older rows.
          entity.status.let { if (it == null) statement.bindNull(9) else statement.bindText(9, it.name) }
        }
      }

  /**
   * Column indexes are looked up by name, so the order of SELECT * does not matter. A missing
   * column throws, and a query with no rows gives an empty list.
   */
  private fun readAll(statement: SQLiteStatement): List<LemmyAction> {
    val id = getColumnIndexOrThrow(statement, "id")
    val ts = getColumnIndexOrThrow(statement, "ts")
    val cts = getColumnIndexOrThrow(statement, "cts")
    val info = getColumnIndexOrThrow(statement, "info")
    val fts = getColumnIndexOrThrow(statement, "fts")
    val error = getColumnIndexOrThrow(statement, "error")
    val seen = getColumnIndexOrThrow(statement, "seen")
    val cots = getColumnIndexOrThrow(statement, "cots")
    val status = getColumnIndexOrThrow(statement, "status")
    val result = ArrayList<LemmyAction>()
    while (statement.step()) {
      result.add(
          LemmyAction(
              statement.getLong(id),
              statement.getLong(ts),
              statement.getLong(cts),
              if (statement.isNull(info)) null
              else json.decodeFromString(ActionInfo.serializer(), statement.getText(info)),
              if (statement.isNull(fts)) null else statement.getLong(fts),
              if (statement.isNull(error)) null
              else json.decodeFromString(LemmyActionFailureReason.serializer(), statement.getText(error)),
              if (statement.isNull(seen)) null else statement.getLong(seen) != 0L,
              if (statement.isNull(cots)) null else statement.getLong(cots),
              if (statement.isNull(status)) null else ActionStatus.valueOf(statement.getText(status)),
          ),
      )
    }
    return result
  }

  /**
   * Rows with the highest cts come first. Between rows with equal cts, the higher id comes first.
   */
  override suspend fun getAll(): List<LemmyAction> =
      performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT * FROM lemmy_actions ORDER BY cts DESC, id DESC").use { readAll(it) }
      }

  override suspend fun getById(id: Long): LemmyAction? =
      performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT * FROM lemmy_actions WHERE id = ?").use {
          it.bindLong(1, id)
          // When no row has this id, the result is null.
          readAll(it).firstOrNull()
        }
      }

  override suspend fun insert(action: LemmyAction): Long =
      performSuspending(db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, action) }

  override suspend fun delete(id: Long) {
    performSuspending(db, false, true) { connection ->
      connection.prepare("DELETE FROM lemmy_actions WHERE id = ?").use {
        it.bindLong(1, id)
        // step runs the delete. An id with no row deletes nothing and raises no error.
        it.step()
      }
    }
  }
}
