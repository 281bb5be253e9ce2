/*
 * Edits a copy of the log's filter held in ModLogsFilterViewModel. onCreate seeds it from the
 * saved state or the arguments, the radio buttons and clear buttons change it, and showPeople
 * redraws the two person rows after each change. Nothing reaches the log until apply, which posts
 * the config under REQUEST_KEY on parentFragmentManager and closes; cancel closes and drops the
 * edits.
 */
package com.quarerix.summit.lemmy.modlogs.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.databinding.ModLogsFilterBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.modlogs.ModLogsFilterConfig
import com.quarerix.summit.lemmy.modlogs.actionName
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.ModLogsFilterViewModel

/**
 * Narrows the mod log: picks the kind of action shown and drops the moderator or person it is
 * narrowed to. The chosen [ModLogsFilterConfig] goes back to the log as a fragment result under
 * [REQUEST_KEY].
 */
class ModLogsFilterDialogFragment : BaseDialogFragment<ModLogsFilterBinding>() {

  /**
   * Lives as long as the dialog, across configuration changes.
   */
  private val viewModel: ModLogsFilterViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The config the dialog was opened with, or the one it held when its state was saved (its
    // view model does not outlive the process).
    BundleCompat.getParcelable(savedInstanceState ?: requireArguments(), KEY_CONFIG, ModLogsFilterConfig::class.java)
        ?.let { viewModel.filterConfig = it }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved under the same key as the arguments, so onCreate reads either bundle the same way.
    outState.putParcelable(KEY_CONFIG, viewModel.filterConfig)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ModLogsFilterBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // One button per ModlogActionType, in the enum's order, named as the log rows name them.
    for (type in ModlogActionType.entries) {
      val button = RadioButton(requireContext())
      // A button built in code has no id until one is given.
      button.id = View.generateViewId()
      button.text = actionName(requireContext(), type)
      // Checked before the listener is set, so the initial check writes nothing back.
      button.isChecked = type == viewModel.filterConfig.actionType
      button.setOnCheckedChangeListener { _, checked ->
        if (checked) viewModel.filterConfig = viewModel.filterConfig.copy(actionType = type)
      }
      binding.actionTypes.addView(button)
    }
    // Person filters can only be dropped here.
    binding.clearModButton.setOnClickListener {
      viewModel.filterConfig = viewModel.filterConfig.copy(modFilter = null)
      showPeople()
    }
    binding.clearUserButton.setOnClickListener {
      viewModel.filterConfig = viewModel.filterConfig.copy(userFilter = null)
      showPeople()
    }
    showPeople()
    binding.cancelButton.setOnClickListener { dismiss() }
    binding.applyButton.setOnClickListener {
      // parentFragmentManager here is the log's childFragmentManager, where the log listens.
      parentFragmentManager.setFragmentResult(
          REQUEST_KEY, bundleOf(KEY_CONFIG to viewModel.filterConfig))
      dismiss()
    }
  }

  private fun showPeople() {
    val config = viewModel.filterConfig
    // A null filter leaves the text null and hides its row.
    binding.modFilterText.text =
        config.modFilter?.let { getString(R.string.mod_logs_filter_by_mod, it.fullName) }
    binding.modFilterRow.visibility = if (config.modFilter == null) View.GONE else View.VISIBLE
    binding.userFilterText.text =
        config.userFilter?.let { getString(R.string.mod_logs_filter_on_user, it.fullName) }
    binding.userFilterRow.visibility = if (config.userFilter == null) View.GONE else View.VISIBLE
  }

  companion object {
    const val REQUEST_KEY = "ModLogsFilterDialogFragment_result"
    const val KEY_CONFIG = "config"

    /**
     * The config goes in the arguments under KEY_CONFIG, where onCreate looks for it.
     */
    fun newInstance(config: ModLogsFilterConfig): ModLogsFilterDialogFragment =
        ModLogsFilterDialogFragment().apply { arguments = bundleOf(KEY_CONFIG to config) }
  }
}
