package com.quarerix.summit.lemmy.screenshotMode

import com.quarerix.summit.util.postsComponent
import com.quarerix.summit.lemmy.utils.VotableRef
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.IntentCompat
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.lemmy.screenshotMode.record.RecordScreenshotDialogFragment
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.menus.menuRow
import com.quarerix.summit.menus.waitUntilMenuShown
import com.quarerix.summit.preview.shown
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn

/**
 * "Screenshot mode" in the menu of a comment of a post (a long press opens the menu) opens
 * screenshot mode with the post and the thread down to that comment; the screenshot is shared as a PNG image, or recorded scrolling past as a
 * GIF; the watermark follows the screenshot settings.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenshotModeTest {
  private lateinit var app: PostsAppDriver

  @Before
  fun setUp() {
    app = PostsAppDriver()
  }

  @After
  fun tearDown() {
    app.stop()
  }

  /**
   * Opens screenshot mode from the reply of a thread of two comments (as the admin, who wrote them, when
   * [signedIn]), once [onPost] is done with the post shown.
   */
  private fun openOnReply(signedIn: Boolean = false, onPost: (Int) -> Unit = {}): ScreenshotModeDialogFragment {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val postId = runBlocking {
      val community =
          app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      val post =
          app.server
              .createPost(admin, community.communityView.community.id, "Sunset", "Seen from the hill", null, false)
              .getOrThrow()
              .post
      val top = app.server.createComment(admin, post.id, "Lovely colours", null).getOrThrow()
      app.server.createComment(admin, post.id, "Thanks!", top.comment.id).getOrThrow()
      post.id
    }
    app.start()
    if (signedIn) app.signIn(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    app.activity.launchPage(PostRef(app.standIn.origin(), postId))
    waitUntil {
      (app.shown(PostFragment::class.java)?.viewModel?.postState?.value as? PostViewModel.PostState.Loaded)
          ?.data?.commentTree?.children?.isNotEmpty() == true
    }
    onPost(postId)
    val post = app.shown(PostFragment::class.java)!!
    layOut(post.binding.recyclerView)
    // The rows: the post, the top comment, its reply; a long press opens the reply's menu.
    post.binding.recyclerView.getChildAt(2).performLongClick()
    val root = app.activity.requireViewById<android.view.View>(android.R.id.content)
    waitUntilMenuShown(root)
    menuRow(root, "Screenshot mode").performClick()
    waitUntil { app.shown(ScreenshotModeDialogFragment::class.java) != null }
    val screenshot = app.shown(ScreenshotModeDialogFragment::class.java)!!
    waitUntil { screenshot.binding.screenshot.width > 0 }
    return screenshot
  }

  /** The file of the share chooser the screenshot screen started last. */
  private fun sharedFile(type: String): File {
    var chooser: Intent? = null
    waitUntil {
      chooser = shadowOf(app.activity).nextStartedActivity
      chooser != null
    }
    assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
    val send = IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(type, send.type)
    val uri = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
    return File(app.activity.cacheDir, uri.path!!.substringAfter("/cache/"))
  }

  @Test
  fun aCommentsThreadIsSharedAsAnImage() {
    val screenshot = openOnReply()
    val b = screenshot.binding
    assertEquals("Sunset", b.postTitle.text.toString())
    assertEquals("Seen from the hill", b.postBody.text.toString())
    assertEquals(2, b.comments.childCount)
    assertEquals(listOf("Lovely colours", "Thanks!"), (0 until 2).map { i ->
      ((b.comments.getChildAt(i) as android.view.ViewGroup).getChildAt(1) as android.widget.TextView).text.toString()
    })
    assertEquals("Summit", b.watermarkText.text.toString())

    b.shareButton.performClick()
    val image = ImageIO.read(sharedFile("image/png"))
    assertEquals(b.screenshot.width, image.width)
    assertEquals(b.screenshot.height, image.height)
  }

  /** The post's score is the one its page shows, with the user's vote. */
  @Test
  fun theScreenshotShowsTheScoreWithTheUsersVote() {
    val screenshot = openOnReply(signedIn = true) { postId ->
      val admin = app.component().accountManagerProvider.get().currentAccount.value as com.quarerix.summit.account.Account
      // The admin takes back the upvote a post gets from its writer: 0 points.
      app.component().postsComponent().accountSettings.vote(app.standIn.origin(), VotableRef.PostRef(postId), 0, admin)
    }
    assertEquals("${LemmyStandIn.COMMUNITY_NAME} · ${LemmyStandIn.ADMIN_NAME} · 0 points", screenshot.binding.postInfo.text.toString())
  }

  @Test
  fun theWatermarkFollowsTheSettings() {
    val screenshot = openOnReply()
    screenshot.binding.settingsButton.performClick()
    waitUntil { app.shown(ScreenshotSettingsDialogFragment::class.java) != null }
    val settings = app.shown(ScreenshotSettingsDialogFragment::class.java)!!
    assertEquals("Summit", settings.binding.watermarkText.text.toString())
    settings.binding.watermark.performClick()
    // The menu's items carry the watermark ids: 0 is no watermark.
    val menu = PopupMenu(settings.requireContext(), settings.binding.watermark).menu
    settings.onMenuItemClick(menu.add(0, Watermarks.NONE, 0, "none"))
    assertEquals("No watermark", settings.binding.watermarkText.text.toString())
    waitUntil { screenshot.binding.watermark.visibility == android.view.View.GONE }

    settings.onMenuItemClick(menu.add(0, 1, 0, "Lemmy"))
    waitUntil { screenshot.binding.watermarkText.text.toString() == "Lemmy" }
    assertEquals(android.view.View.VISIBLE, screenshot.binding.watermark.visibility)
  }

  @Test
  fun aRecordingIsAGifScrollingDownTheScreenshot() {
    val screenshot = openOnReply()
    screenshot.binding.recordButton.performClick()
    waitUntil { app.shown(RecordScreenshotDialogFragment::class.java) != null }
    val record = app.shown(RecordScreenshotDialogFragment::class.java)!!
    assertEquals(com.quarerix.summit.fdroid.R.id.gif, record.binding.recordingType.checkedRadioButtonId)
    record.binding.length.progress = 0
    assertEquals("Length: 1 seconds", record.binding.lengthText.text.toString())
    record.binding.recordButton.performClick()

    val gif = sharedFile("image/gif")
    val reader = ImageIO.getImageReadersByFormatName("gif").next()
    ImageIO.createImageInputStream(gif).use { input ->
      reader.input = input
      // One second at 15 frames a second.
      assertEquals(15, reader.getNumImages(true))
      assertTrue(reader.getWidth(0) > 0)
    }
    // The next recording starts from these settings.
    assertEquals(1000L, screenshot.viewModel.recordConfig.lengthMs)
  }
}
