package com.quarerix.summit.util.viewRecorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Surface
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurface

/**
 * A screenshot recording scrolls a frame of the configured shape from the screenshot's top to its
 * bottom, and the GIF written keeps every pixel (in the palette's colours).
 */
@RunWith(RobolectricTestRunner::class)
class ViewRecorderTest {

  private val palette = IntArray(216) { i ->
    val levels = intArrayOf(0, 51, 102, 153, 204, 255)
    Color.rgb(levels[i / 36], levels[i / 6 % 6], levels[i % 6])
  }

  @Test
  fun aGifRecordingScrollsFromTopToBottomAndKeepsThePixels() {
    // Red on top, blue at the bottom, and noise in between that fills the code table many times.
    val random = Random(7)
    val screenshot = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888)
    for (y in 0 until 400) {
      for (x in 0 until 100) {
        val color =
            when {
              y < 10 -> Color.RED
              y >= 390 -> Color.BLUE
              else -> palette[random.nextInt(palette.size)]
            }
        screenshot.setPixel(x, y, color)
      }
    }
    val config = RecordScreenshotConfig(RecordingType.Gif, lengthMs = 1000, fps = 5)
    val file = runBlocking { ViewRecorder(RuntimeEnvironment.getApplication()).recordScreenshot(screenshot, config) }
    assertEquals("gif", file.extension)

    val frames = readGif(file)
    assertEquals(5, frames.size)
    // 16:9 frames of the 100 pixel wide screenshot.
    assertEquals(178, frames[0].height)
    assertEquals(100, frames[0].width)
    // The first frame shows the top; the last ends at the bottom.
    assertEquals(Color.RED, frames[0].getRGB(50, 0))
    assertEquals(Color.BLUE, frames[4].getRGB(50, 177))
    for (y in 0 until 178) {
      for (x in 0 until 100) {
        assertEquals(screenshot.getPixel(x, y), frames[0].getRGB(x, y))
        assertEquals(screenshot.getPixel(x, 222 + y), frames[4].getRGB(x, y))
      }
    }
  }

  private fun readGif(file: File): List<java.awt.image.BufferedImage> {
    val reader = ImageIO.getImageReadersByFormatName("gif").next()
    return ImageIO.createImageInputStream(file).use { input ->
      reader.input = input
      (0 until reader.getNumImages(true)).map { reader.read(it) }
    }
  }

  @Test
  @Config(shadows = [EncoderSurface::class])
  fun anMp4RecordingDrawsOnTheEncodersSurfaceWithAHardwareCanvas() {
    val screenshot = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888)
    val config = RecordScreenshotConfig(RecordingType.Mp4, lengthMs = 1000, fps = 5)
    val file = runBlocking { ViewRecorder(RuntimeEnvironment.getApplication()).recordScreenshot(screenshot, config) }
    assertEquals("mp4", file.extension)
  }
}

/**
 * The recorder's input surface as a device has it: an encoder's surface takes hardware drawing
 * only (MediaCodec.createInputSurface: "lockCanvas may fail").
 */
@Implements(Surface::class)
class EncoderSurface : ShadowSurface() {
  @Implementation
  override fun lockCanvas(inOutDirty: Rect?): Canvas =
      throw IllegalArgumentException("an encoder's surface takes no software canvas")
}
