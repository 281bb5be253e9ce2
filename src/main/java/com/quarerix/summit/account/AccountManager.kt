package com.quarerix.summit.account

import android.content.SharedPreferences
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.ComposedPreferences
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.GuestAccount
import unnamed.ICallbackNotifier
import unnamed.Identifiable
import unnamed.PreferencesRepository

/**
 * The accounts signed in on this device and which of them is in use. While no account is current
 * the app browses [PreferencesRepository.guestInstance] as a [GuestAccount].
 *
 * The ids of the stored accounts are also kept in [accountIdsPreferences], the file the
 * notifications manager reads to know whose inboxes to check.
 */
class AccountManager(
    private val accountDao: AccountDao,
    coroutineScopeFactory: ICallbackNotifier,
    private val preferencesRepository: PreferencesRepository,
    private val accountIdsPreferences: SharedPreferences,
    private val preferences: AppPreferences,
) {
    private val coroutineScope = coroutineScopeFactory.create()
    private val mutex = Mutex()

    private val accountsById = ConcurrentHashMap<Long, Account>()

    private val _currentAccount = MutableStateFlow<Identifiable>(guestAccount())

    /** The account in use, or a [GuestAccount] when none is. */
    val currentAccount: StateFlow<Identifiable> = _currentAccount.asStateFlow()

    private val _isReady = MutableStateFlow(false)

    /** True once the stored accounts have been read. */
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    init {
        coroutineScope.launch { refreshAccounts() }
    }

    /** The stored account with this id, from the accounts last read. */
    fun getAccountById(id: Long): Account? = accountsById[id]

    suspend fun getAccounts(): List<Account> = accountDao.getAll()

    /** Stores a newly signed-in account and switches to it. */
    suspend fun addAccountAndSetCurrent(account: Account) {
        mutex.withLock {
            accountDao.removeCurrent()
            accountDao.insert(account.withCurrent(true))
            reload()
        }
    }

    /** Switches to the stored account with [accountId], or to browsing as a guest when null. */
    suspend fun setCurrentAccount(accountId: Long?) {
        mutex.withLock {
            val account = accountId?.let { id -> accountDao.getAll().firstOrNull { it.id == id } }
            accountDao.removeCurrent()
            if (account != null) {
                accountDao.update(account.withCurrent(true))
            }
            reload()
        }
    }

    /** Removes the account. If it was in use, the first remaining account takes its place. */
    suspend fun signOut(account: Account) {
        mutex.withLock {
            val wasCurrent = accountDao.getCurrentAccount()?.id == account.id
            accountDao.delete(account)
            if (wasCurrent) {
                val next = accountDao.getFirstAccount()
                if (next != null) {
                    accountDao.update(next.withCurrent(true))
                }
            }
            reload()
        }
    }

    /** Switches guest browsing to another instance. */
    suspend fun setGuestInstance(instance: String) {
        mutex.withLock {
            preferencesRepository.guestInstance = instance
            reload()
        }
    }

    suspend fun refreshAccounts() {
        mutex.withLock { reload() }
    }

    private suspend fun reload() {
        val accounts = accountDao.getAll()
        accountsById.keys.retainAll(accounts.map { it.id }.toSet())
        for (account in accounts) {
            accountsById[account.id] = account
        }
        accountIdsPreferences
            .edit()
            .putStringSet(KEY_ACCOUNT_IDS, accounts.map { it.id.toString() }.toSet())
            .apply()
        val current = accounts.firstOrNull { it.current }
        // The app reads the settings of the account in use over its own; its settings pages write its own.
        val appSettings = preferencesRepository.preferencesStore.preferences
        preferences.preferences = current?.let {
            ComposedPreferences(preferencesRepository.getOnlyPreferencesForAccount(it), appSettings, appSettings)
        } ?: appSettings
        _currentAccount.value = current ?: guestAccount()
        _isReady.value = true
    }

    /** The guest: browsing the guest instance without an account. */
    fun guestAccount(): GuestAccount =
        GuestAccount(preferencesRepository.guestInstance ?: PreferencesRepository.DEFAULT_INSTANCE)

    private fun Account.withCurrent(current: Boolean): Account =
        Account(id, current, instance, name, displayName, jwt, defaultListingType, defaultSortType)

    companion object {
        const val KEY_ACCOUNT_IDS = "account_ids"
    }
}
