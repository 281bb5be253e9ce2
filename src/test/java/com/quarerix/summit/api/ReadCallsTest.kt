package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.dto.lemmy.CreateCommunity
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.utils.Either
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.LemmyStandIn

/** Read calls through LemmyApiClient -> LemmyApiV3Adapter -> the stand-in. */
class ReadCallsTest {
    private val fixture = StandInFixture()
    private val client = fixture.client

    @After
    fun tearDown() = fixture.close()

    @Test
    fun guestReadsCommunityPostsAndSearch() = runBlocking {
        // A post of another community, which the community's posts leave out.
        val admin = fixture.admin()
        // The second community and its post would show up in any listing that ignores the
        // community filter.
        val parrots = client.createCommunity(admin, CreateCommunity("parrots", "Parrots")).getOrThrow().community
        client.createPost(admin, parrots.id, "Parrots only", null, null, isNsfw = false).getOrThrow()

        // With force false, this is the first read of the community, so no earlier answer can be
        // in the cache.
        val community = client.fetchCommunity(null, Either.Right(LemmyStandIn.COMMUNITY_NAME), force = false)
            .getOrThrow().communityView.community
        val posts = client.fetchPosts(
            null, Either.Left(community.id), SortType.New, ListingType.All, 1, null, 10, force = true,
        ).getOrThrow().posts
        assertEquals(listOf("Welcome to the stand-in"), posts.map { it.post.name })
        // Asked for by its name, as a community's feed asks for it.
        val byName = client.fetchPosts(
            null, Either.Right(LemmyStandIn.COMMUNITY_NAME), SortType.New, null, 1, null, 10, force = true,
        ).getOrThrow().posts
        assertEquals(listOf("Welcome to the stand-in"), byName.map { it.post.name })

        // The lowercase query is expected to find the capitalised title, and single() expects only
        // that one post to match.
        val found = client.search(
            null, "welcome", SearchType.All, SortType.TopAll, ListingType.All, 1, 10, null, null, force = false,
        ).getOrThrow()
        assertEquals(posts.first().post.id, found.posts.single().post.id)
    }

    @Test
    fun signedInSiteCarriesTheUserAndRepliesReachTheInbox() = runBlocking {
        val admin = fixture.admin()
        val alice = fixture.alice()
        val site = client.fetchSite(alice, force = true).getOrThrow()
        assertEquals(LemmyStandIn.USER_NAME, site.myUser!!.localUserView.person.name)

        val post = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true)
            .getOrThrow().posts.first().post
        // The comment sits on the first post and mentions the admin, who is that post's author
        // according to the comment further down.
        client.createComment(alice, post.id, "Hello @admin", parentId = null).getOrThrow()

        // Setting unreadOnly makes the single() check count only this new reply.
        val replies = client.fetchReplies(admin, CommentSortType.New, 1, 10, unreadOnly = true, force = true).getOrThrow()
        assertEquals("Hello @admin", replies.single().comment.content)
        // The post's author was replied to, so the mention adds no second inbox entry.
        assertTrue(client.fetchMentions(admin, null, 1, 10, true, true).getOrThrow().isEmpty())
    }
}
