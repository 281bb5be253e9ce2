package com.quarerix.summit.reason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.quarerix.summit.databinding.ReasonDialogBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.templates.AddOrEditRegistrationApplicationRejectionTemplateDialogFragment
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.ReasonDialogFragmentArgs

/**
 * Asks for a reason (e.g. why a registration application is declined): the user types it or
 * picks one of the predefined reasons, and may add a new predefined reason. The reason goes back
 * to the caller as the fragment result [REQUEST_KEY] under [RESULT_REASON].
 */
class ReasonDialogFragment : BaseDialogFragment<ReasonDialogBinding>() {

  private val args: ReasonDialogFragmentArgs by lazy {
    ReasonDialogFragmentArgs.fromBundle(requireArguments())
  }

  private val viewModel: PredefinedReasonListViewModel by viewModels {
    graphViewModelFactory { component, _ -> PredefinedReasonListViewModel(component.templateManagerProvider.get()) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ReasonDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    binding.title.text = args.title
    binding.positiveButton.text = args.positiveButton
    binding.negativeButton.setOnClickListener { dismiss() }
    binding.positiveButton.setOnClickListener {
      setFragmentResult(REQUEST_KEY, bundleOf(RESULT_REASON to binding.reasonEditText.text?.toString().orEmpty()))
      dismiss()
    }
    binding.addReasonButton.setOnClickListener {
      AddOrEditRegistrationApplicationRejectionTemplateDialogFragment()
          .apply { arguments = bundleOf("template" to null) }
          .show(childFragmentManager, "AddOrEditRegistrationApplicationRejectionTemplateDialogFragment")
    }

    viewModel.reasons.observe(viewLifecycleOwner) { reasons ->
      val container = binding.reasonsContainer
      container.removeAllViews()
      binding.noReasonsText.visibility = if (reasons.isEmpty()) View.VISIBLE else View.GONE
      for (entry in reasons) {
        val data = entry.data as? TemplateData.RegistrationApplicationRejectionTemplateData ?: continue
        val row = layoutInflater.inflate(R.layout.reason_item, container, false) as TextView
        row.text = data.name ?: data.title.ifBlank { data.content }
        // Picking a predefined reason fills in its text.
        row.setOnClickListener { binding.reasonEditText.setText(data.content) }
        container.addView(row)
      }
    }
  }

  companion object {
    const val REQUEST_KEY = "ReasonDialogFragment"
    const val RESULT_REASON = "reason"
  }
}
