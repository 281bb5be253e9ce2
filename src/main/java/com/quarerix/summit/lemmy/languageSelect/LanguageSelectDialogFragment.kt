package com.quarerix.summit.lemmy.languageSelect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.LanguageSelectArgs
import unnamed.LanguageSelectBinding

/**
 * Picks any number of languages from the arguments' list, with the arguments' selection ticked
 * at first. The list can be searched by name; the toolbar checks all (but "undetermined") or
 * unchecks all. Done leaves the ticked ids as the fragment result [REQUEST_KEY]
 * ([RESULT_SELECTED_LANGUAGES], an int array) and closes.
 */
class LanguageSelectDialogFragment : BaseDialogFragment<LanguageSelectBinding>() {

  lateinit var adapter: LanguageSelectAdapter

  override fun onStart() {
    super.onStart()
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = LanguageSelectBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = LanguageSelectArgs.fromBundle(requireArguments())
    // Made again (rotation), the dialog keeps the ticks given since it opened.
    val selected = savedInstanceState?.getIntArray(RESULT_SELECTED_LANGUAGES) ?: args.selectedLanguages
    adapter = LanguageSelectAdapter(args.languages.toList(), selected) { onSelectionChanged(it) }
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter

    binding.toolbar.inflateMenu(R.menu.menu_language_select)
    binding.toolbar.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.check_all -> {
          adapter.selectedIds.addAll(adapter.languages.map { it.id })
          // The "undetermined" language stays unchecked.
          adapter.languages.firstOrNull { it.code == "und" }?.let { adapter.selectedIds.remove(it.id) }
          adapter.refreshItems()
        }
        R.id.uncheck_all -> {
          adapter.selectedIds.clear()
          adapter.refreshItems()
        }
      }
      onSelectionChanged(adapter)
      true
    }
    binding.searchEditText.doOnTextChanged { text, _, _, _ ->
      adapter.query = text?.toString() ?: ""
      adapter.refreshItems {
        binding.noResults.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
      }
    }
    binding.cancelButton.setOnClickListener { dismiss() }
    binding.doneButton.setOnClickListener {
      setFragmentResult(REQUEST_KEY, bundleOf(RESULT_SELECTED_LANGUAGES to adapter.selectedIds.toIntArray()))
      dismiss()
    }
    onSelectionChanged(adapter)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    if (::adapter.isInitialized) outState.putIntArray(RESULT_SELECTED_LANGUAGES, adapter.selectedIds.toIntArray())
  }

  /** Shows how many languages are ticked. */
  fun onSelectionChanged(adapter: LanguageSelectAdapter) {
    if (!isBindingAvailable()) return
    binding.toolbar.subtitle = getString(R.string.languages_selected, adapter.selectedIds.size)
  }

  companion object {
    const val REQUEST_KEY = "LanguageSelectDialogFragment_req"
    const val RESULT_SELECTED_LANGUAGES = "selected_languages"
  }
}
