/*
 * A Robolectric test with ModAppDriver that opens a post's votes page, votes through the app's
 * account settings, then opens the page again. The assertion shows whether the second page loaded
 * the changed vote or reused the earlier answer. Each page is read only once its footer reports
 * FooterItem.End, meaning the whole list has been loaded.
 */
package com.quarerix.summit.api

import androidx.core.os.bundleOf
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.mod.ModAppDriver
import com.quarerix.summit.lemmy.mod.viewVotes.FooterItem
import com.quarerix.summit.lemmy.mod.viewVotes.ViewVotesFragment
import com.quarerix.summit.lemmy.utils.VotableRef
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.util.postsComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** The votes page, opened again after the app's own vote, lists it. */
@RunWith(RobolectricTestRunner::class)
class CacheFreshnessVotesTest {
  private lateinit var app: ModAppDriver

  @Before fun setUp() { app = ModAppDriver() }

  @After fun tearDown() { app.stop() }

  /** The votes of a post, looked at, then the admin votes through the app and looks again. */
  @Test
  fun votesAfterTheAppsOwnVote() {
    val admin = app.admin()
    val alice = app.alice()
    val postId = app.post(admin, "Poll: tabs or spaces?")
    // Alice downvotes the admin's post before the app starts, so the first votes page already
    // holds two voters.
    runBlocking { app.server.likePost(alice, postId, -1).getOrThrow() }
    app.start()
    val account = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

    app.navigate(R.id.viewVotesFragment, bundleOf("postId" to postId.toLong(), "commentId" to -1L))
    val first = app.shown<ViewVotesFragment>()
    // FooterItem.End marks the end of the list, so the set compared below is complete.
    waitUntil { first.viewModel.data.value?.footer == FooterItem.End }
    // Votes are reduced to creator name and score pairs, so the comparison does not depend on
    // order.
    fun votes(f: ViewVotesFragment) = f.viewModel.data.value!!.votes.map { it.creator.name to it.score }.toSet()
    // The admin's 1 is present without any vote cast in the test, so creating the post already
    // counts its author's upvote.
    assertEquals(setOf("admin" to 1, "alice" to -1), votes(first))
    app.navController().popBackStack()
    // The first page must leave the resumed state before the vote, so it cannot be mistaken for
    // the reopened page.
    waitUntil { !first.isResumed }

    val settings = app.component().postsComponent().accountSettings
    // The vote goes through the app's own account settings, the path the UI uses, rather than
    // straight to the server.
    settings.vote(app.standIn.origin(), VotableRef.PostRef(postId), -1, account).getOrThrow()
    waitUntil { runBlocking { app.server.listPostVotes(admin, postId, 1, 50) }.getOrThrow().any { it.creator.name == "admin" && it.score == -1 } }

    app.navigate(R.id.viewVotesFragment, bundleOf("postId" to postId.toLong(), "commentId" to -1L))
    // The wait ends only when a different, resumed instance of the votes page is present in the
    // nav host.
    waitUntil { app.navHost().childFragmentManager.fragments.any { it is ViewVotesFragment && it !== first && it.isResumed } }
    val again = app.shown<ViewVotesFragment>()
    waitUntil { again.viewModel.data.value?.footer == FooterItem.End }
    // The admin's entry changes from 1 to -1 in place, with no second entry added, and alice's
    // vote is unchanged.
    assertEquals(setOf("admin" to -1, "alice" to -1), votes(again))
  }
}
