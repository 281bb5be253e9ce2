/*
 * Shows a dialog that runs a check on the image at the given url. The work goes through a view
 * model built from the offline manager and an OpenAI client, and the dialog renders that model's
 * state. While the state is idle or loading it shows a spinner. Once loaded it shows a flagged or
 * not-flagged verdict. On error it shows an error text with a retry button.
 */
package com.quarerix.summit.aiDetector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarerix.summit.api.openai.ContentProvenanceApiException
import com.quarerix.summit.api.openai.MissingOpenAiApiKeyException
import com.quarerix.summit.api.openai.ProvenanceImageTooLargeException
import com.quarerix.summit.api.openai.UnsupportedProvenanceImageException
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.offline.offlineManager
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.mediaComponent
import unnamed.AiDetectorArgs
import unnamed.AiDetectorBinding
import unnamed.AiDetectorState
import unnamed.OfflineRegistrationHolder

/**
 * Checks whether an image carries a provenance record of an AI generator (OpenAI's content
 * provenance check, with the user's own key) and says what was found.
 */
class AiDetectorDialogFragment : BaseDialogFragment<AiDetectorBinding>() {

  /**
   * Lazy, so the arguments are read only once the fragment has them; the image url travels as the
   * args' id.
   */
  val args: Lazy<AiDetectorArgs> = lazy { AiDetectorArgs.fromBundle(requireArguments()) }

  val viewModel: OfflineRegistrationHolder by viewModels {
    graphViewModelFactory { component, _ ->
      OfflineRegistrationHolder(
          component.offlineManager(), component.mediaComponent().createOpenAiClient())
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = AiDetectorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    val url = args.value.id
    // A retry is only taken in the error state; it reuses the app's copy of the image.
    binding.retryButton.setOnClickListener { viewModel.registerOffline(url, false) }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      binding.progressBar.visibility =
          if (state is AiDetectorState.LoadingState || state is AiDetectorState.IdleState) {
            View.VISIBLE
          } else {
            View.GONE
          }
      binding.retryButton.visibility =
          if (state is AiDetectorState.ErrorState) View.VISIBLE else View.GONE
      binding.resultText.text =
          when (state) {
            is AiDetectorState.IdleState,
            is AiDetectorState.LoadingState -> getString(R.string.ai_detector_checking)
            is AiDetectorState.LoadedState ->
                if (state.check.hasFlaggedResult()) {
                  getString(R.string.ai_detector_flagged)
                } else {
                  getString(R.string.ai_detector_not_flagged)
                }
            is AiDetectorState.ErrorState -> errorMessage(state.error)
          }
    }
    // Restored after the process ended, its new view model has not started the check.
    if (savedInstanceState == null || viewModel.state.value is AiDetectorState.IdleState) {
      // On a first show the check starts here; after a rotation the surviving view model keeps its
      // state and is not asked again.
      viewModel.registerOffline(url, true)
    }
  }

  /**
   * Known failures get their own text. The provenance API error and the unsupported-image error
   * show the exception's message as it is, which is empty when there is none. Anything else is
   * wrapped in the generic image-loading error, using its message or, lacking one, its toString.
   */
  private fun errorMessage(error: Throwable): String =
      when (error) {
        is MissingOpenAiApiKeyException -> getString(R.string.ai_detector_missing_key)
        is ProvenanceImageTooLargeException -> getString(R.string.ai_detector_too_large)
        is UnsupportedProvenanceImageException -> error.message.orEmpty()
        is ContentProvenanceApiException -> error.message.orEmpty()
        else -> getString(R.string.error_loading_image, error.message ?: error.toString())
      }

  companion object {
    const val TAG = "AiDetectorDialogFragment"

    /**
     * The url goes into the arguments bundle, so it is restored with the dialog after a
     * configuration change; TAG lets the manager find a dialog already shown.
     */
    fun show(fragmentManager: FragmentManager, imageUrl: String) {
      AiDetectorDialogFragment()
          .apply { arguments = AiDetectorArgs(imageUrl).toBundle() }
          .show(fragmentManager, TAG)
    }
  }
}
