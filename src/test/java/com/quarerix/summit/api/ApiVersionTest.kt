/*
 * Tests that LemmyApiClient picks the /api/v3 or /api/v4 paths from the version the site reports,
 * which each test sets on fixture.server.state.version. The tests on version 1.0.0 check that v4
 * responses still fill the same result objects, such as post, comment, report and ban views. The
 * test on the default version checks that writes stay on v3. The server's request log, filtered by
 * served(), shows which paths were used and in what order.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The client takes the adapter of the API that the site's version speaks. */
class ApiVersionTest {
    private val fixture = StandInFixture()
    private val client = fixture.client

    @After
    fun tearDown() = fixture.close()

    /**
     * Holds the log list's monitor while filtering, and filter returns a new list, so later
     * requests cannot change the result.
     */
    private fun served(prefix: String) = synchronized(fixture.server.requests) { fixture.server.requests.filter { it.contains(prefix) } }

    @Test
    fun aServerFromOnePointZeroOnTakesWritesOnItsV4Api() = runBlocking {
        // The version is set before any login, so the accounts made below already talk to a 1.0.0
        // site.
        fixture.server.state.version = "1.0.0"
        val alice = fixture.alice()
        val admin = fixture.admin()
        val post = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true).getOrThrow().posts.first()

        val created = client.createPost(alice, post.community.id, "Posted over v4", null, null, isNsfw = false).getOrThrow()
        assertEquals(
            listOf("Posted over v4", "alice", post.community.name),
            listOf(created.post.name, created.creator.name, created.community.name),
        )
        assertEquals(1, created.counts.score)
        assertEquals("alice", client.blockPerson(admin, created.creator.id, true).getOrThrow().person.name)
        val comment = client.createComment(alice, post.post.id, "over v4", null).getOrThrow()
        assertEquals("over v4", comment.comment.content)
        assertEquals(post.community.name, comment.community.name)
        assertEquals(1, comment.myVote)
        val report = client.createCommentReport(admin, comment.comment.id, "spam").getOrThrow()
        assertEquals("spam", report.commentReport.reason)
        assertEquals("alice", report.commentCreator.name)
        val ban = client.banUserFromCommunity(admin, post.community.id, comment.creator.id, true, false, "spam", null).getOrThrow()
        assertTrue(ban.banned)
        assertEquals("alice", ban.personView.person.name)

        val failure = client.createPostReport(admin, 9999, "gone").exceptionOrNull()
        assertTrue(failure is ClientApiException)
        // Only these six writes appear under /api/v4, in the order they were called, so the
        // fetchPosts read and the fixture logins used other paths. The refused report on post 9999
        // is still listed, because the request was sent before the server rejected it.
        assertEquals(
            listOf("post", "account/block/person", "comment", "comment/report", "community/ban_user", "post/report")
                .map { "POST /api/v4/$it" },
            served("/api/v4/"),
        )
    }

    @Test
    fun aCommunityWithoutTitleOnAOnePointZeroServerIsBlockedAndPostedIn() = runBlocking {
        fixture.server.state.version = "1.0.0"
        val alice = fixture.alice()
        // Made by another client: a 1.0 server takes a community without a title.
        val request = Request.Builder().url("${fixture.server.origin()}/api/v4/community")
            .header("Authorization", "Bearer ${alice.jwt}")
            .post("""{"name":"untitled"}""".toRequestBody("application/json".toMediaType())).build()
        val communityId = OkHttpClient().newCall(request).execute().use {
            // The new id is read from community_view.community.id in the v4 response.
            JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("community_view").getAsJsonObject("community")["id"].asInt
        }

        val post = client.createPost(alice, communityId, "In an untitled community", null, null, isNsfw = false).getOrThrow()
        // A community made without a title comes back with its name, "untitled", as its title.
        assertEquals("untitled", post.community.title)
        assertTrue(client.blockCommunity(alice, communityId, true).getOrThrow().blocked)
    }

    @Test
    fun anOlderServerKeepsItsV3Api() = runBlocking {
        val alice = fixture.alice()
        val postId = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true).getOrThrow().posts.first().post.id

        client.createComment(alice, postId, "over v3", null).getOrThrow()
        assertEquals(listOf("POST /api/v3/comment"), served("/comment"))
        assertFalse(served("/api/").any { it.contains("/api/v4/") })
    }
}
