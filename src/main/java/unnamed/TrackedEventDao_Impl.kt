/*
 * Stores and reads tracked events in the tracking_events table through Room's connection API.
 * insert binds an entry's five fields into a prepared INSERT, and getAll maps every row back into
 * a TrackedEventEntry; count and deleteAll each run a single statement. Every call goes through
 * performSuspending, whose two flags run reads read-only outside a transaction and writes inside
 * one.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quarerix.summit.localTracking.TrackedAction

/**
 * Room's implementation of [TrackedEventDao], written out by hand because Room's annotation
 * processor does not run in this build. Actions are stored by their names.
 */
class TrackedEventDao_Impl(private val db: RoomDatabase) : TrackedEventDao {

    private val insertAdapter = object : EntityInsertAdapter<TrackedEventEntry>() {
        // nullif turns an id of 0 into NULL, so the database picks the id. Any other id is written
        // as given. OR ABORT makes a conflicting row fail the insert instead of replacing the
        // existing one.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `tracking_events` (`id`,`userId`,`ts`,`event_action`,`event`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TrackedEventEntry) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.accountId)
            statement.bindLong(3, entity.ts)
            // The action is stored by its enum name, which getAll turns back into a constant with
            // valueOf.
            statement.bindText(4, entity.action.name)
            statement.bindBlob(5, entity.data)
        }
    }

    override suspend fun getAll(): List<TrackedEventEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM tracking_events").use { statement ->
                val id = getColumnIndexOrThrow(statement, "id")
                val userId = getColumnIndexOrThrow(statement, "userId")
                val ts = getColumnIndexOrThrow(statement, "ts")
                val action = getColumnIndexOrThrow(statement, "event_action")
                val event = getColumnIndexOrThrow(statement, "event")
                val result = ArrayList<TrackedEventEntry>()
                // A stored name that matches no TrackedAction constant makes valueOf throw
                // IllegalArgumentException, which ends the whole read rather than skipping that
                // row.
                while (statement.step()) {
                    result.add(
                        TrackedEventEntry(
                            statement.getLong(id),
                            statement.getLong(userId),
                            statement.getLong(ts),
                            TrackedAction.valueOf(statement.getText(action)),
                            statement.getBlob(event),
                        ),
                    )
                }
                result
            }
        }

    override suspend fun insert(entry: TrackedEventEntry) {
        performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, entry) }
    }

    /**
     * Returns 0 if the query yields no row; the Long count is narrowed to Int.
     */
    override suspend fun count(): Int =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(id) FROM tracking_events").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    override suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM tracking_events").use { it.step() }
        }
    }
}
