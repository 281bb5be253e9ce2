package com.quarerix.summit.account

/**
 * The accounts signed in on this device (table `account`). At most one row is flagged current.
 */
interface AccountDao {
    suspend fun getAll(): List<Account>

    /** Any one account, or null when none is stored. */
    suspend fun getFirstAccount(): Account?

    suspend fun getCurrentAccount(): Account?

    /** Clears the current flag on every row. */
    suspend fun removeCurrent()

    suspend fun count(): Int

    /** Inserts the account, replacing a stored row with the same id. */
    suspend fun insert(account: Account)

    suspend fun update(account: Account)

    suspend fun delete(account: Account)
}
