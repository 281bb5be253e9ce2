package com.quarerix.summit.api

import android.content.Context
import androidx.room.Room
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.cache.CachePolicy
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.preferences.AppPreferences
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LemmyStandIn
import unnamed.ClientFactory
import unnamed.PreferencesRepository
import unnamed.PreferencesStore
import unnamed.SettingsFactory

/** The HTTP clients: the account's token on the browser-like client, cache policy on the app's API client. */
@RunWith(RobolectricTestRunner::class)
class ClientFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = LemmyStandIn.start()
    /**
     * allowMainThreadQueries lets the account manager use the database from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MainDatabase::class.java).allowMainThreadQueries().build()
    private val store = PreferencesStore(context)
    private val preferences = AppPreferences(store.preferences)
    private val manager = AccountManager(
        db.accountDao(), SettingsFactory(), PreferencesRepository(context, preferences, SettingsFactory(), Json, store),
        context.getSharedPreferences("ids", 0), preferences,
    )
    private val factory = ClientFactory(context, preferences, manager)

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    /**
     * This builds a client for the given purpose and calls the unread-count endpoint without any
     * token of its own. The status code shows whether the client attached a token: 200 means it
     * did, 401 means it did not.
     */
    private fun unreadCountStatus(purpose: ClientFactory.Purpose): Int =
        factory.createClient("test-$purpose", context.cacheDir, purpose)
            .newCall(Request.Builder().url("${server.origin()}/api/v3/user/unread_count").build())
            .execute().use { it.code }

    @Test
    fun browserLikeClientCarriesTheTokenToTheAccountsInstanceOnly() = runBlocking {
        // The interceptor matches the request's host against the account's instance.
        manager.addAccountAndSetCurrent(Account(1, true, "127.0.0.1", "alice", null, server.state.tokenFor("alice"), 0, 0))
        assertEquals(200, unreadCountStatus(ClientFactory.Purpose.BrowserLike))
        // Even with the same current account, the unauthenticated variant sends no token.
        assertEquals(401, unreadCountStatus(ClientFactory.Purpose.BrowserLikeUnauthed))

        // The token is still alice's valid one, so the 401 can only come from the account's
        // instance, elsewhere.example, not matching the request host 127.0.0.1.
        manager.addAccountAndSetCurrent(Account(2, true, "elsewhere.example", "bob", null, server.state.tokenFor("alice"), 0, 0))
        assertEquals(401, unreadCountStatus(ClientFactory.Purpose.BrowserLike))
    }

    @Test
    fun theAppsApiClientAsksForAnswersAsStaleAsThePolicyAllows() {
        val app = PostsAppDriver()
        try {
            app.start()
            // The policy is changed after the app starts, so the client's header reflects the
            // preference at the time of the request, not at build time.
            app.component().appPreferencesProvider.get().cachePolicy = CachePolicy.Aggressive
            // The client that the app's graph hands to each LemmyApiClient.
            val client = app.component().apiClientConfigProvider.get()
            // The header is read from the response's request, which carries any headers that
            // interceptors added. 1800 seconds is 30 × 60.
            val sent = client.newCall(Request.Builder().url("${app.standIn.origin()}/api/v3/site").build()).execute()
                .use { it.request.header("Cache-Control") }
            // Aggressive: half an hour (the first commit's maxStale(30, MINUTES)).
            assertEquals("max-stale=1800", sent)
        } finally {
            app.stop()
        }
    }

    @Test
    fun anAnswerStoredForOneAccountIsNotServedToAnother() {
        val app = PostsAppDriver()
        try {
            app.start()
            val client = app.component().apiClientConfigProvider.get()
            // This sends the same site request with a different bearer token each time and returns
            // the user name the server put in my_user.
            fun signedInOnSite(user: String): String =
                client.newCall(
                    Request.Builder().url("${app.standIn.origin()}/api/v3/site")
                        .header("Authorization", "Bearer " + app.standIn.state.tokenFor(user)).build())
                    .execute().use { Json.parseToJsonElement(it.body!!.string()) }
                    .let { it.jsonObject["my_user"]!!.jsonObject["local_user_view"]!!.jsonObject["person"]!!.jsonObject["name"]!!.jsonPrimitive.content }
            assertEquals(LemmyStandIn.USER_NAME, signedInOnSite(LemmyStandIn.USER_NAME))
            // The second call has the same URL as the first. Getting admin's name rather than
            // alice's shows that the answer stored for the first token was not reused.
            assertEquals(LemmyStandIn.ADMIN_NAME, signedInOnSite(LemmyStandIn.ADMIN_NAME))
        } finally {
            app.stop()
        }
    }
}
