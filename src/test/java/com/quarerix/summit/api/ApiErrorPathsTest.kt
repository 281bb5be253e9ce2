/*
 * Tests of error outcomes of LemmyApiClient calls against a StandInFixture server, including a
 * call refused before any request and an unreachable server. A listener registered at construction
 * records every result reported through fixture.listeners, so a test can compare the returned
 * failure with the reported one.
 */
package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The error handling every call rests on. */
class ApiErrorPathsTest {
    private val fixture = StandInFixture()
    private val client = fixture.client
    private val reported = mutableListOf<Result<*>>()

    init {
        fixture.listeners.registerListener { _, result -> reported.add(result) }
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun guestWritingGetsNotAuthenticated() = runBlocking {
        // The instance matches the client's, so the call reaches the server, and the server
        // refuses the token.
        val guestToken = Account(9, true, client.instance, "ghost", null, "not-a-token", 0, 0)
        val failure = client.savePost(guestToken, 1, true).exceptionOrNull()
        assertTrue(failure is NotAuthenticatedException)
        // The same exception that is returned is also the only result reported to the listeners.
        assertEquals(failure, reported.single().exceptionOrNull())
    }

    @Test
    fun accountOfAnotherInstanceIsRefusedBeforeAnyRequest() = runBlocking {
        // The account's instance differs from the client's, so the call fails with both instances
        // named in the exception.
        val elsewhere = Account(1, true, "lemmy.example", "alice", null, "t", 0, 0)
        val failure = client.fetchUnreadCount(elsewhere, true).exceptionOrNull() as AccountInstanceMismatchException
        assertEquals("lemmy.example", failure.accountInstance)
        assertEquals(fixture.server.origin(), failure.apiInstance)
    }

    @Test
    fun unreachableServerGivesTheNetworkFailure() = runBlocking {
        // With the server stopped, the failure surfaces as an IOException.
        fixture.server.stop()
        val failure = client.fetchPosts(null, null, SortType.New, ListingType.All, 1, null, 10, true).exceptionOrNull()
        assertTrue(failure is IOException)
    }
}
