/*
 * Robolectric tests for AccountAwareLemmyClient, wired to a real AccountManager that is backed by
 * an in-memory Room database and preferences, and to a LemmyApiClient over OkHttp with an
 * ApiListenerManager. The first test browses as a guest on the instance set in the manager, then
 * switches to an account whose token the server refuses, and expects the manager to end up on a
 * GuestAccount. The second test stops the server and counts the listener reports made by one
 * retried fetch. Each test instance starts its own LemmyStandIn server, and tearDown stops it and
 * closes the database.
 */
package com.quarerix.summit.api

import android.content.Context
import androidx.room.Room
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.preferences.AppPreferences
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LemmyStandIn
import unnamed.GuestAccount
import unnamed.PreferencesRepository
import unnamed.PreferencesStore
import unnamed.SettingsFactory

/**
 * The client the screens use follows the account in use, or the guest instance the
 * app is told to browse (here the stand-in, "http://127.0.0.1:<port>").
 */
@RunWith(RobolectricTestRunner::class)
class AccountAwareClientTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = LemmyStandIn.start()
    /**
     * Room refuses queries on the main thread unless this is allowed, and these tests call it from
     * runBlocking on the test's main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MainDatabase::class.java).allowMainThreadQueries().build()
    private val store = PreferencesStore(context)
    private val repository = PreferencesRepository(context, AppPreferences(store.preferences), SettingsFactory(), Json, store)
    /**
     * The manager and the repository each get an AppPreferences built over the same
     * store.preferences, so guest-instance and account changes land in one place.
     */
    private val manager = AccountManager(
        db.accountDao(), SettingsFactory(), repository, context.getSharedPreferences("ids", 0), AppPreferences(store.preferences),
    )
    private val listeners = ApiListenerManager()
    /**
     * The client takes its instance and account from the manager, so the instance changes as soon
     * as setGuestInstance or addAccountAndSetCurrent runs.
     */
    private val client = AccountAwareLemmyClient(LemmyApiClient(OkHttpClient(), listeners), manager, SettingsFactory())

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    @Test
    fun guestBrowsesTheInstanceSetting_andARejectedTokenSignsTheAccountOut() = runBlocking {
        manager.setGuestInstance(server.origin())
        assertEquals(server.origin(), client.instance)
        // Either.Right selects the community by name; page 1 and limit 10 leave room for more
        // posts, but the server returns exactly one.
        val posts = client.fetchPosts(Either.Right(LemmyStandIn.COMMUNITY_NAME), SortType.New, ListingType.All, 1, null, 10, true, null, null, null, null)
            .getOrThrow().posts
        assertEquals("Welcome to the stand-in", posts.single().post.name)

        // Account id 7 carries a token the server refuses, which makes the next authenticated call
        // fail.
        manager.addAccountAndSetCurrent(Account(7, true, server.origin(), "alice", null, "expired-token", 0, 0))
        assertTrue(client.fetchMentions(null, 1, 10, true, null, true).exceptionOrNull() is NotAuthenticatedException)
        // Polls for up to 50 × 20 ms = 1 s until the current account becomes a GuestAccount,
        // skipping the delay once it has.
        repeat(50) { if (manager.currentAccount.value !is GuestAccount) delay(20) }
        assertTrue(manager.currentAccount.value is GuestAccount)
    }

    @Test
    fun retryCallsTryAgainWhenTheNetworkFails() = runBlocking {
        manager.setGuestInstance(server.origin())
        var attempts = 0
        // The listener sees every reported result, so the count equals the number of reports made.
        listeners.registerListener { _, _ -> attempts++ }
        server.stop()
        val failure = client.fetchPostWithRetry(Either.Left(1), force = true).exceptionOrNull()
        assertTrue(failure is IOException)
        // One fetchPostWithRetry call against the stopped server is expected to report to the
        // listener three times and then return the IOException.
        assertEquals(3, attempts)
    }
}
