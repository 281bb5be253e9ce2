package com.quarerix.summit.preview

import android.content.Intent
import android.view.View
import com.quarerix.summit.aiDetector.AiDetectorDialogFragment
import com.quarerix.summit.api.openai.OpenAiClient
import com.quarerix.summit.api.openai.openAiApiAt
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.image.ImageInfoDialogFragment
import com.quarerix.summit.image.ImageInfoViewModel
import com.quarerix.summit.image.ImageViewModel
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.main.crashesDuring
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.preferences.AppPreferences
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import standin.OpenAiStandIn
import unnamed.AiDetectorState
import unnamed.DirectoryHelper
import unnamed.PostHeaderItemBinding

/**
 * An image the stand-in serves, linked from a post, opens in the
 * image viewer; its info, saving it for later and the provenance check (no key set) read
 * the same file.
 */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {
  private lateinit var app: PostsAppDriver

  @Before
  fun setUp() {
    app = PostsAppDriver()
  }

  @After
  fun tearDown() {
    app.stop()
  }

  private fun png(width: Int, height: Int): ByteArray {
    val out = ByteArrayOutputStream()
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out)
    return out.toByteArray()
  }

  /** A single tap on [view], confirmed once no second tap can follow. */
  private fun tap(view: View) {
    val time = android.os.SystemClock.uptimeMillis()
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
  }

  /** Posts a link to an uploaded [image] (a 30x20 PNG), opens the post and taps the link: the viewer's intent. */
  private fun openImageFromAPost(image: ByteArray = png(30, 20)): Intent {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val postId = runBlocking {
      val image =
          app.server.uploadImage(admin, "cat.png", image.inputStream(), "image/png").getOrThrow()
      val community =
          app.server
              .fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true)
              .getOrThrow()
      app.server
          .createPost(
              admin, community.communityView.community.id, "A cat", "[the cat](${image.url})", null, false)
          .getOrThrow()
          .post
          .id
    }
    app.start()
    app.tapLinkInPost(postId)
    val intent = shadowOf(app.activity.application).nextStartedActivity
    assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)
    return intent
  }

  /** The bitmap the viewer shows of [image], linked from a post. */
  private fun shownBitmap(image: ByteArray): android.graphics.Bitmap {
    val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, openImageFromAPost(image)).setup().get()
    waitUntil { viewer.viewModel.imageState.value is ImageViewModel.ImageState.Loaded }
    return (viewer.viewModel.imageState.value as ImageViewModel.ImageState.Loaded).bitmap
  }

  @Test
  fun imageLinkedFromAPostOpensInTheViewer() {
    val viewer =
        Robolectric.buildActivity(ImageViewerActivity::class.java, openImageFromAPost()).setup().get()
    assertTrue(viewer.args.url.endsWith(".png"))
    assertEquals("image/png", viewer.args.mimeType)

    waitUntil { viewer.viewModel.imageState.value is ImageViewModel.ImageState.Loaded }
    val loaded = viewer.viewModel.imageState.value as ImageViewModel.ImageState.Loaded
    assertEquals(30, loaded.bitmap.width)
    assertEquals(20, loaded.bitmap.height)
    // The viewer shows the loaded image.
    assertSame(loaded.bitmap, (viewer.binding.imageView.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
    assertEquals(View.GONE, viewer.binding.progressBar.visibility)

    // A tap on the image hides the toolbar, another shows it again.
    tap(viewer.binding.imageView)
    assertEquals(View.GONE, viewer.binding.toolbar.visibility)
    tap(viewer.binding.imageView)
    assertEquals(View.VISIBLE, viewer.binding.toolbar.visibility)

    // The toolbar's download saves the image into the app's downloads folder.
    viewer.binding.toolbar.menu.performIdentifierAction(R.id.download, 0)
    val saved = java.io.File(
        viewer.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
        android.net.Uri.parse(viewer.args.url).lastPathSegment!!)
    waitUntil { saved.isFile && saved.length() > 0 }
    assertTrue(png(30, 20).contentEquals(saved.readBytes()))
  }

  /** A post whose link is an image shows the image and the link on its page; a tap opens the viewer on it. */
  @Test
  fun aPostsImageLinkShowsOnItsPageAndOpensInTheViewer() {
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val (postId, url) = runBlocking {
      val url = app.server.uploadImage(alice, "egret.png", png(30, 20).inputStream(), "image/png").getOrThrow().url
      val community = app.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      app.server.createPost(alice, community.communityView.community.id, "Egret in flight", null, url, false)
          .getOrThrow().post.id to url
    }
    app.start()
    val post = app.openPost(postId)
    waitUntil { layOut(post.binding.recyclerView); post.binding.recyclerView.childCount > 0 }
    val header = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0))
    assertEquals(View.VISIBLE, header.postImage.visibility)
    assertEquals(url.substringAfter("://"), header.postLinkText.text.toString())

    header.postLink.performClick()
    val intent = shadowOf(app.activity.application).nextStartedActivity
    assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)
    assertEquals(url, intent.getStringExtra("url"))
  }

  @Test
  fun theViewersImageMayReachIntoTheDisplayCutout() {
    val viewer =
        Robolectric.buildActivity(ImageViewerActivity::class.java, openImageFromAPost()).setup().get()
    // As the first commit's AndroidCompat.enableCutoutMode(ImageViewerActivity) sets it (API 30 on).
    assertEquals(
        android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
        viewer.window.attributes.layoutInDisplayCutoutMode)
  }

  /** Stands in for the system's documents provider: creates each document as a file in [dir]. */
  class Documents : android.content.ContentProvider() {
    lateinit var dir: java.io.File

    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: android.os.Bundle?): android.os.Bundle? {
      val name = extras!!.getString(android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
      val parent = extras.getParcelable<android.net.Uri>(android.provider.DocumentsContract.EXTRA_URI)!!
      val document = android.provider.DocumentsContract.buildDocumentUriUsingTree(parent, "primary:Pictures/$name")
      return android.os.Bundle().apply { putParcelable(android.provider.DocumentsContract.EXTRA_URI, document) }
    }

    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(
            java.io.File(dir, uri.lastPathSegment!!.substringAfterLast('/')),
            android.os.ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null

    override fun getType(uri: android.net.Uri): String? = null

    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null

    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0

    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
  }

  @Test
  fun downloadGoesToTheFolderPickedOnTheDownloadsSettingsPage() {
    val documents = Robolectric.setupContentProvider(Documents::class.java, "test.documents")
    documents.dir = java.nio.file.Files.createTempDirectory("picked").toFile()
    val intent = openImageFromAPost()
    app.component().appPreferencesProvider.get().downloadDirectory =
        android.provider.DocumentsContract.buildTreeDocumentUri("test.documents", "primary:Pictures").toString()
    val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
    waitUntil { viewer.viewModel.imageState.value is ImageViewModel.ImageState.Loaded }

    viewer.binding.toolbar.menu.performIdentifierAction(R.id.download, 0)
    val saved = java.io.File(documents.dir, android.net.Uri.parse(viewer.args.url).lastPathSegment!!)
    waitUntil { saved.isFile && saved.length() > 0 }
    assertTrue(png(30, 20).contentEquals(saved.readBytes()))
  }

  @Test
  fun imageInfoAndProvenanceCheckReadTheViewersImage() {
    val viewer =
        Robolectric.buildActivity(ImageViewerActivity::class.java, openImageFromAPost()).setup().get()
    waitUntil { viewer.viewModel.imageState.value is ImageViewModel.ImageState.Loaded }

    viewer.binding.toolbar.menu.performIdentifierAction(R.id.image_info, 0)
    waitUntil { viewer.supportFragmentManager.findFragmentByTag(ImageInfoDialogFragment.TAG) != null }
    val info =
        viewer.supportFragmentManager.findFragmentByTag(ImageInfoDialogFragment.TAG)
            as ImageInfoDialogFragment
    waitUntil { info.controller.value.state.value is ImageInfoViewModel.State.Loaded }
    val facts = (info.controller.value.state.value as ImageInfoViewModel.State.Loaded).info
    assertEquals(30 to 20, facts.width to facts.height)
    assertEquals(png(30, 20).size.toLong(), facts.fileSize)

    // Saved for later, the image file is kept among the saved images.
    viewer.binding.toolbar.menu.performIdentifierAction(R.id.save_for_later, 0)
    waitUntil { viewer.supportFragmentManager.findFragmentByTag("SaveForLaterDialogFragment")?.view != null }
    viewer.supportFragmentManager.findFragmentByTag("SaveForLaterDialogFragment")!!.requireView()
        .requireViewById<View>(R.id.save_button).performClick()
    waitUntil { java.io.File(viewer.filesDir, "saved_images").listFiles()?.singleOrNull()?.readBytes()?.contentEquals(png(30, 20)) == true }

    viewer.binding.toolbar.menu.performIdentifierAction(R.id.ai_detector, 0)
    waitUntil {
      viewer.supportFragmentManager.findFragmentByTag(AiDetectorDialogFragment.TAG) != null
    }
    val check =
        viewer.supportFragmentManager.findFragmentByTag(AiDetectorDialogFragment.TAG)
            as AiDetectorDialogFragment
    waitUntil { check.viewModel.state.value is AiDetectorState.ErrorState }
    // No OpenAI key is set: the check says so, and nothing leaves the app.
    waitUntil {
      check.binding.resultText.text.toString() == check.getString(R.string.ai_detector_missing_key)
    }

    // An answer kept from an earlier check of this image (the client's cache, keyed by the image's
    // link) needs no key: the retry shows it, here an image the check flags as AI-made.
    val openAi = OpenAiStandIn.start("sk-test")
    try {
      val preferences = AppPreferences(viewer.getSharedPreferences("earlier-check", android.content.Context.MODE_PRIVATE))
      preferences.v2keyContentProvenanceOpenAiApiKey = "sk-test"
      val marked = java.io.File(viewer.cacheDir, "marked.png").apply { writeBytes(png(30, 20) + "c2pa".toByteArray()) }
      assertTrue(runBlocking { OpenAiClient(preferences, openAiApiAt(openAi.origin()), DirectoryHelper(viewer)).checkImage(viewer.args.url, marked) }.getOrThrow().hasFlaggedResult())
    } finally {
      openAi.stop()
    }
    check.binding.retryButton.performClick()
    waitUntil { check.viewModel.state.value is AiDetectorState.LoadedState }
    assertEquals(check.getString(R.string.ai_detector_flagged), check.binding.resultText.text.toString())
  }

  /** A finger that rests on the zoomed image for a moment before it moves still pans the image. */
  @Test
  fun aFingerHeldOnTheZoomedImageBeforeItMovesPansIt() {
    val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, openImageFromAPost()).setup().get()
    waitUntil { viewer.viewModel.imageState.value is ImageViewModel.ImageState.Loaded }
    val image = viewer.binding.imageView
    val x = image.width / 2f
    val y = image.height / 2f
    fun idle(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    var down = 0L
    fun touch(action: Int, x: Float) {
      if (action == android.view.MotionEvent.ACTION_DOWN) down = android.os.SystemClock.uptimeMillis()
      image.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
    }
    // A double tap zooms in.
    repeat(2) {
      touch(android.view.MotionEvent.ACTION_DOWN, x)
      idle(50)
      touch(android.view.MotionEvent.ACTION_UP, x)
      idle(100)
    }
    idle(500)
    assertTrue(image.currentScale > 1f)

    touch(android.view.MotionEvent.ACTION_DOWN, x)
    idle(android.view.ViewConfiguration.getLongPressTimeout() + 100L)
    for (step in 1..5) {
      touch(android.view.MotionEvent.ACTION_MOVE, x - 10f * step)
      idle(20)
    }
    touch(android.view.MotionEvent.ACTION_UP, x - 50f)
    assertTrue(image.offsetX > 0f)
  }

  /** A photo larger than a view draws (6000x5000: 120 MB decoded) is shown halved, as a whole one would end the app. */
  @Test
  fun aVeryLargeImageIsShownScaledDown() {
    val out = ByteArrayOutputStream()
    ImageIO.write(BufferedImage(6000, 5000, BufferedImage.TYPE_BYTE_BINARY), "png", out)
    val bitmap = shownBitmap(out.toByteArray())
    assertEquals(listOf(3000, 2500), listOf(bitmap.width, bitmap.height))
  }

  /** A 16-bit PNG decodes at 8 bytes a pixel on a device (4000x4000: 128 MB whole), so it too is shown halved. */
  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  fun aLarge16BitImageIsShownScaledDown() {
    val out = ByteArrayOutputStream()
    val colorModel =
        java.awt.image.ComponentColorModel(
            java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB), false, false,
            java.awt.Transparency.OPAQUE, java.awt.image.DataBuffer.TYPE_USHORT)
    ImageIO.write(BufferedImage(colorModel, colorModel.createCompatibleWritableRaster(4000, 4000), false, null), "png", out)
    val bitmap = shownBitmap(out.toByteArray())
    assertEquals(listOf(2000, 2000), listOf(bitmap.width, bitmap.height))
  }

  /** A camera photo stored sideways with an EXIF orientation (turn 90°) is shown upright. */
  @Test
  fun aPhotoIsShownTheWayItsExifOrientationTurnsIt() {
    val photo = java.io.File.createTempFile("photo", ".jpg")
    ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo)
    androidx.exifinterface.media.ExifInterface(photo).apply {
      setAttribute(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, "6")
      saveAttributes()
    }
    val bitmap = shownBitmap(photo.readBytes().also { photo.delete() })
    assertEquals(listOf(20, 30), listOf(bitmap.width, bitmap.height))
  }

  /** An image the server no longer has: the viewer says it could not be loaded, and saving it for later fails. */
  @Test
  fun anImageThatCannotBeLoadedSaysSo() {
    val intent = openImageFromAPost()
    intent.putExtra("url", intent.getStringExtra("url")!!.replaceAfterLast('/', "gone.png"))
    val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
    waitUntil { viewer.viewModel.imageState.value is ImageViewModel.ImageState.Failed }
    assertEquals(View.VISIBLE, viewer.binding.errorText.visibility)
    assertTrue(viewer.binding.errorText.text.startsWith("The image could not be loaded"))
    assertEquals(View.GONE, viewer.binding.progressBar.visibility)

    // Saving it for later fails, which the dialog says; its button may be tapped again.
    viewer.binding.toolbar.menu.performIdentifierAction(R.id.save_for_later, 0)
    waitUntil { viewer.supportFragmentManager.findFragmentByTag("SaveForLaterDialogFragment")?.view != null }
    val save = viewer.supportFragmentManager.findFragmentByTag("SaveForLaterDialogFragment")!!.requireView()
    save.requireViewById<View>(R.id.save_button).performClick()
    waitUntil { save.requireViewById<android.widget.TextView>(R.id.message).text.startsWith("Could not save the image") }
    assertTrue(save.requireViewById<View>(R.id.save_button).isEnabled)
  }

  /** An image still being saved for later when the user leaves the app is kept, and the app goes on. */
  @Test
  fun anImageSavedForLaterWhileTheAppIsLeftIsKeptWithoutACrash() {
    val controller = Robolectric.buildActivity(ImageViewerActivity::class.java, openImageFromAPost()).setup()
    val viewer = controller.get()
    waitUntil { viewer.viewModel.imageState.value is ImageViewModel.ImageState.Loaded }
    viewer.binding.toolbar.menu.performIdentifierAction(R.id.save_for_later, 0)
    waitUntil { viewer.supportFragmentManager.findFragmentByTag("SaveForLaterDialogFragment")?.view != null }
    val crashes = crashesDuring {
      // The server holds the image while the user leaves the app (home: its state is saved).
      whileAnswersHeld(app.standIn) {
        viewer.supportFragmentManager.findFragmentByTag("SaveForLaterDialogFragment")!!.requireView()
            .requireViewById<View>(R.id.save_button).performClick()
        controller.pause().saveInstanceState(android.os.Bundle()).stop()
      }
      waitUntil { java.io.File(viewer.filesDir, "saved_images").listFiles()?.singleOrNull()?.readBytes()?.contentEquals(png(30, 20)) == true }
      settle()
    }
    assertEquals(emptyList<Throwable>(), crashes)
  }
}
