package com.quarerix.summit.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.offline.OfflineManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The image of the image viewer: fetched into the app's offline copies (so image info and the
 * provenance check read the same file), decoded for display, and saved to the download folder
 * on request.
 */
class ImageViewModel(
    private val context: Context,
    private val offlineManager: OfflineManager,
) : ViewModel() {

  sealed interface ImageState {
    data object Loading : ImageState

    data class Loaded(val url: String, val file: File, val bitmap: Bitmap) : ImageState

    data class Failed(val url: String, val error: Throwable) : ImageState
  }

  private val _imageState = MutableLiveData<ImageState>()
  val imageState: LiveData<ImageState> = _imageState

  /** Where the last download went, or the error that stopped it. */
  private val _downloadResult = MutableLiveData<Result<String>?>()
  val downloadResult: LiveData<Result<String>?> = _downloadResult

  private var registration: OfflineManager.Registration? = null

  /** Fetches [url] (again from the network when [force]) and decodes it. */
  fun fetchImage(url: String, force: Boolean) {
    registration?.unregister(offlineManager)
    _imageState.value = ImageState.Loading
    registration =
        offlineManager.register(
            url,
            { file -> decode(url, file) },
            { error -> _imageState.value = ImageState.Failed(url, error) },
            force,
        )
  }

  private fun decode(url: String, file: File) {
    viewModelScope.launch {
      val bitmap = withContext(Dispatchers.IO) { decodeToDraw(file) }
      _imageState.value =
          if (bitmap != null) {
            ImageState.Loaded(url, file, bitmap)
          } else {
            ImageState.Failed(url, IOException("Not an image: $url"))
          }
    }
  }

  /**
   * Copies the loaded image into the download folder ([folder], see [saveToDownloads]), named
   * after the last part of its URL (with the extension its mime type calls for when that part has
   * none).
   */
  fun downloadImage(mimeType: String?, folder: String?) {
    val state = _imageState.value as? ImageState.Loaded ?: return
    viewModelScope.launch {
      _downloadResult.value =
          withContext(Dispatchers.IO) {
            runCatching {
              saveToDownloads(
                  context, folder, state.file, fileNameOf(state.url, mimeType), mimeType)
            }
          }
    }
  }

  fun downloadResultShown() {
    _downloadResult.value = null
  }

  override fun onCleared() {
    registration?.unregister(offlineManager)
  }

  companion object {
    /** The most a view's canvas draws of one bitmap; a larger one ends the app when drawn. */
    private const val MAX_BITMAP_BYTES = 100L * 1024 * 1024

    /**
     * Decodes [file], halved as often as it takes to stay within [MAX_BITMAP_BYTES], and turned
     * upright as its EXIF orientation says (as a camera photo's thumbnail is).
     */
    fun decodeToDraw(file: File): Bitmap? {
      val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
      BitmapFactory.decodeFile(file.path, bounds)
      // A 16-bit image decodes at 8 bytes a pixel (RGBA_F16), any other at 4.
      val bytes = if (Build.VERSION.SDK_INT >= 26 && bounds.outConfig == Bitmap.Config.RGBA_F16) 8 else 4
      var sample = 1
      while (bounds.outWidth.toLong() / sample * (bounds.outHeight / sample) * bytes > MAX_BITMAP_BYTES) sample *= 2
      val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
      val exif = ExifInterface(file)
      if (exif.rotationDegrees == 0 && !exif.isFlipped) return bitmap
      val matrix = Matrix().apply {
        postRotate(exif.rotationDegrees.toFloat())
        if (exif.isFlipped) postScale(-1f, 1f)
      }
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Copies [file] as [name] into the download folder: the folder picked on the downloads
     * settings page ([folder], a document tree), or the app's own downloads folder when none is
     * picked. Gives where the copy went.
     */
    fun saveToDownloads(context: Context, folder: String?, file: File, name: String, mimeType: String?): String {
      if (folder == null) {
        val directory =
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
        directory.mkdirs()
        return file.copyTo(File(directory, name), overwrite = true).path
      }
      val tree = Uri.parse(folder)
      val parent = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
      val document =
          DocumentsContract.createDocument(
              context.contentResolver, parent, mimeType ?: "application/octet-stream", name)
              ?: throw IOException("Could not create $name in $folder")
      context.contentResolver.openOutputStream(document)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
      return document.toString()
    }

    /** "https://host/pictrs/image/abc.png" -> "abc.png"; "…/abc" with image/jpeg -> "abc.jpg". */
    fun fileNameOf(url: String, mimeType: String?): String {
      val last =
          Uri.parse(url).lastPathSegment?.let { File(it).name }
              ?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: "image"
      if (last.contains('.')) return last
      val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
      return if (extension != null) "$last.$extension" else last
    }
  }
}
