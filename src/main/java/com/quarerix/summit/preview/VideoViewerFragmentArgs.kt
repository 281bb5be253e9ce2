package com.quarerix.summit.preview

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.quarerix.summit.video.VideoState

/**
 * What opens the video viewer: the video's [url], how it is streamed ([videoType]) and, when it
 * was already playing elsewhere (a feed), where it was ([videoState]) so the viewer carries on.
 */
data class VideoViewerFragmentArgs(
    @JvmField val url: String,
    @JvmField val videoType: VideoType,
    @JvmField val videoState: VideoState?,
) : NavArgs {

  fun toBundle(): Bundle =
      Bundle().apply {
        putString("url", url)
        putSerializable("videoType", videoType)
        putParcelable("videoState", videoState)
      }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoViewerFragmentArgs {
      bundle.classLoader = VideoViewerFragmentArgs::class.java.classLoader
      val url =
          requireNotNull(bundle.getString("url")) {
            "Required argument \"url\" is missing and does not have an android:defaultValue"
          }
      @Suppress("DEPRECATION")
      val videoType = bundle.getSerializable("videoType") as VideoType? ?: VideoType.Unknown
      val videoState = BundleCompat.getParcelable(bundle, "videoState", VideoState::class.java)
      return VideoViewerFragmentArgs(url, videoType, videoState)
    }
  }
}
