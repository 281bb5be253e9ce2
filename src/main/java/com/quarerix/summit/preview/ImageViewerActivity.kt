package com.quarerix.summit.preview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import com.quarerix.summit.aiDetector.AiDetectorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.image.ImageInfoDialogFragment
import com.quarerix.summit.image.ImageViewModel
import com.quarerix.summit.saveForLater.SaveForLaterDialogFragment
import com.quarerix.summit.util.BaseActivity
import com.quarerix.summit.offline.offlineManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import unnamed.DaggerAppComponent
import unnamed.ImageViewerActivityArgs
import unnamed.ImageViewerArgs
import unnamed.ImageViewerBinding
import unnamed.ImageViewerGalleryCallback
import unnamed.ImageViewerSupplier
import unnamed.SaveForLaterDialogFragmentArgs

/**
 * Shows one image full screen ([ImageViewerActivityArgs]): zoomable and pannable, with a toolbar
 * (title, download, image info, provenance check) that a tap on the image hides or shows.
 */
class ImageViewerActivity : BaseActivity() {

  val args: ImageViewerActivityArgs by
      NavArgsLazy(ImageViewerActivityArgs::class) { ImageViewerSupplier(this, 0).get() as Bundle }

  val viewModel: ImageViewModel by
      ViewModelLazy(
          ImageViewModel::class,
          { ImageViewerSupplier(this, 1).get() as ViewModelStore },
          {
            object : ViewModelProvider.Factory {
              override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return modelClass.cast(
                    ImageViewModel(applicationContext, appComponent().offlineManager()))!!
              }
            }
          },
          { defaultViewModelCreationExtras },
      )

  lateinit var binding: ImageViewerBinding

  /** The app's singleton component. */
  private fun appComponent(): DaggerAppComponent =
      (application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent

  /** Whether the toolbar shows; a tap on the image flips it. */
  @JvmField var uiVisible = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The image may reach into the display cutout, as AndroidCompat.enableCutoutMode sets it.
    if (Build.VERSION.SDK_INT >= 30) {
      window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
    binding = ImageViewerBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val binding = binding
    binding.imageView.transitionName = args.transitionName
    binding.imageView.callback = ImageViewerGalleryCallback(this)
    binding.toolbar.title = args.title
    binding.toolbar.setNavigationIcon(R.drawable.media_ic_arrow_back)
    binding.toolbar.setNavigationOnClickListener { finishAfterTransition() }
    binding.toolbar.inflateMenu(R.menu.menu_image_viewer)
    binding.toolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.download -> {
          viewModel.downloadImage(args.mimeType, appComponent().appPreferencesProvider.get().downloadDirectory)
          true
        }
        R.id.image_info -> {
          ImageInfoDialogFragment.show(supportFragmentManager, args.url)
          true
        }
        R.id.save_for_later -> {
          SaveForLaterDialogFragment()
              .apply { arguments = SaveForLaterDialogFragmentArgs(args.url).toBundle() }
              .show(supportFragmentManager, "SaveForLaterDialogFragment")
          true
        }
        R.id.ai_detector -> {
          AiDetectorDialogFragment.show(supportFragmentManager, args.url)
          true
        }
        else -> false
      }
    }

    viewModel.imageState.observe(this) { state ->
      when (state) {
        is ImageViewModel.ImageState.Loading -> {
          binding.progressBar.visibility = View.VISIBLE
          binding.errorText.visibility = View.GONE
        }
        is ImageViewModel.ImageState.Loaded -> {
          binding.progressBar.visibility = View.GONE
          binding.errorText.visibility = View.GONE
          binding.imageView.setImageBitmap(state.bitmap)
        }
        is ImageViewModel.ImageState.Failed -> {
          binding.progressBar.visibility = View.GONE
          binding.errorText.visibility = View.VISIBLE
          binding.errorText.text =
              getString(R.string.error_loading_image, state.error.message ?: state.error.toString())
        }
      }
    }
    viewModel.downloadResult.observe(this) { result ->
      if (result != null) {
        val message =
            result.fold(
                { getString(R.string.image_downloaded, it) },
                { getString(R.string.error_downloading_image, it.message ?: it.toString()) },
            )
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        viewModel.downloadResultShown()
      }
    }

    if (savedInstanceState == null || viewModel.imageState.value == null) {
      loadImage(args.url, false)
    }
  }

  /** Loads [url] into the viewer, from the network again when [force]. */
  fun loadImage(url: String, force: Boolean) {
    viewModel.fetchImage(url, force)
  }

  fun hideUi() {
    uiVisible = false
    binding.toolbar.visibility = View.GONE
  }

  fun showUi() {
    uiVisible = true
    binding.toolbar.visibility = View.VISIBLE
  }

  companion object {
    /** The intent that opens [args] in the viewer (what ActivityContracts' kind 9 builds). */
    fun intentOf(context: Context, args: ImageViewerArgs): Intent {
      val bundle = Bundle()
      bundle.putString("title", args.title)
      bundle.putString("url", args.url)
      bundle.putString("mimeType", args.mimeType)
      bundle.putString("urlAlt", args.urlAlt)
      bundle.putString("mimeTypeAlt", args.mimeTypeAlt)
      bundle.putString("transitionName", args.transitionName)
      bundle.putBoolean("peek", args.peek)
      bundle.putParcelable("downloadContext", args.downloadContext)
      bundle.putParcelable("pageRef", args.pageRef as Parcelable?)
      return Intent(context, ImageViewerActivity::class.java).putExtras(bundle)
    }
  }
}
