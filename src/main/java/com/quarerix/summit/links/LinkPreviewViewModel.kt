package com.quarerix.summit.links

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.image.ImageViewModel
import com.quarerix.summit.offline.OfflineManager
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LinkMetadata

/**
 * The preview of a link: the linked page's title, description and site read by the
 * [linkFetcher], then its preview image, fetched into the app's offline copies.
 */
class LinkPreviewViewModel(
    private val linkFetcher: LinkFetcher,
    private val offlineManager: OfflineManager,
) : ViewModel() {

  sealed interface State {
    data object Loading : State

    data class Loaded(val metadata: LinkMetadata) : State

    data class Failed(val error: Throwable) : State
  }

  sealed interface ImageState {
    data class Loaded(val bitmap: Bitmap) : ImageState

    /** The page names no image, or its image could not be loaded ([error]). */
    data class Failed(val error: Throwable?) : ImageState
  }

  private val _state = MutableLiveData<State>()
  val state: LiveData<State> = _state

  private val _image = MutableLiveData<ImageState?>()
  val image: LiveData<ImageState?> = _image

  private var registration: OfflineManager.Registration? = null

  /** Reads the preview of [url] (again from the network when [force]). */
  fun loadPreview(url: String, force: Boolean) {
    _state.value = State.Loading
    _image.value = null
    viewModelScope.launch {
      linkFetcher
          .fetchLinkMetadata(url, force)
          .onSuccess { metadata ->
            _state.value = State.Loaded(metadata)
            loadImage(metadata.imageUrl, force)
          }
          .onFailure { _state.value = State.Failed(it) }
    }
  }

  private fun loadImage(imageUrl: String?, force: Boolean) {
    registration?.unregister(offlineManager)
    if (imageUrl == null) {
      _image.value = ImageState.Failed(null)
      return
    }
    registration =
        offlineManager.register(
            imageUrl,
            { file ->
              viewModelScope.launch {
                val bitmap = withContext(Dispatchers.IO) { ImageViewModel.decodeToDraw(file) }
                _image.value =
                    if (bitmap != null) ImageState.Loaded(bitmap)
                    else ImageState.Failed(IOException("Not an image: $imageUrl"))
              }
            },
            { error -> _image.value = ImageState.Failed(error) },
            force,
        )
  }

  override fun onCleared() {
    registration?.unregister(offlineManager)
  }
}
