package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.api.AccountAwareLemmyClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the rich text value dialog: the images uploaded into the text, to the instance of the
 * account in use.
 */
class RichTextValueViewModel(
    private val contentResolver: ContentResolver,
    private val lemmyClient: AccountAwareLemmyClient,
) : ViewModel() {

  /**
   * The image upload: a null value while none is waiting to be put in the text, loading while one
   * uploads, then the uploaded image's URL or the error.
   */
  @JvmField val uploadState = StatefulLiveData<String?>()

  init {
    uploadState.setValue(null)
  }

  /** Uploads the image at [uri]; [uploadState] ends with its URL. */
  fun uploadImage(uri: Uri) {
    val account = lemmyClient.account
    if (account == null) {
      uploadState.setError(NotLoggedInException())
      return
    }
    viewModelScope.launch {
      val result =
          withContext(Dispatchers.IO) {
            runCatching {
              val input = contentResolver.openInputStream(uri) ?: error("Cannot read $uri")
              input.use {
                lemmyClient.lemmyApiClient.uploadImage(account, fileNameOf(uri), it, contentResolver.getType(uri))
              }
            }
          }
      result
          .mapCatching { it.getOrThrow() }
          .fold(onSuccess = { uploadState.setValue(it.url) }, onFailure = { uploadState.setError(it) })
    }
  }

  /** The upload's URL was put in the text, or its error shown: nothing waits any more. */
  fun onUploadConsumed() {
    uploadState.setValue(null)
  }

  private fun fileNameOf(uri: Uri): String {
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
      contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
          cursor.getString(0)?.let { return it }
        }
      }
    }
    return uri.lastPathSegment ?: "image"
  }

  class NotLoggedInException : Exception("Not logged in")
}
