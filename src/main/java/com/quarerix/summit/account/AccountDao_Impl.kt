/*
 * Runs the account table's SQL through Room. Reads use performSuspending with a read-only
 * connection and no transaction, and map each row through AccountColumns. Writes take a writable
 * connection inside a transaction. Inserts, updates and deletes go through three entity adapters.
 * The insert and update adapters share bindAll, which fixes the order of parameters 1 to 8 to
 * match both statements' column lists.
 */
package com.quarerix.summit.account

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * Room's implementation of [AccountDao], written out by hand because Room's annotation processor
 * does not run in this build.
 */
class AccountDao_Impl(private val db: RoomDatabase) : AccountDao {

    private val insertAdapter = object : EntityInsertAdapter<Account>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `account` (`id`,`current`,`instance`,`name`,`display_name`," +
                "`jwt`,`default_listing_type`,`default_sort_type`) VALUES (?,?,?,?,?,?,?,?)"

        // Fills all eight placeholders in the column order the INSERT lists.
        override fun bind(statement: SQLiteStatement, entity: Account) {
            bindAll(statement, entity)
        }
    }

    /**
     * OR ABORT stops the statement on a constraint conflict. An entity whose id has no stored row
     * changes nothing.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<Account>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `account` SET `id` = ?,`current` = ?,`instance` = ?,`name` = ?," +
                "`display_name` = ?,`jwt` = ?,`default_listing_type` = ?,`default_sort_type` = ? " +
                "WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Account) {
            bindAll(statement, entity)
            // Parameter 9 is the WHERE id. bindAll already set parameters 1 to 8, so the row keeps
            // its id: for id 5, the value 5 is bound at both 1 and 9.
            statement.bindLong(9, entity.id)
        }
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<Account>() {
        override fun createQuery(): String = "DELETE FROM `account` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Account) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * Reads every row. An empty table gives an empty list, not null.
     */
    override suspend fun getAll(): List<Account> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM account").use { statement ->
                val columns = AccountColumns(statement)
                val result = ArrayList<Account>()
                while (statement.step()) {
                    result.add(columns.read(statement))
                }
                result
            }
        }

    override suspend fun getFirstAccount(): Account? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM account LIMIT 1").use { statement ->
                val columns = AccountColumns(statement)
                // With no ORDER BY, the query does not fix which stored row comes back.
                if (statement.step()) columns.read(statement) else null
            }
        }

    override suspend fun getCurrentAccount(): Account? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM account WHERE current = 1").use { statement ->
                val columns = AccountColumns(statement)
                // Only the first row with current = 1 is read. If no row is flagged, the result is
                // null.
                if (statement.step()) columns.read(statement) else null
            }
        }

    override suspend fun removeCurrent() {
        // step() runs the update once inside a write transaction. Rows already at 0 are not
        // touched.
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE account set current = 0 where current = 1").use { it.step() }
        }
    }

    /**
     * COUNT(*) with no GROUP BY yields one row, so the 0 branch covers only a statement that
     * returns none. The long result is narrowed to Int.
     */
    override suspend fun count(): Int =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM account").use { statement ->
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    override suspend fun insert(account: Account) {
        performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, account) }
    }

    override suspend fun update(account: Account) {
        performSuspending(db, false, true) { connection -> updateAdapter.handle(connection, account) }
    }

    override suspend fun delete(account: Account) {
        performSuspending(db, false, true) { connection -> deleteAdapter.handle(connection, account) }
    }

    private fun bindAll(statement: SQLiteStatement, entity: Account) {
        statement.bindLong(1, entity.id)
        // Booleans are stored as 1 or 0. This matches the current = 1 filters above and the != 0
        // test in read.
        statement.bindLong(2, if (entity.current) 1L else 0L)
        statement.bindText(3, entity.instance)
        statement.bindText(4, entity.name)
        val displayName = entity.displayName
        // display_name is the only column bound as nullable. A null goes in as SQL NULL rather
        // than text.
        if (displayName == null) statement.bindNull(5) else statement.bindText(5, displayName)
        statement.bindText(6, entity.jwt)
        statement.bindLong(7, entity.defaultListingType.toLong())
        statement.bindLong(8, entity.defaultSortType.toLong())
    }

    /** Column positions, looked up by name once per query. */
    private class AccountColumns(statement: SQLiteStatement) {
        /**
         * Throws if the result has no column of this name, so a SELECT * missing a column fails
         * here instead of reading a wrong position.
         */
        val id = getColumnIndexOrThrow(statement, "id")
        val current = getColumnIndexOrThrow(statement, "current")
        val instance = getColumnIndexOrThrow(statement, "instance")
        val name = getColumnIndexOrThrow(statement, "name")
        val displayName = getColumnIndexOrThrow(statement, "display_name")
        val jwt = getColumnIndexOrThrow(statement, "jwt")
        val listingType = getColumnIndexOrThrow(statement, "default_listing_type")
        val sortType = getColumnIndexOrThrow(statement, "default_sort_type")

        /**
         * Reads the row the statement is on, so call it only after step() returned true. Int
         * fields come back as longs and are narrowed with toInt.
         */
        fun read(statement: SQLiteStatement): Account =
            Account(
                statement.getLong(id),
                statement.getLong(current).toInt() != 0,
                statement.getText(instance),
                statement.getText(name),
                if (statement.isNull(displayName)) null else statement.getText(displayName),
                statement.getText(jwt),
                statement.getLong(listingType).toInt(),
                statement.getLong(sortType).toInt(),
            )
    }
}
