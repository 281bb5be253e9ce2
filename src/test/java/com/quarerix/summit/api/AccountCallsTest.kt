/*
 * Tests of the LemmyApiClient account calls against the server of a StandInFixture, which is
 * closed after each test. Registration is followed by a login whose account token carries the
 * later settings and site calls. A password change makes the old token fail with
 * NotAuthenticatedException while the returned token works. A separate bare HttpServer records the
 * login body, to check the field name the two-factor code is sent under.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.Register
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.api.dto.lemmy.SortType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Account calls, and the token that later calls must carry. */
class AccountCallsTest {
    private val fixture = StandInFixture()
    private val client = fixture.client

    @After
    fun tearDown() = fixture.close()

    @Test
    fun registerThenSettingsAreSavedWithTheToken() = runBlocking {
        val response = client.register(Register("bob_new", "long-password-1", "long-password-1")).getOrThrow()
        // fixture.login returns an account holding a fresh token, and every later call in this
        // test is made with it.
        val bob = fixture.login("bob_new", "long-password-1")
        assertEquals(response.jwt != null, true)

        // The saved bio and default sort are read back from fetchSite's myUser view, which shows
        // that the write took effect for this token.
        client.saveUserSettings(bob, SaveUserSettings(bio = "hi", defaultSortType = SortType.New)).getOrThrow()
        val me = client.fetchSite(bob, true).getOrThrow().myUser!!.localUserView
        assertEquals("hi", me.person.bio)
        assertEquals(SortType.New, me.localUser.defaultSortType)
    }

    @Test
    fun changedPasswordRetiresTheOldToken() = runBlocking {
        val alice = fixture.alice()
        // changePassword returns the new token; the alice account still holds the old one.
        val newToken = client.changePassword(alice, "another-password", "another-password", standin.LemmyStandIn.USER_PASSWORD)
            .getOrThrow()

        assertTrue(client.fetchUnreadCount(alice, true).exceptionOrNull() is NotAuthenticatedException)
        // This is the same account rebuilt around newToken, which the server accepts and for which
        // it counts 0 unread replies.
        val renewed = com.quarerix.summit.account.Account(alice.id, true, alice.instance, alice.name, null, newToken, 0, 0)
        assertEquals(0, client.fetchUnreadCount(renewed, true).getOrThrow().replies)
    }

    @Test
    fun captchaIsOffByDefaultAndWrongPasswordIsRefused() = runBlocking {
        assertNull(client.fetchCaptcha().getOrThrow())
        // The server's error code comes through on the ClientApiException as errorCode.
        val failure = client.login("alice", "wrong", null).exceptionOrNull() as ClientApiException
        assertEquals("incorrect_login", failure.errorCode)
    }

    @Test
    fun loginSendsTheTwoFactorCodeUnderTheServersName() = runBlocking {
        // The stand-in knows no two-factor codes: a bare server takes the login form.
        var form: JsonObject? = null
        // Port 0 lets the system pick a free port, which is later read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler keeps the parsed JSON body and answers with a jwt, so that login() succeeds
        // and the body can be checked afterwards.
        server.createContext("/api/v3/user/login") { exchange ->
            form = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
            val answer = "{\"jwt\":\"token\"}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val bare = LemmyApiClient(OkHttpClient(), ApiListenerManager())
            bare.changeInstance("http://127.0.0.1:${server.address.port}")
            bare.login("alice", "secret", "123456").getOrThrow()
            assertEquals("123456", form!!.get("totp_2fa_token")?.asString)
        } finally {
            server.stop(0)
        }
    }
}
