/*
 * Shows the link, type, pixel size and file size of the image whose URL arrives in the arguments.
 * An ImageInfoViewModel scoped to this dialog loads the facts. The dialog observes its state and
 * shows the progress bar, the info text, or the error text with the retry button, hiding the other
 * views. A first load starts only when the view model has no state yet, so a recreated view reuses
 * what was already loaded or is still loading.
 */
package com.quarerix.summit.image

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.offline.offlineManager
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.ImageInfoArgs
import unnamed.ImageInfoBinding

/** The facts of one image: its link, type, size in pixels and file size. */
class ImageInfoDialogFragment : BaseDialogFragment<ImageInfoBinding>() {

  /**
   * This is lazy so the arguments are read on first use, after show has attached them, and not
   * when the fragment is constructed.
   */
  val args: Lazy<ImageInfoArgs> = lazy { ImageInfoArgs.fromBundle(requireArguments()) }

  /**
   * The view model is built from the app graph with the offline manager and kept per dialog, so
   * its state outlives a recreated view.
   */
  val controller: Lazy<ImageInfoViewModel> =
      viewModels<ImageInfoViewModel> {
        graphViewModelFactory { component, _ -> ImageInfoViewModel(component.offlineManager()) }
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ImageInfoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    val viewModel = controller.value
    binding.url.text = args.value.uri
    // Retry passes force, so the image is fetched again instead of reusing the app's stored copy.
    binding.retryButton.setOnClickListener { viewModel.loadImageInfo(args.value.uri, true) }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is ImageInfoViewModel.State.Loading -> {
          binding.progressBar.visibility = View.VISIBLE
          binding.info.visibility = View.GONE
          binding.errorText.visibility = View.GONE
          binding.retryButton.visibility = View.GONE
        }
        is ImageInfoViewModel.State.Loaded -> {
          val info = state.info
          binding.progressBar.visibility = View.GONE
          binding.info.visibility = View.VISIBLE
          binding.errorText.visibility = View.GONE
          binding.retryButton.visibility = View.GONE
          // A type the decoder could not tell shows as the unknown string, and formatFileSize
          // turns the byte count into a short readable size.
          binding.info.text =
              getString(
                  R.string.image_info_text,
                  info.mimeType ?: getString(R.string.unknown),
                  info.width,
                  info.height,
                  Formatter.formatFileSize(requireContext(), info.fileSize),
              )
        }
        is ImageInfoViewModel.State.Failed -> {
          binding.progressBar.visibility = View.GONE
          binding.info.visibility = View.GONE
          binding.errorText.visibility = View.VISIBLE
          binding.retryButton.visibility = View.VISIBLE
          // Falls back to the throwable's toString when it has no message.
          binding.errorText.text =
              getString(R.string.error_loading_image, state.error.message ?: state.error.toString())
        }
      }
    }
    // A null state means no load was ever started for this view model.
    if (viewModel.state.value == null) {
      viewModel.loadImageInfo(args.value.uri, false)
    }
  }

  companion object {
    const val TAG = "ImageInfoDialogFragment"

    fun show(fragmentManager: FragmentManager, url: String) {
      ImageInfoDialogFragment()
          .apply { arguments = ImageInfoArgs(url).toBundle() }
          .show(fragmentManager, TAG)
    }
  }
}
