/*
 * Checks AccountManager against an in-memory Room database and the app's preferences under
 * Robolectric. It covers which account is current as accounts are added, switched and signed out,
 * that choosing the guest keeps stored accounts, and that settings read through AppPreferences
 * follow the account in use. setUp builds a fresh database and repository before each test, and
 * tearDown closes the database. manager() wires a manager to these and to the "account_ids@"
 * preferences, where it records the ids of stored accounts.
 */
package com.quarerix.summit.account

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.BaseTheme
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.GuestAccount
import unnamed.PreferencesRepository
import unnamed.PreferencesStore
import unnamed.SettingsFactory

/** Accounts kept on the device, the current account and switching between them. */
@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var db: MainDatabase
    private lateinit var repository: PreferencesRepository

    @Before
    fun setUp() {
        // Each test starts from an empty database, so counts such as the number of current rows
        // start at zero.
        db = Room.inMemoryDatabaseBuilder(context, MainDatabase::class.java).build()
        val store = PreferencesStore(context)
        repository = PreferencesRepository(context, AppPreferences(store.preferences), SettingsFactory(), Json, store)
    }

    @After
    fun tearDown() {
        db.close()
    }

    private fun manager() =
        AccountManager(
            db.accountDao(),
            SettingsFactory(),
            repository,
            context.getSharedPreferences("account_ids@", 0),
            AppPreferences(PreferencesStore(context).preferences),
        )

    /**
     * An account whose name and token carry its id: id 2 gives user2 and jwt2. The other arguments
     * stay fixed.
     */
    private fun account(id: Long, instance: String) = Account(id, false, instance, "user$id", null, "jwt$id", 0, 0)

    @Test
    fun guestUntilAnAccountIsAdded_thenSwitchingAndSigningOut() = runBlocking {
        // Set before refreshAccounts, so the guest reported afterwards browses this instance
        // rather than the default.
        repository.guestInstance = "example.test"
        val manager = manager()
        manager.refreshAccounts()
        assertEquals(GuestAccount("example.test"), manager.currentAccount.value)

        manager.addAccountAndSetCurrent(account(1, "a.test"))
        manager.addAccountAndSetCurrent(account(2, "b.test"))
        // The account added last becomes current, and exactly one stored row is marked current.
        assertEquals(2L, manager.currentAccount.value.id)
        assertEquals(1, db.accountDao().getAll().count { it.current })

        manager.setCurrentAccount(1)
        assertEquals(1L, manager.currentAccount.value.id)
        assertEquals("a.test", manager.getAccountById(1)!!.instance)
        // Ids are kept as strings, one for each account added.
        assertEquals(
            setOf("1", "2"),
            context.getSharedPreferences("account_ids@", 0).getStringSet(AccountManager.KEY_ACCOUNT_IDS, null),
        )

        // Signing out of the account in use hands over to a remaining one.
        manager.signOut(manager.getAccountById(1)!!)
        // Signing out of account 1 while it is current leaves account 2 current and removes row 1.
        assertEquals(2L, manager.currentAccount.value.id)
        assertNull(manager.getAccountById(1))

        manager.signOut(manager.getAccountById(2)!!)
        // With no account left, the manager falls back to a guest and the table is empty.
        assertTrue(manager.currentAccount.value is GuestAccount)
        assertEquals(0, db.accountDao().count())
    }

    @Test
    fun switchingToGuestKeepsTheAccounts() = runBlocking {
        val manager = manager()
        manager.addAccountAndSetCurrent(account(5, "c.test"))
        // null selects the guest. No guest instance was set in this test, so it uses
        // PreferencesRepository.DEFAULT_INSTANCE.
        manager.setCurrentAccount(null)
        assertEquals(GuestAccount(PreferencesRepository.DEFAULT_INSTANCE), manager.currentAccount.value)
        // No stored row is current, yet the account row stays.
        assertNull(db.accountDao().getCurrentAccount())
        assertEquals(1, db.accountDao().count())
    }

    @Test
    fun theAppReadsTheSettingsOfTheAccountInUse() = runBlocking {
        val appSettings = AppPreferences(PreferencesStore(context).preferences)
        val manager = AccountManager(db.accountDao(), SettingsFactory(), repository, context.getSharedPreferences("account_ids@", 0), appSettings)
        val alice = account(1, "a.test")
        // The account's own theme is written before the account is added, so adding it must make
        // AppPreferences read Light.
        repository.getForAccount(alice).baseTheme = BaseTheme.Light
        manager.addAccountAndSetCurrent(alice)
        assertEquals(BaseTheme.Light, appSettings.baseTheme)

        // The app's settings pages still change the app's own value, which a guest reads.
        appSettings.baseTheme = BaseTheme.UseSystem
        // While the account is in use, the write goes to the app's own value, so reading still
        // gives the account's Light.
        assertEquals(BaseTheme.Light, appSettings.baseTheme)
        manager.setCurrentAccount(null)
        // Choosing the guest brings back the value written meanwhile.
        assertEquals(BaseTheme.UseSystem, appSettings.baseTheme)
    }
}
