package com.quarerix.summit.preview

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.SummitActivity
import unnamed.ImageViewerArgs

/** Links to media files, which open in the app's own viewers rather than outside the app. */
object MediaLinks {

  /** The mime type [url]'s file extension stands for, or null when it has none. */
  fun mimeTypeOf(url: String): String? {
    val extension = Uri.parse(url).lastPathSegment?.substringAfterLast('.', "")?.lowercase()
    if (extension.isNullOrEmpty()) return null
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
  }

  /**
   * Opens [url] in the image viewer when it links to an image, in the video viewer when it links
   * to a video. False when it is no media link, so the caller opens it otherwise.
   */
  fun openMedia(fragment: Fragment, url: String, title: String?): Boolean {
    val mimeType = mimeTypeOf(url) ?: return false
    if (mimeType.startsWith("video/")) {
      val navController = (fragment.activity as? SummitActivity)?.getNavController() ?: return false
      navController.navigate(
          R.id.videoViewerFragment, VideoViewerFragmentArgs(url, VideoType.Unknown, null).toBundle())
      return true
    }
    if (!mimeType.startsWith("image/")) return false
    val args = ImageViewerArgs(title, url, mimeType, null, null, null, false, null, null)
    fragment.startActivity(ImageViewerActivity.intentOf(fragment.requireContext(), args))
    return true
  }
}
