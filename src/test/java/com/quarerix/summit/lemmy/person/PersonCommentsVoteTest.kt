package com.quarerix.summit.lemmy.person

import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.quarerix.summit.accountUi.PreAuthDialogFragment
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.people.PeopleAppDriver
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.util.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.CommunityFragmentArgs

/** The comments on a person's page are voted on as the account in use; a guest is asked to sign in. */
@RunWith(RobolectricTestRunner::class)
class PersonCommentsVoteTest {
  private lateinit var app: PeopleAppDriver
  private var postId = 0

  @Before
  fun setUp() {
    app = PeopleAppDriver()
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    postId = app.post(alice, "Alice writes")
    runBlocking { app.server.createComment(alice, postId, "Alice comments", null) }.getOrThrow()
  }

  @After fun tearDown() { app.stop() }

  private fun openAlicesComments(count: Int = 1): PersonCommentsFragment {
    app.navigate(
        R.id.personTabbedFragment,
        bundleOf(
            PersonTabbedFragment.ARG_PERSON_REF to
                PersonRef.PersonRefByName(LemmyStandIn.USER_NAME, app.standIn.origin())))
    val page = app.currentPage() as PersonTabbedFragment
    waitUntil { page.viewModel.state.value is PersonPostListViewModel.PersonState.Loaded }
    page.binding.viewPager.setCurrentItem(1, false)
    waitUntil { page.childFragmentManager.fragments.any { it is PersonCommentsFragment && it.isResumed } }
    val comments = page.childFragmentManager.fragments.filterIsInstance<PersonCommentsFragment>().single()
    waitUntil { comments.adapter?.itemCount == count }
    return comments
  }

  private fun upvoteButton(comments: PersonCommentsFragment): Button =
      requireNotNull(rowsOf(comments.binding.recyclerView).single().findViewById<Button>(R.id.upvote_button))

  @Test
  fun upvoteReachesTheServer() {
    app.start()
    val admin = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val comments = openAlicesComments()

    upvoteButton(comments).performClick()
    waitUntil { upvoteButton(comments).text == comments.getString(R.string.upvoted) }
    waitUntil {
      runBlocking {
            app.server.fetchComments(admin, Either.Left(postId), CommentSortType.New, null, 1, 50, true)
          }
          .getOrThrow()
          .single()
          .myVote == 1
    }
  }

  @Test
  fun aGuestVoteAsksToSignIn() {
    app.start()
    val comments = openAlicesComments()

    upvoteButton(comments).performClick()
    waitUntil { comments.childFragmentManager.findFragmentByTag("asdf") is PreAuthDialogFragment }
    assertEquals(comments.getString(R.string.post_upvote), upvoteButton(comments).text.toString())
  }

  @Test
  fun theListAnimatesOnlyWhenTheAnimationLevelAllowsIt() {
    app.start()
    app.component().appPreferencesProvider.get().animationLevel = AppConfig.LEVEL_NONE
    val comments = openAlicesComments()

    assertNull(comments.binding.recyclerView.itemAnimator)
    assertEquals(1, comments.binding.recyclerView.itemDecorationCount)
  }

  @Test
  fun aCommentsTextShowsAsRichTextWhoseLinksOpenInTheApp() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking {
      app.server.createComment(alice, postId, "See **the** [community](${app.standIn.origin()}/c/${LemmyStandIn.COMMUNITY_NAME})", null)
    }.getOrThrow()
    app.start()
    val comments = openAlicesComments(2)
    val text = rowsOf(comments.binding.recyclerView).map { it.requireViewById<TextView>(R.id.content_text) }
        .first { it.text.startsWith("See") }
    assertEquals("See the community", text.text.toString())

    (text.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }.single().onClick(text)
    // The community's feed opens in the main fragment's pages, as the links of the post page do.
    waitUntil { app.currentPage() is MainFragment }
    val pages = (app.currentPage() as MainFragment).pageNavController!!
    waitUntil { pages.currentDestination?.id == R.id.communityFragment && pages.previousBackStackEntry != null }
    val ref = CommunityFragmentArgs.fromBundle(pages.currentBackStackEntry!!.arguments!!).communityRef as CommunityRef.CommunityRefByName
    assertEquals(LemmyStandIn.COMMUNITY_NAME, ref.name)
  }

  /**
   * The page opened as an account of one instance is loaded again for the account switched
   * to (of another instance); a comment still shown from the former instance opens its own post
   * there, not the post of the same id on the new instance.
   */
  @Test
  fun aSwitchToAnAccountOfAnotherInstanceOpensNoPostOfThatInstanceFromAFormerComment() {
    val elsewhere = LemmyStandIn.start()
    try {
      // The other instance has a comment of the same id, by its admin.
      val there = com.quarerix.summit.api.StandInFixture(elsewhere)
      val client = there.client
      val elsewhereAdmin = there.login(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD, 424242L)
      val hisComment = runBlocking {
        val community = client.fetchCommunity(elsewhereAdmin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
        val post = client.createPost(elsewhereAdmin, community.communityView.community.id, "Admin writes", null, null, false).getOrThrow()
        client.createComment(elsewhereAdmin, post.post.id, "Admin comments", null).getOrThrow()
      }
      val aliceComment = runBlocking { app.server.fetchComments(null, Either.Left(postId), CommentSortType.New, null, 1, 50, true) }
          .getOrThrow().single()
      assertEquals(aliceComment.comment.id, hisComment.comment.id)
      app.start()
      app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
      val comments = openAlicesComments()
      val page = app.currentPage() as PersonTabbedFragment

      runBlocking { app.accountManager().addAccountAndSetCurrent(elsewhereAdmin) }
      shadowOf(Looper.getMainLooper()).idle()
      waitUntil { page.viewModel.state.value !is PersonPostListViewModel.PersonState.Loading }
      // A comment the page still shows opens its post, on the instance the page says it is browsed on.
      rowsOf(comments.binding.recyclerView).first().performClick()
      shadowOf(Looper.getMainLooper()).idle()
      fun postPages(manager: androidx.fragment.app.FragmentManager): List<com.quarerix.summit.lemmy.post.PostFragment> =
          manager.fragments.filterIsInstance<com.quarerix.summit.lemmy.post.PostFragment>() +
              manager.fragments.flatMap { postPages(it.childFragmentManager) }
      val opened = postPages(app.activity.supportFragmentManager).single()
      waitUntil { opened.viewModel.postState.value !is com.quarerix.summit.lemmy.post.PostViewModel.PostState.Loading }
      // Alice's post, on the instance her comment was read on; not the other instance's post of the same id.
      assertEquals(
          "Alice writes" to app.standIn.origin(),
          (opened.viewModel.postState.value as? com.quarerix.summit.lemmy.post.PostViewModel.PostState.Loaded)
              ?.data?.postView?.post?.name to opened.getInstance())
    } finally {
      elsewhere.stop()
    }
  }

  /**
   * A vote on a comment of the person's page still shows after the next page is loaded (the
   * rows already listed were reported again to the vote cache as first loaded, and the confirmed
   * vote went back to none with the old score).
   */
  @Test
  fun aVoteStillShowsAfterTheNextPageLoads() {
    val alice = app.serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // One post, but a full first page of comments and one more: the comments alone say there is more.
    repeat(PersonPostListViewModel.PAGE_SIZE) {
      runBlocking { app.server.createComment(alice, postId, "More $it", null) }.getOrThrow()
    }
    app.start()
    val admin = app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val comments = openAlicesComments(PersonPostListViewModel.PAGE_SIZE + 1)
    val page = app.currentPage() as PersonTabbedFragment
    val recycler = comments.binding.recyclerView
    fun firstRowUpvote(): Button {
      shadowOf(Looper.getMainLooper()).idle()
      return requireNotNull(recycler.findViewHolderForAdapterPosition(0)).itemView.requireViewById(R.id.upvote_button)
    }
    val firstId = requireNotNull(comments.adapter).comments.first().comment.id
    firstRowUpvote().performClick()
    waitUntil {
      runBlocking { app.server.fetchComments(admin, Either.Left(postId), CommentSortType.New, null, 1, 50, true) }
          .getOrThrow().single { it.comment.id == firstId }.myVote == 1
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(comments.getString(R.string.upvoted), firstRowUpvote().text.toString())

    // Scrolled to the end: the next page loads.
    recycler.scrollToPosition(PersonPostListViewModel.PAGE_SIZE - 1)
    waitUntil { (page.viewModel.state.value as? PersonPostListViewModel.PersonState.Loaded)?.hasMore == false }
    recycler.scrollToPosition(0)
    assertEquals(comments.getString(R.string.upvoted), firstRowUpvote().text.toString())
  }
}
