/*
 * Reads all stored filters from FilterListsManager and keeps those whose content type and filter
 * type equal the arguments'. It lists them under a row that adds a filter. Tapping any row opens
 * AddOrEditFilterDialogFragment in the child fragment manager. Once the dialog stores or deletes a
 * filter, it sends REQUEST_KEY, and the page reloads the filters and rebuilds its rows.
 */
package com.quarerix.summit.settings.postsFeed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.filterLists.FilterEntry
import com.quarerix.summit.filterLists.FilterListsManager
import com.quarerix.summit.preferences.ThemeManager
import com.quarerix.summit.settings.BaseSettingsFragment
import com.quarerix.summit.settings.BasicSettingItem
import com.quarerix.summit.util.appComponent
import kotlinx.coroutines.launch
import unnamed.SettingItemModel
import unnamed.SettingsFilterListFragmentArgs
import unnamed.Transform

/**
 * One filter list (SettingsFilterListFragmentArgs: the content it hides, the field it matches and
 * the screen's title): its stored filters, each opening AddOrEditFilterDialogFragment, under a row
 * that adds a filter.
 */
class SettingsFilterListFragment : BaseSettingsFragment() {

  /**
   * Lazy, so the arguments bundle is read on first use, once the fragment already holds it.
   */
  private val args: SettingsFilterListFragmentArgs by lazy {
    SettingsFilterListFragmentArgs.fromBundle(requireArguments())
  }

  private lateinit var filterListsManager: FilterListsManager

  /** The filters of this list, as last read from the store. */
  private var filters: List<FilterEntry> = emptyList()

  /**
   * Dependencies are taken from the app component here rather than injected, and are set before
   * onCreate and any view work that reads them.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    val component = appComponent()
    preferences = component.appPreferencesProvider.get()
    themeController = ThemeManager(preferences)
    filterListsManager = component.filterListsManagerProvider.get()
  }

  override fun getScreenTitle(): String = args.title

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered on childFragmentManager because openEditor shows the dialog there; a result sent
    // to another manager would not reach this listener.
    childFragmentManager.setFragmentResultListener(AddOrEditFilterDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
      loadFilters()
    }
    loadFilters()
  }

  private fun loadFilters() {
    // Runs in the view's lifecycle scope, so a load still running when the view is destroyed is
    // cancelled. With no matching filters, the page shows only the add row.
    viewLifecycleOwner.lifecycleScope.launch {
      filters =
          filterListsManager.getFilters().filter {
            it.contentType == args.contentType && it.filterType == args.filterType
          }
      // refresh comes after filters is assigned, so generateData builds rows from the new list.
      refresh()
    }
  }

  override fun generateData(): List<SettingItemModel> {
    val add = BasicSettingItem(null, getString(R.string.add_filter), getString(R.string.add_filter_desc))
    // Id 0 is what the dialog treats as a new filter; the text starts empty, not regex, with no
    // options.
    val newFilter = FilterEntry(0, args.contentType, args.filterType, "", false, null)
    return listOf(basicRow(add, Transform { openEditor(newFilter) })) +
        filters.map { entry ->
          val item = BasicSettingItem(null, entry.filter, describe(entry))
          basicRow(item, Transform { openEditor(entry) })
        }
  }

  /** What kind of match the filter makes, when it is not a plain substring match. */
  private fun describe(entry: FilterEntry): String? =
      when {
        entry.isRegex -> getString(R.string.filter_regex_desc)
        // Reached only for non-regex filters, since the regex case is tested first and wins.
        entry.options?.matchWholeWord == true -> getString(R.string.filter_whole_word_desc)
        else -> null
      }

  private fun openEditor(entry: FilterEntry) {
    AddOrEditFilterDialogFragment.newInstance(entry).show(childFragmentManager, "AddOrEditFilterDialogFragment")
  }
}
