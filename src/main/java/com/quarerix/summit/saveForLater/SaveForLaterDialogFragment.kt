/*
 * Shows the image at the URL from the arguments and, when the save button is tapped, stores it
 * through savedImageManager on the IO dispatcher. The button stays disabled while the save runs.
 * Success shows a toast and dismisses the dialog; failure enables the button again and shows the
 * error in the message view.
 */
package com.quarerix.summit.saveForLater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import coil3.load
import com.quarerix.summit.fdroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SaveForLaterBinding
import unnamed.SaveForLaterDialogFragmentArgs
import unnamed.SavedImageManager

/**
 * Offers to keep a copy of an image (given by its URL) for later use in a post or comment. Saving
 * downloads it into the app's saved images, which ChooseSavedImageDialogFragment lists.
 */
class SaveForLaterDialogFragment : Hilt_SaveForLaterDialogFragment<SaveForLaterBinding>() {

  lateinit var savedImageManager: SavedImageManager

  /**
   * Parsed on first access from requireArguments(), which throws if the fragment has no arguments.
   */
  private val args: SaveForLaterDialogFragmentArgs by lazy {
    SaveForLaterDialogFragmentArgs.fromBundle(requireArguments())
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SaveForLaterBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.image.load(args.url)
    binding.saveButton.setOnClickListener { save() }
  }

  private fun save() {
    binding.saveButton.isEnabled = false
    // The application context outlives the dialog, so the toast can still be shown after the
    // dialog has been dismissed or detached during the save.
    val context = requireContext().applicationContext
    // Tied to the view's lifecycle: if the view is destroyed first, the coroutine is cancelled.
    viewLifecycleOwner.lifecycleScope.launch {
      // runCatching turns an exception from saveImage into a failed Result, which the failure
      // branch below handles.
      val result = withContext(Dispatchers.IO) { runCatching { savedImageManager.saveImage(args.url) } }
      result.fold(
          onSuccess = {
            Toast.makeText(context, R.string.image_saved_for_later, Toast.LENGTH_SHORT).show()
            dismissAllowingStateLoss()
          },
          onFailure = {
            if (isBindingAvailable()) {
              // The button is enabled again so the user can retry.
              binding.saveButton.isEnabled = true
              // Falls back to toString() when the exception carries no message.
              binding.message.text = getString(R.string.error_saving_image, it.message ?: it.toString())
            }
          },
      )
    }
  }
}
