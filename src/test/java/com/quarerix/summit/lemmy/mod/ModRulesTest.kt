/*
 * The rules behind the moderator sheet are checked without a server. Fixed `Community`, `Person`
 * and `PostView` values are fed into `ModInfo`, and the test compares the action list its
 * `availableActions` returns. It also checks the day count that
 * `BanUserDialogFragment.expiresDays` parses from typed text.
 */
package com.quarerix.summit.lemmy.mod

import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.Post
import com.quarerix.summit.api.dto.lemmy.PostAggregates
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.lemmy.mod.ModActionType.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the moderator sheet: what a moderator or an admin is offered, undo actions, ban length. */
@RunWith(RobolectricTestRunner::class)
class ModRulesTest {
  /**
   * One timestamp serves every `published` field; no rule checked here reads it.
   */
  private val when_ = "2026-01-01T00:00:00Z"
  private val community = Community(id = 1, name = "general", title = "General", published = when_, actorId = "c")
  private val author = Person(id = 7, name = "alice", published = when_, actorId = "p7")

  private fun postView(removed: Boolean = false, locked: Boolean = false, featured: Boolean = false) =
      PostView(
          Post(id = 3, name = "t", creatorId = 7, communityId = 1, removed = removed, locked = locked,
              published = when_, apId = "a", featuredCommunity = featured),
          author, community, counts = PostAggregates(postId = 3, published = when_))

  /**
   * The parameters map onto `ModInfo`'s positions; only the admin and moderator flags, the post,
   * the person and the person's ban vary between calls.
   */
  private fun info(isAdmin: Boolean, isMod: Boolean, postView: PostView?, person: Person? = author,
      personBanned: Boolean = false) =
      ModInfo(1, isAdmin, isMod, false, community, postView, null, person, false, personBanned)

  @Test
  fun aModeratorActsWithinTheCommunityOnlyAndAnAdminAlsoPurgesAndBansSiteWide() {
    // A moderator gets five actions, an admin eight (adding the two purges and the site ban), and
    // someone who is neither gets none.
    assertEquals(
        listOf(RemovePost, LockPost, FeaturePost, BanFromCommunity, AddModerator),
        info(isAdmin = false, isMod = true, postView = postView()).availableActions())
    assertEquals(
        listOf(RemovePost, LockPost, FeaturePost, PurgePost, BanFromCommunity, AddModerator, BanFromSite, PurgePerson),
        info(isAdmin = true, isMod = false, postView = postView()).availableActions())
    assertEquals(emptyList<ModActionType>(), info(isAdmin = false, isMod = false, postView = postView()).availableActions())
  }

  @Test
  fun whatWasDoneAlreadyIsOfferedAsItsUndo() {
    // A removed, locked and featured post with a banned author swaps each action for its undo.
    // `AddModerator` stays unchanged.
    assertEquals(
        listOf(RestorePost, UnlockPost, UnfeaturePost, UnbanFromCommunity, AddModerator),
        info(false, true, postView(removed = true, locked = true, featured = true), personBanned = true)
            .availableActions())
    // With no community and no post, only the person-level actions remain, and a site-banned
    // person is offered the unban.
    assertEquals(
        listOf(UnbanFromSite, PurgePerson),
        ModInfo(1, true, false, false, null, null, null, author.copy(banned = true), false, false).availableActions())
  }

  @Test
  fun aBanLastsTheDaysTypedOrForGood() {
    // Blank text means a ban for good (`null`) and surrounding spaces are trimmed. Zero and
    // non-numbers give `INVALID_DAYS`.
    assertNull(BanUserDialogFragment.expiresDays("  "))
    assertEquals(3, BanUserDialogFragment.expiresDays(" 3 "))
    assertEquals(BanUserDialogFragment.INVALID_DAYS, BanUserDialogFragment.expiresDays("0"))
    assertEquals(BanUserDialogFragment.INVALID_DAYS, BanUserDialogFragment.expiresDays("two"))
  }
}
