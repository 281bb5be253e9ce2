package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.local.ModEvent
import com.quarerix.summit.api.local.toModEvents
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Moderation calls change the server's state and fill its modlog. */
class ModerationCallsTest {
    private val fixture = StandInFixture()
    private val client = fixture.client

    @After
    fun tearDown() = fixture.close()

    @Test
    fun banFromCommunityStopsPostingAndIsLogged() = runBlocking {
        val admin = fixture.admin()
        val alice = fixture.alice()
        // The first post of the All listing supplies a community id that alice can see.
        val view = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true).getOrThrow().posts.first()
        // Alice's person id comes from the signed-in site data, because the ban takes a person id
        // and not an account.
        val aliceId = client.fetchSite(alice, true).getOrThrow().myUser!!.localUserView.person.id

        val ban = client.banUserFromCommunity(admin, view.community.id, aliceId, true, false, "spam", null).getOrThrow()
        assertTrue(ban.banned)

        val refused = client.createPost(alice, view.community.id, "Still here", null, null, false).exceptionOrNull()
        // The refusal must be a ClientApiException carrying the server's error code; any other
        // exception fails the cast.
        assertEquals("banned_from_community", (refused as ClientApiException).errorCode)
        // The modlog query is narrowed to this community and to ban-from-community actions, so
        // `single()` expects exactly the one ban.
        val log = client.fetchModLogs(null, null, view.community.id, 1, 10, ModlogActionType.ModBanFromCommunity, null, true)
            .getOrThrow()
        assertEquals("spam", log.bannedFromCommunity.single().modBanFromCommunity.reason)
        val event = log.toModEvents().single() as ModEvent.ModBanFromCommunityViewEvent
        assertEquals(aliceId, event.bannedPerson.id)
        // isUndo is false because the call banned the user rather than lifting a ban.
        assertFalse(event.isUndo)
    }

    @Test
    fun reportIsResolvedAndRemovedPostLeavesTheListing() = runBlocking {
        val admin = fixture.admin()
        val alice = fixture.alice()
        val post = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true).getOrThrow().posts.first().post

        val report = client.createPostReport(alice, post.id, "off topic").getOrThrow()
        // With unresolvedOnly set, the new report is the only open one.
        assertEquals(1, client.fetchPostReports(admin, unresolvedOnly = true, page = 1, limit = 10, force = true).getOrThrow().size)
        assertTrue(client.resolvePostReport(admin, report.postReport.id, true).getOrThrow().postReport.resolved)
        // After the report is resolved, the same unresolved-only query returns nothing.
        assertTrue(client.fetchPostReports(admin, true, 1, 10, true).getOrThrow().isEmpty())

        assertTrue(client.removePost(admin, post.id, true, "rule 1").getOrThrow().post.removed)
        val visible = client.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 10, true).getOrThrow().posts
        // A removed post no longer appears in alice's listing, even though the listing is fetched
        // with force set.
        assertFalse(visible.any { it.post.id == post.id })
    }
}
