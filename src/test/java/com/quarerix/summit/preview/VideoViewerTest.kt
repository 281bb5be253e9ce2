/*
 * The tests drive the app through PostsAppDriver against LemmyStandIn, serving video clips built
 * by Media3's Mp4Muxer. Each test first uploads a clip and, if needed, a post through app.server,
 * then calls app.start(). It reaches VideoViewerFragment either by tapping the post's link or by
 * navigating straight to it through openViewer. It then checks the fragment's player, its download
 * result, the error dialog, its behaviour when the app is left or recreated, and the orientations
 * it requests. setUp builds a new driver for each test, and tearDown stops it.
 */
package com.quarerix.summit.preview

import android.content.pm.ActivityInfo
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.muxer.BufferInfo
import androidx.media3.muxer.Mp4Muxer
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.crashesDuring
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.main.whileAnswersHeld
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.VideoOrientationListener
import com.quarerix.summit.account.Account
import com.quarerix.summit.video.VideoState

/** A video file the stand-in serves, linked from a post, plays in the video viewer and downloads. */
@RunWith(RobolectricTestRunner::class)
class VideoViewerTest {
  /**
   * Assigned in setUp before each test, so no test sees another's driver.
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

  /** An MP4 file of [frames] video frames, 100 ms each. */
  private fun mp4(frames: Int): ByteArray {
    // The muxer writes to this temp file's stream, and the bytes are read back and the file
    // deleted at the end.
    val file = File.createTempFile("clip", ".mp4")
    file.outputStream().use { out ->
      val muxer = Mp4Muxer.Builder(out).build()
      // The samples stay 64 bytes, each filled with its frame index, and go into one video track
      // whose format gives the clip its 176x144 size.
      val track =
          muxer.addTrack(
              Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H263).setWidth(176).setHeight(144).build())
      for (i in 0 until frames) {
        val frame = ByteArray(64) { i.toByte() }
        // BufferInfo times are in microseconds, so frame i starts at i*100 ms, and only frame 0 is
        // marked a key frame. For 20 frames, the last one starts at 1,900 ms, which is why the
        // first test accepts a duration from 1,900 to 2,000 ms.
        muxer.writeSampleData(
            track,
            ByteBuffer.wrap(frame),
            BufferInfo(i * 100_000L, frame.size, if (i == 0) C.BUFFER_FLAG_KEY_FRAME else 0))
      }
      // Closed inside the use block, so the muxer finishes the MP4 before the stream is closed and
      // read back.
      muxer.close()
    }
    return file.readBytes().also { file.delete() }
  }

  /** Opens the viewer on [url], as a tapped video link does, with [state] to carry on from. */
  private fun openViewer(url: String, state: VideoState? = null): VideoViewerFragment {
    // The non-null nav controller presumes app.start() has run. The bundle carries the URL,
    // VideoType.Unknown and the optional saved state.
    app.activity.getNavController()!!
        .navigate(R.id.videoViewerFragment, VideoViewerFragmentArgs(url, VideoType.Unknown, state).toBundle())
    // Navigation completes asynchronously, and shown returns only a resumed fragment, so this
    // waits until the viewer is on screen.
    waitUntil { app.shown(VideoViewerFragment::class.java) != null }
    return app.shown(VideoViewerFragment::class.java)!!
  }

  private fun upload(clip: ByteArray, admin: Account): String = runBlocking {
    app.server.uploadImage(admin, "clip.mp4", clip.inputStream(), "video/mp4").getOrThrow().url
  }

  @Test
  fun videoLinkedFromAPostPlaysInTheViewerAndDownloads() {
    // 20 frames at 100 ms each make a clip of about 2 s.
    val clip = mp4(20)
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val videoUrl = upload(clip, admin)
    val postId = runBlocking {
      val community =
          app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      app.server
          .createPost(admin, community.communityView.community.id, "A clip", "[the clip]($videoUrl)", null, false)
          .getOrThrow()
          .post
          .id
    }
    app.start()
    app.tapLinkInPost(postId)
    waitUntil { app.shown(VideoViewerFragment::class.java) != null }
    val viewer = app.shown(VideoViewerFragment::class.java)!!
    assertTrue(viewer.args.url.endsWith(".mp4"))
    val player = viewer.player!!
    // The screen shows what the player plays.
    assertSame(player, viewer.binding.playerView.player)
    waitUntil { player.playbackState == Player.STATE_READY }
    assertTrue(player.duration in 1_900L..2_000L)
    // A moving position shows playback has started, not only that the player is prepared.
    waitUntil { player.currentPosition > 0 }

    viewer.downloadVideo()
    // The state flow stays null until the download ends, and then holds a Result with the saved
    // file's path.
    waitUntil { viewer.downloadRequest!!.stateFlow.value != null }
    @Suppress("UNCHECKED_CAST")
    val saved = File((viewer.downloadRequest!!.stateFlow.value as Result<String>).getOrThrow())
    // The saved file keeps the URL's last path segment as its name, and its bytes match the
    // uploaded clip.
    assertTrue(videoUrl.endsWith("/" + saved.name))
    assertArrayEquals(clip, saved.readBytes())
  }

  @Test
  fun aVideoThatCannotBePlayedShowsTheErrorDialog() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val missing = upload(mp4(5), admin).replaceAfterLast('/', "missing.mp4")
    val postId = runBlocking {
      val community =
          app.server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow()
      app.server
          .createPost(admin, community.communityView.community.id, "Gone", "[the clip]($missing)", null, false)
          .getOrThrow()
          .post
          .id
    }
    app.start()
    app.tapLinkInPost(postId)

    // The stand-in has no such file: the player fails, and the app's error dialog says so.
    waitUntil { app.activity.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") != null }
    val dialog = app.activity.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment
    assertEquals(app.activity.getString(R.string.error_unable_to_play_video), dialog.args.value.message)
    // The error type is given as the failure message, so a mismatch shows the actual class name.
    assertTrue(dialog.args.value.errorType, dialog.args.value.errorType.endsWith("PlaybackException"))
  }

  @Test
  fun aVideoThatFailsWhileTheAppIsLeftDoesNotEndTheApp() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val missing = upload(mp4(5), admin).replaceAfterLast('/', "missing.mp4")
    app.start()
    lateinit var player: Player
    // Every throwable raised inside this block is collected, and the test expects none.
    val crashes = crashesDuring {
      // The server holds its answer while the user leaves the app (home: its state is saved).
      whileAnswersHeld(app.standIn) {
        player = openViewer(missing).player!!
        app.leaveApp()
      }
      waitUntil { player.playerError != null }
      // Lets queued work run, so a crash that comes after the error is still caught.
      settle()
    }
    assertEquals(emptyList<Throwable>(), crashes)
  }

  @Test
  fun aVideoPlayingWhenTheUserLeavesTheAppStops() {
    // 30 frames make about 3 s, enough to still be playing after the activity is recreated.
    val url = upload(mp4(30), app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD))
    app.start()
    openViewer(url)
    // A turn of the device makes the viewer again: its video plays on.
    app.recreate()
    waitUntil { app.shown(VideoViewerFragment::class.java)?.player != null }
    // Recreation builds a new fragment, so the player is read again from the viewer now shown.
    val player = app.shown(VideoViewerFragment::class.java)!!.player!!
    waitUntil { player.isPlaying }

    // Home: the app goes to the background; its video is heard no more.
    app.leaveApp()
    // The player keeps its instance but no longer plays once it becomes ready.
    assertFalse(player.playWhenReady)
  }

  @Test
  fun theViewerCarriesOnWhereTheVideoWasAndTurnsWithTheDevice() {
    val url = upload(mp4(30), app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD))
    app.start()
    // By the assertions below, this state means resume at 1,000 ms, at half volume, paused, and
    // repeating one item.
    val was = VideoState(1_000L, 0.5f, false, Player.REPEAT_MODE_ONE)
    val viewer = openViewer(url, was)
    val player = viewer.player!!
    waitUntil { player.playbackState == Player.STATE_READY }
    assertEquals(1_000L, player.currentPosition)
    assertEquals(0.5f, player.volume)
    assertFalse(player.playWhenReady)
    assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)

    // Upright, on its left side, on its right side; lying flat (-1) changes nothing.
    val turns = VideoOrientationListener(viewer, viewer.requireContext())
    val activity = viewer.requireActivity()
    // 270 degrees gives landscape, 90 gives reverse landscape, and 350, near 0, gives portrait.
    turns.onOrientationChanged(270)
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    turns.onOrientationChanged(90)
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.requestedOrientation)
    turns.onOrientationChanged(-1)
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.requestedOrientation)
    turns.onOrientationChanged(350)
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

    // Leaving the viewer lets the screen follow the app's own setting again.
    app.activity.getNavController()!!.navigateUp()
    waitUntil { app.shown(VideoViewerFragment::class.java) == null }
    // UNSPECIFIED hands the orientation back to the activity's own setting.
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
  }
}
