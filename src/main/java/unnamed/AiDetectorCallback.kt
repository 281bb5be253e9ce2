package unnamed

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch

/**
 * The app's copy of the image at [imageUrl] is there: runs the provenance check on it (keyed by
 * the URL) and puts the answer into the holder's state.
 */
class AiDetectorCallback(
    private val holder: OfflineRegistrationHolder,
    private val imageUrl: String,
) : (File) -> Unit {
  override fun invoke(file: File) {
    holder.state.setStateLoading()
    holder.job =
        holder.viewModelScope.launch {
          holder.openAiClient
              .checkImage(imageUrl, file)
              .fold(
                  onSuccess = { holder.state.setStateLoaded(it) },
                  onFailure = { holder.state.setStateError(it) },
              )
        }
  }
}
