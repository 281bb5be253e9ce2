/*
 * Runs the whole app through PostsAppDriver. It checks that moving the Title text size slider on
 * the post and comments appearance page to its end gives a post page title of 40sp. The test waits
 * for each screen to be resumed before it uses that screen's binding. It then goes back twice,
 * opens the first feed post and measures the post header.
 */
package com.quarerix.summit.settings.postAndCommentsAppearance

import android.util.TypedValue
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.postAndComments.SettingsPostAndCommentsFragment
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.slideToEnd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PostHeaderItemBinding

/** Settings -> Post and comments -> its appearance sizes the title of the post page. */
@RunWith(RobolectricTestRunner::class)
class SettingsPostAndCommentsAppearanceTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun aTitleSizeChangedOnThePageShowsOnThePostPage() {
    app.start()
    app.navHost().navController.navigate(R.id.settingsPostAndCommentsFragment)
    waitUntil { app.currentScreen().let { it is SettingsPostAndCommentsFragment && it.isResumed } }
    (app.currentScreen() as SettingsPostAndCommentsFragment).binding.recyclerView.row("Post and comments appearance").performClick()
    waitUntil { app.currentScreen().let { it is SettingsPostAndCommentsAppearanceFragment && it.isResumed } }
    (app.currentScreen() as SettingsPostAndCommentsAppearanceFragment).binding.recyclerView.slideToEnd("Title text size")
    app.activity.onBackPressedDispatcher.onBackPressed()
    // The two backs leave the appearance page and then the page before it.
    app.activity.onBackPressedDispatcher.onBackPressed()

    val post = app.openPost(app.firstFeedPostId())
    waitUntil {
      post.viewModel.postState.value is PostViewModel.PostState.Loaded &&
          post.binding.recyclerView.layOut().childCount > 0
    }
    // Row 0 of the loaded post list is bound as the post header.
    val header = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    // textSize is in pixels, so 40sp is converted with the activity's display metrics; the 0.01
    // delta absorbs float rounding.
    val expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40f, app.activity.resources.displayMetrics)
    assertEquals(expected, header.postTitle.textSize, 0.01f)
  }
}
