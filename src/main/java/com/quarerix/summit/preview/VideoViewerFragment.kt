package com.quarerix.summit.preview

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.databinding.VideoViewerBinding
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.image.ImageViewModel
import com.quarerix.summit.offline.offlineManager
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.video.VideoState
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownloadVideoRequest
import unnamed.VideoOrientationListener
import unnamed.VideoViewerArgumentsProvider

/**
 * Plays one video full screen ([VideoViewerFragmentArgs]) with the player's own controls, carrying
 * on from where it was when it played elsewhere; the toolbar saves it to the downloads folder. While
 * it shows, the screen turns with the device.
 */
class VideoViewerFragment : BaseFragment<VideoViewerBinding>() {

  val args: VideoViewerFragmentArgs by
      NavArgsLazy(VideoViewerFragmentArgs::class) { VideoViewerArgumentsProvider(this, 0).get() as Bundle }

  /** The player of the shown video; null while there is no view. */
  var player: ExoPlayer? = null

  /** The last download asked for; its state flow holds how it ended (a Result of the saved file). */
  var downloadRequest: DownloadVideoRequest? = null

  private var orientationListener: VideoOrientationListener? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = VideoViewerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    binding.toolbar.setNavigationIcon(R.drawable.media_ic_arrow_back)
    binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    binding.toolbar.inflateMenu(R.menu.menu_video_viewer)
    binding.toolbar.setOnMenuItemClickListener {
      if (it.itemId == R.id.download) {
        downloadVideo()
        true
      } else {
        false
      }
    }

    val player = ExoPlayer.Builder(requireContext()).build()
    this.player = player
    binding.playerView.player = player
    player.addListener(
        object : Player.Listener {
          override fun onPlayerError(error: PlaybackException) {
            // As the app's player view shows it (ClickActionListener kind 10): the error dialog;
            // once the app is left (its state saved), on the screen instead.
            activity?.let {
              if (it.supportFragmentManager.isStateSaved) {
                showError(error)
              } else {
                ErrorDialogFragment.show(
                    getString(R.string.error_unable_to_play_video), error, it.supportFragmentManager)
              }
            }
          }
        })

    val state =
        savedInstanceState?.let { BundleCompat.getParcelable(it, STATE_VIDEO, VideoState::class.java) }
            ?: args.videoState
    try {
      player.setMediaItem(mediaItemOf(args.url, args.videoType))
    } catch (e: IllegalStateException) {
      // No player module in the app reads this stream type.
      showError(e)
      return
    }
    if (state != null) {
      player.seekTo(state.currentTime)
      state.volume?.let { player.volume = it }
      player.repeatMode = state.repeatMode
      player.playWhenReady = state.isPlaying
    } else {
      player.playWhenReady = true
    }
    player.prepare()

    orientationListener = VideoOrientationListener(this, requireContext())
  }

  override fun onResume() {
    super.onResume()
    orientationListener?.enable()
  }

  override fun onPause() {
    super.onPause()
    orientationListener?.disable()
  }

  override fun onStop() {
    super.onStop()
    // Leaving the app stops the video; the screen made again (a turn of the device) does not.
    if (!requireActivity().isChangingConfigurations) player?.pause()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    player?.let { outState.putParcelable(STATE_VIDEO, videoStateOf(it)) }
  }

  override fun onDestroyView() {
    orientationListener?.disable()
    orientationListener = null
    // The screen turned with the device while the video showed; the rest of the app does not.
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    binding.playerView.player = null
    player?.release()
    player = null
    super.onDestroyView()
  }

  private fun showError(error: Throwable) {
    if (!isBindingAvailable()) return
    binding.errorText.visibility = View.VISIBLE
    binding.errorText.text =
        getString(R.string.error_playing_video, error.message ?: error.toString())
  }

  /**
   * Saves the video into the download folder (see [ImageViewModel.saveToDownloads]), named after
   * the last part of its URL; the file comes from the app's offline copies (downloaded first when
   * none is kept).
   */
  fun downloadVideo() {
    val url = args.url
    val request =
        DownloadVideoRequest(
            url, ImageViewModel.fileNameOf(url, MediaLinks.mimeTypeOf(url)), UUID.randomUUID().toString())
    downloadRequest = request
    val offlineManager = appComponent().offlineManager()
    val folder = appComponent().appPreferencesProvider.get().downloadDirectory
    val context = requireContext().applicationContext
    viewLifecycleOwner.lifecycleScope.launch {
      val result =
          withContext(Dispatchers.IO) {
            offlineManager.fetch(url, false).mapCatching { file ->
              ImageViewModel.saveToDownloads(
                  context, folder, file, request.finalFileName, MediaLinks.mimeTypeOf(url))
            }
          }
      @Suppress("UNCHECKED_CAST")
      (request.stateFlow as MutableStateFlow<Any?>).value = result
      val message =
          result.fold(
              { getString(R.string.video_downloaded, it) },
              { getString(R.string.error_downloading_video, it.message ?: it.toString()) },
          )
      Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
  }

  companion object {
    private const val STATE_VIDEO = "video_state"

    /** The player's item for [url]: streams of DASH or HLS say so, other files speak for themselves. */
    fun mediaItemOf(url: String, videoType: VideoType): MediaItem {
      val builder = MediaItem.Builder().setUri(url)
      when (videoType) {
        VideoType.Dash -> builder.setMimeType(MimeTypes.APPLICATION_MPD)
        VideoType.Hls -> builder.setMimeType(MimeTypes.APPLICATION_M3U8)
        VideoType.Unknown -> {}
      }
      return builder.build()
    }

    /** Where [player] is, so another player can carry on from there. */
    fun videoStateOf(player: Player): VideoState =
        VideoState(player.currentPosition, player.volume, player.playWhenReady, player.repeatMode)
  }
}
