package com.quarerix.summit.lemmy.screenshotMode

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.util.viewRecorder.RecordScreenshotConfig
import com.quarerix.summit.util.viewRecorder.ViewRecorder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns the screenshot the screenshot screen composed into a file: a PNG image, or a recording
 * of it scrolling past (GIF, MP4 or WebM) made by the [viewRecorder].
 */
class ScreenshotModeViewModel(
    private val context: Context,
    private val viewRecorder: ViewRecorder,
) : ViewModel() {

  sealed interface Result {
    /** The screenshot was written to [file], of type [mimeType]. */
    data class Saved(val file: File, val mimeType: String) : Result

    data class Failed(val error: Throwable) : Result
  }

  /** How the last recording was made; the next one starts from it. */
  var recordConfig = RecordScreenshotConfig()

  private val _working = MutableLiveData(false)
  /** Whether a screenshot is being written. */
  val working: LiveData<Boolean> = _working

  private val _result = MutableLiveData<Result?>()
  /** The last screenshot written (or why it failed), until it was handled. */
  val result: LiveData<Result?> = _result

  /** Writes [screenshot] as a PNG image. */
  fun saveScreenshot(screenshot: Bitmap) =
      run {
        val dir = File(context.cacheDir, ViewRecorder.SCREENSHOTS_DIR).apply { mkdirs() }
        val file = File(dir, "screenshot_${System.currentTimeMillis()}.png")
        withContext(Dispatchers.IO) {
          file.outputStream().buffered().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Result.Saved(file, "image/png")
      }

  /** Records [screenshot] scrolling past, as [config] says. */
  fun recordScreenshot(screenshot: Bitmap, config: RecordScreenshotConfig) =
      run {
        Result.Saved(viewRecorder.recordScreenshot(screenshot, config), config.recordingType.mimeType)
      }

  fun resultHandled() {
    _result.value = null
  }

  private fun run(write: suspend () -> Result) {
    _working.value = true
    viewModelScope.launch {
      _result.value =
          try {
            write()
          } catch (e: Exception) {
            Result.Failed(e)
          }
      _working.value = false
    }
  }
}
