package com.quarerix.summit.lemmy.utils

import android.view.View
import androidx.core.os.bundleOf
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.PostHeaderItemBinding

/** J60: voting on and saving a post from its page changes them on the server. */
@RunWith(RobolectricTestRunner::class)
class QuickActionsTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun upvoteTogglesAndSaveSavesOnTheServer() {
    app.start()
    val postId = (app.feed().viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts[0].post.id
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.component().accountManagerProvider.get().getAccountById(LemmyStandIn.USER_NAME.hashCode().toLong())!!
    fun serverPost() = runBlocking { app.server.fetchPost(alice, Either.Left(postId), true) }.getOrThrow().postView

    app.navigate(R.id.postTabbedFragment, bundleOf("id" to postId))
    val page = app.currentPage() as PostTabbedFragment
    val post = page.childFragmentManager.findFragmentById(R.id.post_tabbed_container) as PostFragment
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    layOut(post.binding.recyclerView)
    fun header() = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    assertEquals("1", header().postActions.score.text.toString())

    // An upvote shows at once and reaches the server.
    header().postActions.upvote.performClick()
    layOut(post.binding.recyclerView)
    assertEquals("2", header().postActions.score.text.toString())
    assertTrue(header().postActions.upvote.isSelected)
    waitUntil { serverPost().myVote == 1 }
    assertEquals(2, serverPost().counts.score)

    // Upvoting again takes the vote back; a downvote then counts against the post.
    header().postActions.upvote.performClick()
    waitUntil { serverPost().myVote == 0 || serverPost().myVote == null }
    layOut(post.binding.recyclerView)
    header().postActions.downvote.performClick()
    waitUntil { serverPost().myVote == -1 }
    assertEquals(0, serverPost().counts.score)
    layOut(post.binding.recyclerView)
    assertEquals("0", header().postActions.score.text.toString())
    assertFalse(header().postActions.upvote.isSelected)

    // Save keeps the post among alice's saved posts.
    assertFalse(serverPost().saved)
    header().postActions.save.performClick()
    waitUntil { serverPost().saved }
    waitUntil { (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.postView.saved }
    layOut(post.binding.recyclerView)
    assertEquals("Unsave", header().postActions.save.text.toString())
  }
}
