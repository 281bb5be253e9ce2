/*
 * Drives the app against a Lemmy server under Robolectric, sets the long-press action preference
 * and long-presses the feed's sort button, then checks the feed, the view model and the hidden
 * posts store. Each test first writes its data to the server through app.server, then starts the
 * app and presses. startWithAReadPost prepares a signed-in feed that shows one read post and one
 * unread post. tearDown stops the driver after every test.
 */
package com.quarerix.summit.lemmy.community

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/**
 * A long press on the feed's button runs the action chosen in the gesture settings on the
 * feed; the posts it hides are kept with the hidden posts and leave the feed until shown again.
 */
@RunWith(RobolectricTestRunner::class)
class FeedLongPressTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun createPosts(vararg titles: String) = runBlocking {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val general = app.server.fetchCommunity(null, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
    // Each title becomes one post by admin in the community named LemmyStandIn.COMMUNITY_NAME;
    // getOrThrow fails the test on any server error.
    titles.forEach { app.server.createPost(admin, general.communityView.community.id, it, null, null, false).getOrThrow() }
  }

  /**
   * This is null until the state is Loaded, so waitUntil conditions built on it stay false while
   * loading instead of throwing.
   */
  private fun shownTitles(): List<String>? =
      (app.feed().viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts?.map { it.post.name }

  private fun longPress(action: Int) {
    // The preference is written before each press, so the long click runs the action set here.
    app.component().appPreferencesProvider.get().communityFabLongPressAction = action
    // The assert checks that the long click was handled: performLongClick returns true only when a
    // listener consumed it.
    assertEquals(true, app.feed().binding.sortButton.performLongClick())
  }

  /** Alice, signed in, has read the stand-in's own post and not the newer one. */
  private fun startWithAReadPost(): Int {
    createPosts("Unread post")
    val welcome = runBlocking { app.server.fetchPosts(null, null, null, null, 1, null, 20, true) }
        .getOrThrow().posts.first { it.post.name == "Welcome to the stand-in" }.post.id
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The post is marked read on the server before the app starts, so the first load as Alice
    // already carries the read flag.
    runBlocking { app.server.markPostAsRead(alice, welcome, true) }.getOrThrow()
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // This waits for a loaded post that is read, so the feed has loaded for Alice and not the
    // guest feed from before sign-in.
    waitUntil { (app.feed().viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts?.any { it.read } == true }
    assertEquals(setOf("Unread post", "Welcome to the stand-in"), shownTitles()!!.toSet())
    return welcome
  }

  @Test
  fun hideReadPostsKeepsThemWithTheHiddenPostsUntilShownAgain() {
    val welcome = startWithAReadPost()
    val hidden = app.component().hidePostsManagerProvider.get()
    longPress(2)
    waitUntil { shownTitles() == listOf("Unread post") }
    // single throws on zero or several rows, so exactly one post was stored.
    val key = runBlocking { hidden.getHiddenPosts() }.single()
    assertEquals(welcome, key.hiddenPostId)
    assertEquals(app.standIn.origin(), key.instance)
    // One adapter item shows that the list view dropped the post too, not only the view model.
    assertEquals(1, app.feed().binding.recyclerView.adapter!!.itemCount)

    // Shown again from the hidden posts settings, it is back in the feed.
    runBlocking { hidden.removeHiddenPost(key.postId) }
    waitUntil { shownTitles()?.size == 2 }
  }

  @Test
  fun hidingReadPostsAgainKeepsEachPostOnceWithTheHiddenPosts() {
    startWithAReadPost()
    val hidden = app.component().hidePostsManagerProvider.get()
    longPress(2)
    waitUntil { shownTitles() == listOf("Unread post") }
    // The read post is still among the loaded ones: hiding the read posts again adds no second row.
    longPress(2)
    // Nothing changes to wait on, so a fixed one-second wait gives the second press time to store
    // a duplicate before the count.
    val deadline = System.currentTimeMillis() + 1_000
    waitUntil { System.currentTimeMillis() > deadline }
    assertEquals(1L, runBlocking { hidden.getHiddenPostsCount() })
  }

  @Test
  fun toggleHidingReadPostsLeavesThemOutAndBackIn() {
    startWithAReadPost()
    longPress(4)
    waitUntil { shownTitles() == listOf("Unread post") }
    assertEquals(HideReadMode.On, app.feed().viewModel.hideReadMode.value)
    // Zero rows means the toggle hides posts through hideReadMode without storing them.
    assertEquals(0L, runBlocking { app.component().hidePostsManagerProvider.get().getHiddenPostsCount() })

    longPress(4)
    waitUntil { shownTitles()?.size == 2 }
    assertEquals(HideReadMode.Off, app.feed().viewModel.hideReadMode.value)
  }

  @Test
  fun refreshShowsThePostsMadeSinceTheFeedLoaded() {
    app.start()
    // The post is made after the first load, so only the pressed action can bring it into the
    // feed.
    createPosts("Made after loading")
    longPress(5)
    waitUntil { shownTitles()?.contains("Made after loading") == true }
  }

  @Test
  fun backToTheBeginningScrollsTheFeedToItsFirstPost() {
    createPosts(*Array(10) { "Post $it" })
    app.start()
    val recycler = app.feed().binding.recyclerView
    // A fixed 1080 by 600 size lets the recycler lay out only some of the ten posts, so it can
    // scroll and report visible positions.
    fun layOutSmall() {
      recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
      recycler.layout(0, 0, 1080, 600)
    }
    layOutSmall()
    // A scroll far past the end stops at the last items.
    recycler.scrollBy(0, 1_000_000)
    val layoutManager = recycler.layoutManager as LinearLayoutManager
    assert(layoutManager.findFirstVisibleItemPosition() > 0)

    longPress(6)
    // Laying out again applies the scroll the press asked for before the first visible position is
    // read.
    layOutSmall()
    assertEquals(0, layoutManager.findFirstVisibleItemPosition())
  }
}
