package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.utils.Either
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Write calls. */
class WriteCallsTest {
    private val fixture = StandInFixture()
    private val client = fixture.client

    @After
    fun tearDown() = fixture.close()

    @Test
    fun createdPostIsListedAndVotesChangeItsScore() = runBlocking {
        val alice = fixture.alice()
        val admin = fixture.admin()
        // The community of the first listed post is the target for the new post.
        val communityId = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true)
            .getOrThrow().posts.first().community.id

        val created = client.createPost(alice, communityId, "A new post", "Body text", null, isNsfw = false).getOrThrow()
        val listed = client.fetchPosts(alice, Either.Left(communityId), SortType.New, ListingType.All, 1, null, 10, true)
            .getOrThrow().posts
        assertEquals(created.post.id, listed.first().post.id)
        // A new post starts at score 1 because it holds its author's own vote.
        assertEquals(1, listed.first().counts.score)

        val voted = client.likePost(admin, created.post.id, 1).getOrThrow()
        // The admin's upvote adds to the author's: 1 + 1 = 2, and myVote shows the admin's own 1.
        assertEquals(2, voted.counts.score)
        assertEquals(1, voted.myVote)
        // Voting -1 replaces the admin's +1 rather than adding to it: 1 (alice) - 1 (admin) = 0.
        assertEquals(0, client.likePost(admin, created.post.id, -1).getOrThrow().counts.score)
    }

    @Test
    fun repliesNestUnderTheirParentByPath() = runBlocking {
        val alice = fixture.alice()
        val postId = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true)
            .getOrThrow().posts.first().post.id
        val top = client.createComment(alice, postId, "top", null).getOrThrow().comment
        val child = client.createComment(alice, postId, "child", top.id).getOrThrow().comment
        // A reply's path is its parent's path, a dot, then its own id. For example, a top path
        // ending in .7 and a child id of 8 give a path ending in .7.8.
        assertEquals("${top.path}.${child.id}", child.path)

        // Either.Right here is a parent comment id; sorting by Old lists the parent before its
        // reply.
        val thread = client.fetchComments(alice, Either.Right(top.id), CommentSortType.Old, null, null, null, true)
            .getOrThrow()
        assertEquals(listOf("top", "child"), thread.map { it.comment.content })
        // childCount on the parent counts the one reply made above.
        assertEquals(1, thread.first().counts.childCount)
    }

    @Test
    fun postMarkedAsReadIsListedAsRead() = runBlocking {
        val alice = fixture.alice()
        val postId = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true)
            .getOrThrow().posts.first().post.id

        client.markPostAsRead(alice, postId, true).getOrThrow()
        // The post is looked up by id in a fresh listing, so the read flag comes from the server.
        assertTrue(client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true)
            .getOrThrow().posts.first { it.post.id == postId }.read)
    }

    @Test
    fun uploadedImageIsServedBackAtItsUrl() = runBlocking {
        val alice = fixture.alice()
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val uploaded = client.uploadImage(alice, "cat.png", bytes.inputStream(), "image/png").getOrThrow()
        assertTrue(uploaded.url.startsWith(fixture.server.origin() + "/pictrs/image/"))

        val served = OkHttpClient().newCall(Request.Builder().url(uploaded.url).build()).execute()
        assertArrayEquals(bytes, served.body!!.bytes())
        // The name returned by the upload is the alias listed in the user's media.
        assertEquals(uploaded.fileName, client.listMedia(alice, 1, 10).getOrThrow().single().localImage.pictrsAlias)

        // Deleting needs both the token and the file name returned by the upload. Afterwards the
        // same URL answers 404.
        client.deleteMedia(alice, uploaded.deleteToken, uploaded.fileName).getOrThrow()
        assertEquals(404, OkHttpClient().newCall(Request.Builder().url(uploaded.url).build()).execute().code)
    }
}
