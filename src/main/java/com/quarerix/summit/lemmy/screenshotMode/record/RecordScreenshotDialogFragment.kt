/*
 * Lets the user pick the recording type and length before a screenshot is recorded. The choice
 * lives in the RecordScreenshotHolder's recorder LiveData, so it survives recreation. On first
 * creation the config from the arguments seeds that LiveData. Each change of the radio group or
 * seek bar replaces it with a modified copy. Record sends the current value to the parent fragment
 * manager under REQUEST_KEY as RESULT_CONFIG and dismisses.
 */
package com.quarerix.summit.lemmy.screenshotMode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarerix.summit.databinding.RecordScreenshotBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.viewRecorder.RecordScreenshotConfig
import com.quarerix.summit.util.viewRecorder.RecordingType
import unnamed.FragmentArgsSupplier
import unnamed.RecordScreenshotHolder

/**
 * Asks how to record the screenshot (GIF, MP4 or WebM, and how long it takes to scroll past),
 * starting from the settings it was opened with. Record posts the settings as a fragment result
 * under [REQUEST_KEY].
 */
class RecordScreenshotDialogFragment : BaseDialogFragment<RecordScreenshotBinding>() {

  /** The arguments: the settings the dialog starts from. */
  private val args: Bundle by lazy { FragmentArgsSupplier(this, 0).invoke() as Bundle }

  val viewModel: RecordScreenshotHolder by viewModels()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = RecordScreenshotBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (savedInstanceState == null) {
      // Seeded only on first creation. After a rotation the holder keeps the user's edits, which
      // the arguments would otherwise overwrite.
      BundleCompat.getSerializable(args, ARG_CONFIG, RecordScreenshotConfig::class.java)?.let {
        viewModel.recorder.value = it
      }
    }
    // Throws if neither the arguments nor the holder supplied a config.
    val config = requireNotNull(viewModel.recorder.value)
    // The initial check and progress are set before the listeners are attached, so seeding the
    // controls does not call update.
    binding.recordingType.check(
        when (config.recordingType) {
          RecordingType.Gif -> R.id.gif
          RecordingType.Mp4 -> R.id.mp4
          RecordingType.Webm -> R.id.webm
        })
    // The seek bar position is whole seconds minus one: 5000ms gives 4. Integer division drops
    // fractions, so 2500ms gives 1.
    binding.length.progress = (config.lengthMs / 1000 - 1).toInt()
    binding.recordingType.setOnCheckedChangeListener { _, checkedId ->
      val type =
          when (checkedId) {
            R.id.mp4 -> RecordingType.Mp4
            R.id.webm -> RecordingType.Webm
            else -> RecordingType.Gif
          }
      update { it.copy(recordingType = type) }
    }
    binding.length.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {
          override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Reverses the mapping above: progress 0 is 1000ms, so the shortest recording is one
            // second. fromUser is ignored, so code-driven changes are stored too.
            update { it.copy(lengthMs = (progress + 1) * 1000L) }
          }

          override fun onStartTrackingTouch(seekBar: SeekBar) {}

          override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    viewModel.recorder.observe(viewLifecycleOwner) {
      // Shows whole seconds, rounded down by the integer division.
      binding.lengthText.text =
          getString(R.string.screenshot_record_length, (it.lengthMs / 1000).toInt())
    }
    binding.recordButton.setOnClickListener {
      // RESULT_CONFIG and ARG_CONFIG share a key string but live in separate bundles: the result
      // bundle and the arguments.
      parentFragmentManager.setFragmentResult(
          REQUEST_KEY, bundleOf(RESULT_CONFIG to viewModel.recorder.value))
      dismiss()
    }
  }

  private fun update(change: (RecordScreenshotConfig) -> RecordScreenshotConfig) {
    // Each change starts from the latest stored value, so a type change and a length change made
    // one after the other both survive.
    viewModel.recorder.value = change(requireNotNull(viewModel.recorder.value))
  }

  companion object {
    const val TAG = "RecordScreenshotDialogFragment"
    const val REQUEST_KEY = "RecordScreenshotDialogFragment_record"
    const val RESULT_CONFIG = "config"
    private const val ARG_CONFIG = "config"

    fun show(fragmentManager: FragmentManager, config: RecordScreenshotConfig) {
      RecordScreenshotDialogFragment()
          .apply { arguments = bundleOf(ARG_CONFIG to config) }
          .show(fragmentManager, TAG)
    }
  }
}
