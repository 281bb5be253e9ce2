package com.quarerix.summit.lemmy.languageSelect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.quarerix.summit.databinding.LanguagePickerBinding
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment
import com.quarerix.summit.util.BaseBottomSheetDialogFragment
import unnamed.LanguagePickerBottomSheetFragmentArgs

/**
 * The language of a post: one row per language the instance offers, the chosen one checked.
 * The post editor shows this sheet on its own fragment manager; a tap makes that language the
 * editor's choice and closes the sheet.
 */
class LanguagePickerBottomSheetFragment : BaseBottomSheetDialogFragment<LanguagePickerBinding>() {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = LanguagePickerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = LanguagePickerBottomSheetFragmentArgs.fromBundle(requireArguments())
    for (language in args.languages) {
      val row = RadioButton(requireContext())
      row.id = View.generateViewId()
      row.text = language.name
      binding.languages.addView(row)
      // -1 (no choice yet) checks no row.
      row.isChecked = language.id == args.selectedLanguageId
      row.setOnClickListener {
        (parentFragment as AddOrEditPostFragment).viewModel.selectedLanguageId.value = language.id
        dismiss()
      }
    }
  }
}
