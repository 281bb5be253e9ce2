package com.quarerix.summit.settings.postsFeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.databinding.DialogAddOrEditFilterBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.filterLists.FilterEntry
import com.quarerix.summit.filterLists.FilterEntryOptions
import com.quarerix.summit.filterLists.FilterListsManager
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.launch

/**
 * Adds a filter to a filter list or changes or deletes one. Its "filter" argument is the filter to
 * edit, or a new one (id 0) that carries the list's content and filter types. Once the filters are
 * stored it reports [REQUEST_KEY] to the list that opened it.
 */
class AddOrEditFilterDialogFragment : BaseDialogFragment<DialogAddOrEditFilterBinding>() {

  private val filter: FilterEntry
    get() = requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_FILTER, FilterEntry::class.java))

  private val filterListsManager: FilterListsManager
    get() = appComponent().filterListsManagerProvider.get()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DialogAddOrEditFilterBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    val filter = filter
    val isNew = filter.id == 0L
    b.title.setText(if (isNew) R.string.add_filter else R.string.edit_filter)
    if (savedInstanceState == null) {
      b.filterEditText.setText(filter.filter)
      b.regexCheckBox.isChecked = filter.isRegex
      b.matchWholeWordCheckBox.isChecked = filter.options?.matchWholeWord == true
    }
    b.deleteButton.visibility = if (isNew) View.GONE else View.VISIBLE
    b.filterEditText.doAfterTextChanged { onFilterTextChanged() }
    b.regexCheckBox.setOnCheckedChangeListener { _, _ -> onFilterTextChanged() }
    onFilterTextChanged()

    b.cancelButton.setOnClickListener { dismiss() }
    b.saveButton.setOnClickListener { save() }
    b.deleteButton.setOnClickListener { store { filterListsManager.deleteFilter(filter) } }
  }

  /**
   * Checks the typed filter as it is stored, trimmed: a blank one can't be saved, nor a regular
   * expression that does not compile. Whole-word matching applies to plain text only.
   */
  fun onFilterTextChanged() {
    val b = binding
    val text = b.filterEditText.text.toString().trim()
    val regexError = if (b.regexCheckBox.isChecked) regexError(text) else null
    b.filterEditText.error = regexError?.let { getString(R.string.filter_invalid_regex) }
    b.matchWholeWordCheckBox.isEnabled = !b.regexCheckBox.isChecked
    b.saveButton.isEnabled = text.isNotBlank() && regexError == null
  }

  private fun save() {
    val b = binding
    val isRegex = b.regexCheckBox.isChecked
    val wholeWord = !isRegex && b.matchWholeWordCheckBox.isChecked
    val entry =
        filter.copy(
            filter = b.filterEditText.text.toString().trim(),
            isRegex = isRegex,
            options = if (wholeWord) FilterEntryOptions(matchWholeWord = true) else null,
        )
    store { filterListsManager.addFilter(entry) }
  }

  /** Runs [change] on the filter store, then tells the list and closes. */
  private fun store(change: suspend () -> Unit) {
    binding.saveButton.isEnabled = false
    binding.deleteButton.isEnabled = false
    lifecycleScope.launch {
      change()
      setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
      dismiss()
    }
  }

  companion object {
    const val ARG_FILTER = "filter"
    const val REQUEST_KEY = "AddOrEditFilterDialogFragment"

    fun newInstance(filter: FilterEntry): AddOrEditFilterDialogFragment =
        AddOrEditFilterDialogFragment().apply { arguments = bundleOf(ARG_FILTER to filter) }

    /** Why [pattern] is no regular expression, or null when it is one. */
    fun regexError(pattern: String): String? =
        try {
          Regex(pattern)
          null
        } catch (e: PatternSyntaxException) {
          e.description
        }
  }
}
