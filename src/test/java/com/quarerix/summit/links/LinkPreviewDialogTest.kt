/*
 * Tests the preview shown for a long-pressed link in a post body under Robolectric. The helpers
 * create posts on the driver's server as the admin, open a post page, and find the body's single
 * URLSpan. They work out touch coordinates from the body's text layout and send a down, a long
 * press and an up. Tests then wait on LinkPreviewViewModel's state or image and read the dialog's
 * binding. Each test gets a fresh PostsAppDriver and starts it inside longPressLinkIn.
 */
package com.quarerix.summit.links

import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.crashesDuring
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.preview.shown
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.LemmyStandIn
import unnamed.PostHeaderItemBinding

/**
 * A long press on a link in a post shows the linked page's preview (its title, site and
 * image, read from the page) instead of opening it; the preview's button opens the link.
 */
@RunWith(RobolectricTestRunner::class)
class LinkPreviewDialogTest {
  private lateinit var app: PostsAppDriver

  @Before
  fun setUp() {
    app = PostsAppDriver()
  }

  @After
  fun tearDown() {
    app.stop()
  }

  /** A post in the stand-in's community; its id. */
  private fun post(title: String, body: String?, url: String?): Int = runBlocking {
    // Runs the suspend server calls with runBlocking; getOrThrow turns any server failure into a
    // test failure.
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val community =
        app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
    // The community is looked up by name through Either.Right, and the new post's id is returned.
    app.server.createPost(admin, community.communityView.community.id, title, body, url, false).getOrThrow().post.id
  }

  /** Opens post [postId] and long-presses the one link in its body ([hold]: see [longPressLink]): the preview shown. */
  private fun longPressLinkIn(postId: Int, hold: Boolean = false): LinkPreviewDialogFragment {
    // The app is started here, so posts created beforehand already exist when the page loads.
    app.start()
    app.activity.launchPage(PostRef(app.standIn.origin(), postId))
    // Waits for the post to be Loaded, so the body text and its link span are rendered before any
    // touch is sent.
    waitUntil {
      app.shown(PostFragment::class.java)?.viewModel?.postState?.value is PostViewModel.PostState.Loaded
    }
    return longPressLink(hold)
  }

  /**
   * Long-presses the one link in the body of the post shown: the preview shown. With [hold] the
   * link is held down past the long-press time, as a finger does.
   */
  private fun longPressLink(hold: Boolean = false): LinkPreviewDialogFragment {
    val post = app.shown(PostFragment::class.java)!!
    // Forces a measure and layout pass, so that child 0 exists and the body's layout is not null.
    layOut(post.binding.recyclerView)
    val body: TextView = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postBody
    val text = body.text as Spanned
    // single() fails unless the body holds exactly one URLSpan.
    val start = text.getSpanStart(text.getSpans(0, text.length, URLSpan::class.java).single())
    val layout = body.layout
    val line = layout.getLineForOffset(start)
    // x is one pixel right of where the link's first character starts, and y is the middle of its
    // line. Padding is added to turn layout coordinates into view coordinates; for a line from 0
    // to 40, y is the top padding plus 20.
    val x = body.totalPaddingLeft + layout.getPrimaryHorizontal(start) + 1
    val y = body.totalPaddingTop + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
    body.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y))
    // With hold, the looper is advanced 100 ms past the long-press timeout so the view's own
    // long-press callback fires. Otherwise performLongClick is called directly and must report the
    // click as handled.
    if (hold) {
      ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
    } else {
      assertTrue(body.performLongClick())
    }
    // The release comes at the same point. The check below confirms that it opened nothing and the
    // same PostFragment is still shown.
    body.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y))
    waitUntil { app.shown(LinkPreviewDialogFragment::class.java) != null }
    // The release after the long press opened nothing.
    assertEquals(post, app.shown(PostFragment::class.java))
    return app.shown(LinkPreviewDialogFragment::class.java)!!
  }

  private fun touch(action: Int, x: Float, y: Float): MotionEvent {
    val now = SystemClock.uptimeMillis()
    // Uses the same time for down time and event time, with meta state 0.
    return MotionEvent.obtain(now, now, action, x, y, 0)
  }

  /** [image] uploaded to the stand-in as a PNG: its link. */
  private fun uploadedPng(image: BufferedImage): String {
    // Encodes the image to PNG in memory, then uploads those bytes and returns the server's link
    // to them.
    val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    return runBlocking { app.server.uploadImage(admin, "cat.png", png.toByteArray().inputStream(), "image/png").getOrThrow().url }
  }

  @Test
  fun longPressOnALinkShowsThePreviewAndItsButtonOpensIt() {
    // The linked post carries a 30x20 image as its URL; the second post's body links to the linked
    // post's page on the same origin.
    val linked = post("A cat photo", "Found in the garden", uploadedPng(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB)))
    val postId = post("Look", "[this one](${app.standIn.origin()}/post/$linked)", null)

    val preview = longPressLinkIn(postId)
    // Idles once more after the image arrives, so the binding shows the loaded values before the
    // assertions.
    waitUntil { preview.viewModel.image.value != null }
    ShadowLooper.idleMainLooper()
    val b = preview.binding
    assertEquals("A cat photo", b.title.text.toString())
    assertEquals("Found in the garden", b.description.text.toString())
    assertEquals(View.VISIBLE, b.image.visibility)
    assertEquals(View.GONE, b.errorText.visibility)

    // The open button opens the linked post in the app, which is checked through the shown
    // PostFragment's ARG_ID.
    b.openButton.performClick()
    waitUntil {
      app.shown(PostFragment::class.java)?.requireArguments()?.getInt(PostFragment.ARG_ID) == linked
    }
  }

  /** A page's image larger than a view draws (6000x5000: 120 MB decoded) is shown halved, as in the image viewer. */
  @Test
  fun aVeryLargePreviewImageIsShownScaledDown() {
    // A one-bit-per-pixel image keeps the uploaded PNG small while its decoded size stays large.
    val image = uploadedPng(BufferedImage(6000, 5000, BufferedImage.TYPE_BYTE_BINARY))
    // The inner post call runs first and creates the post with the image; its id goes into the
    // outer post's body link.
    val preview = longPressLinkIn(post("Look", "[this one](${app.standIn.origin()}/post/${post("A big photo", null, image)})", null))
    waitUntil { preview.viewModel.image.value != null }
    val bitmap = (preview.viewModel.image.value as LinkPreviewViewModel.ImageState.Loaded).bitmap
    // Checks the exact halved size: 6000x5000 becomes 3000x2500.
    assertEquals(listOf(3000, 2500), listOf(bitmap.width, bitmap.height))
  }

  @Test
  fun aLinkHeldDownShowsItsPreview() {
    val linked = post("Rules", "Be nice", null)
    val preview = longPressLinkIn(post("Read", "[the rules](${app.standIn.origin()}/post/$linked)", null), hold = true)
    waitUntil { preview.viewModel.state.value is LinkPreviewViewModel.State.Loaded }
    ShadowLooper.idleMainLooper()
    assertEquals("Rules", preview.binding.title.text.toString())
  }

  @Test
  fun aPageWithoutAnImageSaysSo() {
    val linked = post("Rules", "Be nice", null)
    val postId = post("Read", "[the rules](${app.standIn.origin()}/post/$linked)", null)

    val preview = longPressLinkIn(postId)
    // Waiting on any image value, not only a loaded one, lets the no-image state end the wait.
    waitUntil { preview.viewModel.image.value != null }
    ShadowLooper.idleMainLooper()
    assertEquals("Rules", preview.binding.title.text.toString())
    assertEquals(View.VISIBLE, preview.binding.errorText.visibility)
    assertEquals("No preview image", preview.binding.errorText.text.toString())
  }

  @Test
  fun aLinkRelativeToTheInstanceShowsItsPagesPreview() {
    val linked = post("Rules", "Be nice", null)
    val postId = post("Read", "[the rules](/post/$linked)", null)

    val preview = longPressLinkIn(postId)
    // Waits for any state except Loading, so that a failed load also ends the wait and shows up in
    // the title assertion.
    waitUntil { preview.viewModel.state.value !is LinkPreviewViewModel.State.Loading }
    ShadowLooper.idleMainLooper()
    assertEquals("Rules", preview.binding.title.text.toString())
    assertEquals("Be nice", preview.binding.description.text.toString())
  }

  @Test
  fun aPreviewShownAgainShowsThePageAsItIsNow() {
    val linked = post("Rules", "Be nice", null)
    val postId = post("Read", "[the rules](${app.standIn.origin()}/post/$linked)", null)
    val first = longPressLinkIn(postId)
    waitUntil { first.viewModel.state.value is LinkPreviewViewModel.State.Loaded }
    // The first dialog must be gone before the next long press; otherwise longPressLink's wait
    // could return the old dialog.
    first.dismiss()
    waitUntil { app.shown(LinkPreviewDialogFragment::class.java) == null }

    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { app.server.editPost(admin, linked, "House rules", "Be nice", null, false) }.getOrThrow()
    // The post page is still shown, so only the long press is repeated. The new title shows the
    // page was read again rather than reused from the first preview.
    val again = longPressLink()
    waitUntil { again.viewModel.state.value is LinkPreviewViewModel.State.Loaded }
    ShadowLooper.idleMainLooper()
    assertEquals("House rules", again.binding.title.text.toString())
  }

  /** A link to a stream, a file with no end, shows its kind: only a page's text is read. */
  @Test
  fun aLinkToAStreamShowsItsKind() {
    // Port 0 lets the system pick a free port, which is read back from radio.address.port.
    val radio = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    radio.createContext("/radio.mp3") { exchange ->
      exchange.responseHeaders.set("Content-Type", "audio/mpeg")
      // A response length of 0 makes the body chunked with no set end.
      exchange.sendResponseHeaders(200, 0)
      try {
        // Writes 8 KiB every 10 ms with no end, until a write throws because the client has closed
        // the connection.
        exchange.responseBody.use { out -> while (true) { out.write(ByteArray(8192)); Thread.sleep(10) } }
      } catch (e: java.io.IOException) {
        // The listener went away.
      }
    }
    radio.start()
    try {
      val postId = post("Listen", "[the radio](http://127.0.0.1:${radio.address.port}/radio.mp3)", null)
      val preview = longPressLinkIn(postId)
      waitUntil { preview.viewModel.state.value is LinkPreviewViewModel.State.Loaded }
      // The media type comes from the Content-Type header, which shows the preview stopped reading
      // without waiting for the body to end.
      assertEquals("audio/mpeg", (preview.viewModel.state.value as LinkPreviewViewModel.State.Loaded).metadata.mediaType)
    } finally {
      // stop(0) stops the server without waiting for open exchanges to finish.
      radio.stop(0)
    }
  }

  @Test
  fun aPageWhoseImageLinkHasASpaceStillShowsItsPreview() {
    // The linked page's og:image names an image whose link holds a space, as pages in the wild do.
    val linked = post("Holiday", "Sunny", "https://example.com/my photo.png")
    val postId = post("See", "[the holiday](${app.standIn.origin()}/post/$linked)", null)

    // crashesDuring collects any throwables raised while the block runs; the test expects an empty
    // list.
    val crashes = crashesDuring {
      val preview = longPressLinkIn(postId)
      waitUntil { preview.viewModel.state.value !is LinkPreviewViewModel.State.Loading }
      ShadowLooper.idleMainLooper()
      assertEquals("Holiday", preview.binding.title.text.toString())
    }
    assertEquals(emptyList<Throwable>(), crashes)
  }
}
