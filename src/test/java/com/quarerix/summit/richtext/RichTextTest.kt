/*
 * Checks how the text of posts and comments is rendered. Some tests bind markdown to a bare
 * TextView through LemmyTextHelper and inspect its spans. Others create a post on the server, open
 * it in the app, and read or tap the body in the post's first list row. The image tests upload
 * PNGs made with ImageIO and draw the body onto a canvas until each AsyncImageDrawable has a
 * result, then check its size. One test wraps the image loader to record its requests. openedPost
 * carries the opened post from imagesOfAPost to drawUntilLoaded.
 */
package com.quarerix.summit.richtext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import io.noties.markwon.core.spans.StrongEmphasisSpan
import coil3.request.allowHardware
import io.noties.markwon.image.AsyncDrawableSpan
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.LemmyStandIn
import unnamed.CommunityFragmentArgs
import unnamed.LemmyTextHelper
import unnamed.AsyncImageDrawable
import unnamed.PostHeaderItemBinding

/** The text of posts and comments shows markdown, mentions as links and spoilers. */
@RunWith(RobolectricTestRunner::class)
class RichTextTest {

  /**
   * Renders without starting the app, so no server or navigation is involved; the callback passed
   * to bindText does nothing.
   */
  private fun render(markdown: String): TextView {
    val view = TextView(RuntimeEnvironment.getApplication())
    LemmyTextHelper(view.context).bindText(view, markdown) {}
    return view
  }

  /**
   * Lists each link as its shown text and its target, sorted by where it starts, so tests can
   * compare it with a plain list in text order.
   */
  private fun urls(view: TextView): List<Pair<String, String>> {
    val text = view.text as Spanned
    return text.getSpans(0, text.length, URLSpan::class.java).sortedBy { text.getSpanStart(it) }.map {
      text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it.url
    }
  }

  @Test
  fun postBodyShowsMarkdownMentionsAndASpoilerOpenedByATap() {
    val app = PostsAppDriver()
    try {
      // The spoiler is a ::: spoiler block whose title follows the keyword and which is closed by
      // a line of :::.
      val body = bodyOfAPost(app, "Some **bold** text for @alice@example.org\n\n::: spoiler Ending\nThe butler did it.\n:::")
      val text = body.text as Spanned

      // While closed, the spoiler shows only its title behind ▸, and its body is absent from the
      // text.
      assertEquals("Some bold text for @alice@example.org\n▸ Ending", text.toString())
      val bold = text.getSpans(0, text.length, StrongEmphasisSpan::class.java).single()
      assertEquals("bold", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
      // @name@host becomes a link to /u/name on that host.
      assertEquals(listOf("@alice@example.org" to "https://example.org/u/alice"), urls(body))

      // Tapping the spoiler's title shows what it hides.
      val spoiler = text.getSpans(0, text.length, ClickableSpan::class.java).first { it !is URLSpan }
      spoiler.onClick(body)
      // Once opened, the marker turns to ▾ and the hidden line follows the title.
      assertEquals("Some bold text for @alice@example.org\n▾ Ending\nThe butler did it.", body.text.toString())
    } finally {
      app.stop()
    }
  }

  @Test
  fun aTappedLinkToACommunityOfTheInstanceOpensItsFeed() {
    val app = PostsAppDriver()
    try {
      // The link is absolute and points at the server's own origin, so it names a community of the
      // instance.
      tapTheLinkOfAPost(app, "See [the community](${app.standIn.origin()}/c/${LemmyStandIn.COMMUNITY_NAME})")

      waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
      val feed = app.currentPage() as CommunityFragment
      // The feed receives the community by name, since the link gives no id.
      val ref = CommunityFragmentArgs.fromBundle(feed.requireArguments()).communityRef as CommunityRef.CommunityRefByName
      assertEquals(LemmyStandIn.COMMUNITY_NAME, ref.name)
    } finally {
      app.stop()
    }
  }

  @Test
  fun mentionsOfCommunitiesAndPeopleBecomeLinks() {
    // As the expected list shows, community mentions, whether written !name@host or C/name@host,
    // link to /c/name@host on lemmy.world, while a /u/ mention links to the person's own host.
    val view = render("Join !general@example.org or C/books@lemmy.test, ask /u/bob@example.org")
    assertEquals(
        listOf(
            "!general@example.org" to "https://lemmy.world/c/general@example.org",
            "C/books@lemmy.test" to "https://lemmy.world/c/books@lemmy.test",
            "/u/bob@example.org" to "https://example.org/u/bob",
        ),
        urls(view))
  }

  @Test
  fun mentionsThatAreALinksTargetOrLackAnInstanceStayText() {
    // Text right after "](" is a link's target, not a mention; "@name" alone and "a@b" without
    // a dotted host are no mentions either.
    val view = render("broken ](!general@example.org) and @bob and x@localhost")
    assertEquals(emptyList<Pair<String, String>>(), urls(view))
  }

  @Test
  fun anUnclosedSpoilerHidesTheRestOfTheText() {
    // No closing ::: line follows, so everything after the title belongs to the spoiler.
    val view = render("Intro\n::: spoiler Secret\nhidden line")
    assertEquals("Intro\n▸ Secret", view.text.toString())
    assertFalse(view.text.toString().contains("hidden"))
    val text = view.text as Spanned
    // The title is the only clickable span, and tapping it appends the hidden rest.
    text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
    assertTrue(view.text.toString().endsWith("hidden line"))
  }

  @Test
  fun aSpoilerWrittenInACodeBlockStaysCode() {
    // The spoiler syntax sits inside a fenced code block.
    val view = render("To hide text:\n```\n::: spoiler Title\nhidden\n:::\n```\nafter")
    val text = view.text as Spanned
    assertTrue(text.toString().contains("::: spoiler Title\nhidden\n:::"))
    // There is not one clickable span, so the fenced text was not read as a spoiler.
    assertEquals(emptyList<ClickableSpan>(), text.getSpans(0, text.length, ClickableSpan::class.java).toList())
  }

  @Test
  fun aSpoilerAfterALineOfInlineCodeInTripleBackticksIsStillASpoiler() {
    // "```npm install```" is inline code, no fence (a backtick fence's info string holds no backtick).
    val view = render("```npm install```\n::: spoiler Output\nadded 1 package\n:::")
    val text = view.text as Spanned
    // Non-breaking spaces are trimmed from each line before comparing.
    assertEquals(listOf("npm install", "▸ Output"), text.toString().lines().map { it.trim('\u00a0') })
    // The one clickable span is the spoiler's title.
    assertEquals(1, text.getSpans(0, text.length, ClickableSpan::class.java).size)
  }

  @Test
  fun aTappedLinkRelativeToTheInstanceOpensOnTheInstance() {
    val app = PostsAppDriver()
    try {
      // A path beginning with / is resolved against the instance's origin, and the result is
      // started as an intent.
      tapTheLinkOfAPost(app, "See [that comment](/comment/34)")

      assertEquals("${app.standIn.origin()}/comment/34", org.robolectric.Shadows.shadowOf(app.activity).nextStartedActivity.dataString)
    } finally {
      app.stop()
    }
  }

  /** A tapped link to a file is shown, as one nothing opens: Android ends an app of this target that hands one to another. */
  @Test
  fun aTappedLinkToAFileIsShownNotOpened() {
    val app = PostsAppDriver()
    // StrictMode's switch is reached by reflection, so it can be turned on here and off again in
    // finally, leaving later tests unaffected.
    fun deathOnFileUriExposure(on: Boolean) =
        android.os.StrictMode::class.java.getDeclaredMethod(if (on) "enableDeathOnFileUriExposure" else "disableDeathOnFileUriExposure").invoke(null)
    try {
      deathOnFileUriExposure(true)
      tapTheLinkOfAPost(app, "See [notes](file:///sdcard/notes.txt)")

      assertEquals("file:///sdcard/notes.txt", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    } finally {
      deathOnFileUriExposure(false)
      app.stop()
    }
  }

  /** Opens a post whose body, [markdown], holds one link, and taps the link. */
  private fun tapTheLinkOfAPost(app: PostsAppDriver, markdown: String) {
    val body = bodyOfAPost(app, markdown)
    val text = body.text as Spanned
    // single() fails the test unless the markdown holds exactly one link.
    text.getSpans(0, text.length, URLSpan::class.java).single().onClick(body)
  }

  /** Starts the app and opens a post whose body is [markdown]; returns the body's view. */
  private fun bodyOfAPost(app: PostsAppDriver, markdown: String): TextView {
    // The post is created through the admin account, in the server's community, before the app
    // starts.
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val postId = runBlocking {
      val community = app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow().communityView.community
      app.server.createPost(admin, community.id, "Text", markdown, null, false).getOrThrow().post.id
    }
    app.start()
    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    // The list is laid out on each poll, since without layout the RecyclerView has no children to
    // read.
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount > 0 }
    // The first child is the post header, whose postBody holds the rendered markdown.
    return PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postBody
  }

  /**
   * Returns a blank RGB picture of the given size, encoded as PNG bytes for upload.
   */
  private fun png(width: Int, height: Int): ByteArray {
    val out = ByteArrayOutputStream()
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out)
    return out.toByteArray()
  }

  /**
   * Set by imagesOfAPost so drawUntilLoaded can reach the opened post, so imagesOfAPost must be
   * called first.
   */
  private lateinit var openedPost: PostFragment

  /**
   * Opens a post whose body is [body] (with `IMAGE` standing for the address of a 300 by 150
   * picture on the server) and returns the body's view with the images' drawables in the order of
   * the text and the picture's address.
   */
  private fun imagesOfAPost(app: PostsAppDriver, body: String, maxImageHeight: Int = 0): Triple<TextView, List<AsyncImageDrawable>, String> {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // Every IMAGE in the body becomes this uploaded URL.
    val url = runBlocking { app.server.uploadImage(admin, "cat.png", png(300, 150).inputStream(), "image/png") }.getOrThrow().url
    val postId = runBlocking {
      val community = app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow().communityView.community
      app.server.createPost(admin, community.id, "Pictures", body.replace("IMAGE", url), null, false).getOrThrow().post.id
    }
    app.start()
    // Set after start but before the post opens, so the body renders with this limit; the argument
    // defaults to 0.
    app.component().appPreferencesProvider.get().maxImageHeight = maxImageHeight
    val post = app.openPost(postId)
    openedPost = post
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount > 0 }
    val view = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postBody
    val text = view.text as Spanned
    // The drawables are in text order, so callers can destructure them as picture and then emoji.
    val images = text.getSpans(0, text.length, AsyncDrawableSpan::class.java).sortedBy { text.getSpanStart(it) }.map { it.drawable as AsyncImageDrawable }
    return Triple(view, images, url)
  }

  @Test
  fun imagesAndCustomEmojiOfAPostShowThroughTheAppsImageLoader() {
    val app = PostsAppDriver()
    try {
      // Both images point at the same upload, and only the second has a title.
      val (view, images, url) = imagesOfAPost(app, "A cat ![cat](IMAGE) at a party ![party](IMAGE \"emoji :party:\")")
      val (picture, emoji) = images
      assertEquals(url, picture.source)
      assertEquals(null, picture.title)
      // The title of a custom emoji says so: it is loaded at the size of an emoji.
      assertEquals("emoji :party:", emoji.title)
      assertTrue(picture.isAttached && emoji.isAttached)
      // Both still link to the picture.
      assertEquals(listOf("cat" to url, "party" to url), urls(view))
    } finally {
      app.stop()
    }
  }

  /** Draws the post's body until each of its images is loaded; returns their drawables. */
  private fun drawUntilLoaded(post: PostFragment): Pair<TextView, List<AsyncImageDrawable>> {
    // A large off-screen canvas; drawing the view into it is what gives the drawables their width.
    val canvas = Canvas(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888))
    var loaded: Pair<TextView, List<AsyncImageDrawable>>? = null
    // The images load once drawing tells them the width of the text.
    waitUntil {
      layOut(post.binding.recyclerView)
      val view = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postBody
      view.draw(canvas)
      val text = view.text as Spanned
      // The spans are read again on each poll, so the pair returned is the one from the last draw.
      val images = text.getSpans(0, text.length, AsyncDrawableSpan::class.java).sortedBy { text.getSpanStart(it) }.map { it.drawable as AsyncImageDrawable }
      loaded = view to images
      // An empty list does not count as loaded, so the wait goes on while the body has no image
      // spans yet.
      images.isNotEmpty() && images.all { it.hasResult() }
    }
    return loaded!!
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun theImagesOfAPostLoadACustomEmojiAtTheSizeOfAnEmoji() {
    val app = PostsAppDriver()
    try {
      val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
      // Uploaded separately, so the emoji has its own address and its own 96 by 96 size.
      val emojiUrl = runBlocking { app.server.uploadImage(admin, "party.png", png(96, 96).inputStream(), "image/png") }.getOrThrow().url
      imagesOfAPost(app, "A cat ![cat](IMAGE) at a party ![party]($emojiUrl \"emoji :party:\")")
      val (view, images) = drawUntilLoaded(openedPost)
      val (picture, emoji) = images
      // The picture fits the width of the text.
      assertTrue(picture.result.bounds.width() in 1..view.width)
      // The emoji size is 24 dp in pixels; at a density of 2, for example, that is 48 by 48,
      // whatever the upload's 96.
      val emojiSize = (24 * view.resources.displayMetrics.density).toInt()
      assertEquals(emojiSize, emoji.result.intrinsicWidth)
      assertEquals(emojiSize, emoji.result.intrinsicHeight)
    } finally {
      app.stop()
    }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun theLargestImageHeightSettingShrinksTheImagesOfTheText() {
    val app = PostsAppDriver()
    try {
      // The 300 by 150 picture, with the largest height set to 100.
      imagesOfAPost(app, "![cat](IMAGE)", maxImageHeight = 100)
      val (_, images) = drawUntilLoaded(openedPost)
      // The height is capped at 100 and the width keeps the proportion: 300 × 100 / 150 = 200.
      assertEquals(100, images.single().result.intrinsicHeight)
      assertEquals(200, images.single().result.intrinsicWidth)
    } finally {
      app.stop()
    }
  }

  /** Screenshot mode draws text into a software canvas: on a device a hardware bitmap there fails, so text images are never hardware bitmaps. */
  @Test
  fun imagesInTextAreNotLoadedAsHardwareBitmaps() {
    val context = RuntimeEnvironment.getApplication()
    // The app's Dagger component, reached through Hilt's holder, supplies the preferences the
    // loader is built with.
    val component = (context as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as unnamed.DaggerAppComponent
    val real = coil3.SingletonImageLoader.get(context)
    val requests = ArrayList<coil3.request.ImageRequest>()
    // Passes every call to the real loader, and records each request given to enqueue before
    // passing it on.
    val recording = object : coil3.ImageLoader by real {
      override fun enqueue(request: coil3.request.ImageRequest): coil3.request.Disposable {
        requests += request
        return real.enqueue(request)
      }
    }
    val loader = unnamed.DrawableRequestLoader(context, recording, component.appPreferencesProvider.get())
    val drawable = AsyncImageDrawable("https://lemmy.example/pictrs/image/cat.png", null, loader, null, null)
    // Given a width, as drawing would give it, before it is loaded.
    drawable.width = 300
    loader.load(drawable)
    // Exactly one request was made, and it does not allow hardware bitmaps.
    assertFalse(requests.single().allowHardware)
  }
}
