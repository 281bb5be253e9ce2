/*
 * Shows a dialog previewing a link whose URL and optional instance come from its arguments. The
 * view model fetches the page's metadata and then its image. The fragment observes both LiveData
 * and maps each state onto the progress bar, the texts, the image and the error line. The open
 * button passes the link to LinkUtils.handleLink as an Action from the parent fragment, then
 * dismisses the dialog. Loading starts only while the view model has no state yet, so a recreated
 * view shows the preview already fetched.
 */
package com.quarerix.summit.links

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.offline.offlineManager
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.mediaComponent
import unnamed.LinkPreviewBinding

/**
 * The preview of a link, opened by a long press on it: the linked page's image, site, title and
 * description, and a button that opens the link as a tap would.
 */
class LinkPreviewDialogFragment : BaseDialogFragment<LinkPreviewBinding>() {

  /**
   * The view model belongs to this dialog, so it outlives a recreation of the view. It is built
   * from the graph component's link fetcher and offline manager.
   */
  val viewModel: LinkPreviewViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      LinkPreviewViewModel(component.mediaComponent().linkFetcher, component.offlineManager())
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = LinkPreviewBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = requireArguments()
    // show always sets this argument; without it, requireNotNull throws IllegalArgumentException.
    val url = requireNotNull(args.getString(ARG_URL))
    val instance = args.getString(ARG_INSTANCE)
    binding.url.text = url
    binding.openButton.setOnClickListener {
      val parent = parentFragment
      // Without a parent fragment, for example when shown on an activity's manager, the button
      // only dismisses the dialog.
      if (parent != null) {
        if (instance != null) {
          LinkUtils.handleLink(parent, url, LinkContext.Action, instance)
        } else {
          LinkUtils.handleLink(parent, url, LinkContext.Action)
        }
      }
      // The dialog closes whether or not the link was handled.
      dismiss()
    }
    // The observers are tied to the view's lifecycle, so a recreated view is given the latest
    // state again.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      val b = binding
      when (state) {
        is LinkPreviewViewModel.State.Loading -> {
          b.progressBar.visibility = View.VISIBLE
          // Loading hides an earlier error. Loaded leaves errorText as it is, so an image error
          // can stand next to a loaded page.
          b.errorText.visibility = View.GONE
        }
        is LinkPreviewViewModel.State.Loaded -> {
          val metadata = state.metadata
          b.progressBar.visibility = View.GONE
          // If the site name is null the host is shown, which LinkFetcher sets to "" when the URL
          // has none.
          b.site.text = metadata.siteName ?: metadata.host
          b.title.text = metadata.title ?: metadata.url
          b.description.text = metadata.description
          // Hidden when null or blank; LinkFetcher gives "" for a page with no description.
          b.description.visibility = if (metadata.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        is LinkPreviewViewModel.State.Failed -> {
          b.progressBar.visibility = View.GONE
          b.errorText.visibility = View.VISIBLE
          b.errorText.text =
              getString(R.string.error_link_preview, state.error.message ?: state.error.toString())
        }
      }
    }
    viewModel.image.observe(viewLifecycleOwner) { image ->
      val b = binding
      when (image) {
        // Null means the image step has not been reached, because each load resets the image
        // first.
        null -> b.image.visibility = View.GONE
        is LinkPreviewViewModel.ImageState.Loaded -> {
          b.image.visibility = View.VISIBLE
          b.image.setImageBitmap(image.bitmap)
        }
        is LinkPreviewViewModel.ImageState.Failed -> {
          b.image.visibility = View.GONE
          // This also covers a page that names no image (Failed with a null error), so the message
          // shows in that case too.
          b.errorText.visibility = View.VISIBLE
          b.errorText.text = getString(R.string.error_no_preview_image)
        }
      }
    }
    if (viewModel.state.value == null) {
      // A link relative to the instance ("/post/12") is the page of that instance.
      viewModel.loadPreview(if (instance != null) LinkUtils.absoluteLink(url, instance) else url, false)
    }
  }

  companion object {
    const val TAG = "LinkPreviewDialogFragment"
    private const val ARG_URL = "url"
    private const val ARG_INSTANCE = "instance"

    /**
     * Shows the preview of [url] over the screen of [fragmentManager] (a child manager: the
     * link opens from its fragment), read against [instance] when it opens.
     */
    fun show(fragmentManager: FragmentManager, url: String, instance: String?) {
      // A null instance is stored as null, and getString then returns null.
      LinkPreviewDialogFragment()
          .apply { arguments = bundleOf(ARG_URL to url, ARG_INSTANCE to instance) }
          .show(fragmentManager, TAG)
    }
  }
}
