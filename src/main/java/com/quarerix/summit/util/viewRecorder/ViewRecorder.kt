package com.quarerix.summit.util.viewRecorder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records a screenshot as an animation: a frame scrolls down the screenshot from its top to its
 * bottom, written as a GIF, an MP4 or a WebM file (see [RecordScreenshotConfig]).
 */
class ViewRecorder(private val context: Context) {

  /** Records [screenshot] as [config] says into a new file in the app's screenshot folder. */
  suspend fun recordScreenshot(screenshot: Bitmap, config: RecordScreenshotConfig): File =
      withContext(Dispatchers.Default) {
        val type = config.recordingType
        // Videos need an even frame size; GIFs are kept small.
        val maxWidth = if (type == RecordingType.Gif) MAX_GIF_WIDTH else MAX_VIDEO_WIDTH
        val scale = min(1f, maxWidth.toFloat() / screenshot.width)
        var width = max(2, (screenshot.width * scale).roundToInt())
        var sourceHeight = max(2, (screenshot.height * scale).roundToInt())
        var height = min(sourceHeight, (width * config.frameAspectRatio).roundToInt())
        if (type != RecordingType.Gif) {
          width = width and 1.inv()
          height = height and 1.inv()
          sourceHeight = max(sourceHeight, height)
        }
        val source = Bitmap.createScaledBitmap(screenshot, width, sourceHeight, true)
        val frameCount = max(1, (config.lengthMs * config.fps / 1000).toInt())
        val frameDelayMs = (1000 / config.fps)
        val file = newFile(type)
        val frames =
            (0 until frameCount).asSequence().map { i ->
              val top = if (frameCount == 1) 0 else (sourceHeight - height) * i / (frameCount - 1)
              Bitmap.createBitmap(source, 0, top, width, height)
            }
        when (type) {
          RecordingType.Gif ->
              file.outputStream().buffered().use { out ->
                val encoder = GifEncoder(out, width, height, frameDelayMs)
                frames.forEach { encoder.addFrame(it) }
                encoder.finish()
              }
          RecordingType.Mp4,
          RecordingType.Webm -> recordVideo(file, type, width, height, config.fps, frames)
        }
        file
      }

  /** Draws each frame onto the encoder's surface as it records, one frame time apart. */
  private fun recordVideo(
      file: File,
      type: RecordingType,
      width: Int,
      height: Int,
      fps: Int,
      frames: Sequence<Bitmap>,
  ) {
    val recorder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context)
        else @Suppress("DEPRECATION") MediaRecorder()
    try {
      recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
      if (type == RecordingType.Mp4) {
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
      } else {
        recorder.setOutputFormat(MediaRecorder.OutputFormat.WEBM)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.VP8)
      }
      recorder.setVideoSize(width, height)
      recorder.setVideoFrameRate(fps)
      recorder.setVideoEncodingBitRate(width * height * BITS_PER_PIXEL_SECOND)
      recorder.setOutputFile(file.absolutePath)
      recorder.prepare()
      val surface = recorder.surface
      recorder.start()
      val target = Rect(0, 0, width, height)
      for (frame in frames) {
        // An encoder's input surface takes hardware drawing only: a software canvas may fail on it.
        val canvas = surface.lockHardwareCanvas()
        canvas.drawColor(Color.BLACK)
        canvas.drawBitmap(frame, null, target, null)
        surface.unlockCanvasAndPost(canvas)
        Thread.sleep(1000L / fps)
      }
      recorder.stop()
    } finally {
      recorder.release()
    }
  }

  private fun newFile(type: RecordingType): File {
    val dir = File(context.cacheDir, SCREENSHOTS_DIR).apply { mkdirs() }
    return File(dir, "screenshot_${System.currentTimeMillis()}.${type.extension}")
  }

  companion object {
    /** The folder under the cache where screenshots and their recordings are written. */
    const val SCREENSHOTS_DIR = "screenshots"
    private const val MAX_GIF_WIDTH = 480
    private const val MAX_VIDEO_WIDTH = 720
    private const val BITS_PER_PIXEL_SECOND = 4
  }
}
