package com.quarerix.summit.lemmy.postListView

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityLayout
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.rowsOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import standin.LemmyStandIn
import unnamed.PostCardBinding
import unnamed.PostLargeListItemBinding
import unnamed.PostLinkCardBinding
import unnamed.PostListItemBinding

/** The feed shows its posts through the post list's rows, in the layout chosen. */
@RunWith(RobolectricTestRunner::class)
class PostListLayoutsTest {
  /**
   * Created anew in setUp for every test, so no server or app state carries over between tests.
   */
  private lateinit var app: PostsAppDriver

  @Before
  fun setUp() {
    app = PostsAppDriver()
  }

  @After
  fun tearDown() {
    app.stop()
  }

  private fun post(name: String, url: String? = null) {
    runBlocking {
      val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
      // Looks the community up by name on each call, only to get the id that createPost needs.
      val general = app.server.fetchCommunity(null, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      app.server.createPost(admin, general.communityView.community.id, name, null, url, false).getOrThrow()
    }
  }

  private fun chooseLayout(feed: CommunityFragment, itemId: Int) {
    feed.binding.layoutButton.performClick()
    // The click above shows the layout popup, and Robolectric keeps the latest popup, so the
    // listener is reached without drawing the menu.
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    // Runs the work the menu pick posted to the main thread, so the new layout and its rows are in
    // place before the next assertion.
    ShadowLooper.idleMainLooper()
  }

  @Test
  fun theLayoutChosenShowsThePostsAsCardsOrLargeRows() {
    post("[OC] My cat [Spoiler]")
    post("A link", "https://example.com/page")
    app.start()
    val feed = app.feed()
    waitUntil { (feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts?.size == 3 }

    // The list rows: the title without its bracketed tags.
    var rows = rowsOf(feed.binding.recyclerView)
    // Sorted because only the set of titles is checked, not the feed's order; "[OC] My cat
    // [Spoiler]" shows as "My cat".
    assertEquals(
        listOf("A link", "My cat", "Welcome to the stand-in"),
        rows.map { PostListItemBinding.bind(it).title.text.toString() }.sorted())

    chooseLayout(feed, R.id.layout_card)
    assertEquals(CommunityLayout.Card, feed.viewModel.layout.value)
    rows = rowsOf(feed.binding.recyclerView)
    // The cast gives access to the holder's binding, whose type tells which row layout was
    // inflated.
    val holders = rows.map { feed.binding.recyclerView.getChildViewHolder(it) as CommunityFragment.PostsAdapter.ViewHolder }
    val link = holders.map { it.binding }.filterIsInstance<PostLinkCardBinding>().single()
    assertEquals("A link", link.title.text.toString())
    assertEquals("example.com/page", link.linkText.text.toString())
    assertEquals(
        listOf("My cat", "Welcome to the stand-in"),
        holders.map { it.binding }.filterIsInstance<PostCardBinding>().map { it.title.text.toString() }.sorted())

    // The link of a link card opens outside the app.
    link.linkOverlay.performClick()
    // nextStartedActivity takes the intent the click started off Robolectric's queue, so it can be
    // read only once.
    val opened = shadowOf(app.activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, opened.action)
    assertEquals("https://example.com/page", opened.dataString)

    chooseLayout(feed, R.id.layout_large_list)
    rows = rowsOf(feed.binding.recyclerView)
    assertEquals(3, rows.size)
    rows.forEach { PostLargeListItemBinding.bind(it) }
    assertTrue(rows.all { (feed.binding.recyclerView.getChildViewHolder(it) as CommunityFragment.PostsAdapter.ViewHolder).binding is PostLargeListItemBinding })
  }

  @Test
  fun aNewLayoutKeepsTheListOnThePostItShowed() {
    // Nineteen new posts plus the welcome post make the twenty the wait below expects.
    repeat(19) { post("Post $it") }
    app.start()
    val feed = app.feed()
    waitUntil { (feed.viewModel.postsState.value as? CommunityViewModel.PostsState.Loaded)?.posts?.size == 20 }
    val recycler = feed.binding.recyclerView
    fun layOutScreen() {
      // A fixed 1080 by 600 screen holds only a few rows, so position 5 can sit at the top.
      recycler.measure(
          View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
      recycler.layout(0, 0, 1080, 600)
    }
    layOutScreen()
    (recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(5, 0)
    // scrollToPositionWithOffset only takes effect on the next layout pass, hence the second
    // layout before reading the position.
    layOutScreen()
    assertEquals(5, firstShown(recycler))

    chooseLayout(feed, R.id.layout_card)
    // The layout switch rebuilds the rows, so the list is laid out again before the first shown
    // position is read.
    layOutScreen()
    assertEquals(5, firstShown(recycler))
  }

  private fun firstShown(recycler: RecyclerView): Int =
      (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
}
