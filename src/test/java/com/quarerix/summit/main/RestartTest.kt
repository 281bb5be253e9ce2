package com.quarerix.summit.main

import com.quarerix.summit.account.Account
import com.quarerix.summit.db.MainDatabase
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DaggerAppComponent
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/**
 * The graph hands one shared instance of each app-wide manager, and what the app stores
 * (the account in use, a preference) is there again when the app starts anew on the same files.
 */
@RunWith(RobolectricTestRunner::class)
class RestartTest {

    @Test
    fun storedAccountAndPreferenceAreReadBackAfterARestart() {
        // Nothing listens there: the feed's loads fail at once, without leaving the machine.
        PreferencesStore(RuntimeEnvironment.getApplication()).preferences.edit()
            .putString(PreferencesRepository.KEY_GUEST_INSTANCE, "http://127.0.0.1:9")
            .commit()
        val activity = launchMainActivity()
        waitUntil { activity.viewModel.ready.value == true }
        val component = (activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
        // One instance of each, for every screen that asks.
        assertSame(component.accountManagerProvider.get(), component.accountManagerProvider.get())
        assertSame(component.mainDatabaseProvider.get(), component.mainDatabaseProvider.get())
        assertSame(component.appPreferencesProvider.get(), component.appPreferencesProvider.get())

        val account = Account(7, false, "http://127.0.0.1:9", "alice", null, "token", 0, 0)
        runBlocking { component.accountManagerProvider.get().addAccountAndSetCurrent(account) }
        component.appPreferencesProvider.get().animationLevel = 0

        // The process ends: its database is closed, and a new graph is built over the same files.
        MainDatabase.instance?.close()
        MainDatabase.instance = null
        val restarted = DaggerAppComponent.create(RuntimeEnvironment.getApplication())
        val accountManager = restarted.accountManagerProvider.get()
        waitUntil { accountManager.isReady.value }

        assertEquals(7L, accountManager.currentAccount.value.id)
        assertEquals("http://127.0.0.1:9", (accountManager.currentAccount.value as Account).instance)
        assertEquals(0, restarted.appPreferencesProvider.get().animationLevel)
    }
}
