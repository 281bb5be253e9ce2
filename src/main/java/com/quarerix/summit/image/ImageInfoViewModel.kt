package com.quarerix.summit.image

import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.offline.OfflineManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the image info dialog shows of one image: read from the app's copy of its file. */
class ImageInfoViewModel(private val offlineManager: OfflineManager) : ViewModel() {

  /** The image at [url]: its file's size in bytes, its type and its size in pixels. */
  data class ImageInfo(
      val url: String,
      val fileSize: Long,
      val mimeType: String?,
      val width: Int,
      val height: Int,
  )

  sealed interface State {
    data object Loading : State

    data class Loaded(val info: ImageInfo) : State

    data class Failed(val error: Throwable) : State
  }

  private val _state = MutableLiveData<State>()
  val state: LiveData<State> = _state

  private var registration: OfflineManager.Registration? = null

  /** Reads the info of the image at [url], downloading it again when [force]. */
  fun loadImageInfo(url: String, force: Boolean) {
    registration?.unregister(offlineManager)
    _state.value = State.Loading
    registration =
        offlineManager.register(
            url,
            { file -> viewModelScope.launch { _state.value = State.Loaded(readInfo(url, file)) } },
            { error -> _state.value = State.Failed(error) },
            force,
        )
  }

  private suspend fun readInfo(url: String, file: File): ImageInfo =
      withContext(Dispatchers.IO) {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        ImageInfo(url, file.length(), options.outMimeType, options.outWidth, options.outHeight)
      }

  override fun onCleared() {
    registration?.unregister(offlineManager)
  }
}
