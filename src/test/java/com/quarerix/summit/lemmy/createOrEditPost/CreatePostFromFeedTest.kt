package com.quarerix.summit.lemmy.createOrEditPost

import android.view.View
import android.widget.EditText
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.fdroid.R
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

/** The post editor's entry: the feed's button, long-pressed with "Create post" chosen in the gesture settings, opens the post editor. */
@RunWith(RobolectricTestRunner::class)
class CreatePostFromFeedTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun aPostCreatedFromTheFeedIsPosted() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Set before the long press so that the press finds it; the wait below expects the editor to
    // follow from it.
    app.component().appPreferencesProvider.get().communityFabLongPressAction = 1
    app.feed().requireView().requireViewById<View>(R.id.sort_button).performLongClick()
    val host = app.pageHost()
    // The editor is only used once resumed, since its view is taken next and the typed text must
    // reach a live form.
    waitUntil { (host.childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
    // The home feed shows many communities: the community is written in the editor.
    view.requireViewById<EditText>(R.id.community_edit_text).setText(LemmyStandIn.COMMUNITY_NAME)
    view.requireViewById<EditText>(R.id.title_edit_text).setText("A post from the feed")
    view.requireViewById<View>(R.id.submit_button).performClick()
    // Leaving the editor marks the submit as done, so the server is queried only afterwards; page
    // 1 of 20 newest posts is fetched and the one with the title is picked.
    waitUntil { host.childFragmentManager.primaryNavigationFragment !is AddOrEditPostFragment }

    val posts = runBlocking { app.server.fetchPosts(null, null, SortType.New, ListingType.All, 1, null, 20, true) }.getOrThrow()
    assertEquals(LemmyStandIn.COMMUNITY_NAME, posts.posts.first { it.post.name == "A post from the feed" }.community.name)
  }
}
