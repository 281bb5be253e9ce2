package com.quarerix.summit.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import info.debatty.java.stringsimilarity.NGram
import unnamed.SettingSearchResult
import unnamed.SettingsIndex
import unnamed.SettingsPage

/**
 * Settings search. A setting is found when every word of the query appears in its title or
 * description (ignoring case); the found settings are ranked by the n-gram distance of their title
 * and description, joined without a separator, to the query, nearest first (the order
 * SimilarityComparator gives settings results).
 */
class SettingsViewModel : ViewModel() {

  @JvmField val nGram = NGram()

  val searchResults = MutableLiveData<List<SettingSearchResult>>(emptyList())

  var query: String = ""
    private set

  /**
   * Searches the settings of the pages of [index] for [query]; a blank query finds nothing. Only
   * the settings [shown] accepts are listed (those whose screen the app can open).
   */
  fun search(
      query: String,
      index: SettingsIndex,
      shown: (SettingsPage, SettingItem) -> Boolean = { _, _ -> true },
  ) {
    this.query = query
    val trimmed = query.trim()
    if (trimmed.isEmpty()) {
      searchResults.value = emptyList()
      return
    }
    val words = trimmed.lowercase().split(Regex("\\s+"))
    val found = ArrayList<SettingSearchResult>()
    val seen = HashSet<Int>()
    for (page in index.items) {
      for (item in SettingsPageUtils.getItems(page)) {
        val text = (item.getTitle() + " " + (item.getDescription() ?: "")).lowercase()
        if (words.all { text.contains(it) } && shown(page, item) && seen.add(item.getId())) {
          found.add(SettingSearchResult(item, page))
        }
      }
    }
    searchResults.value = found.sortedBy { distance(it, trimmed) }
  }

  private fun distance(result: SettingSearchResult, query: String): Double =
      nGram.distance(result.settingItem.getTitle() + (result.settingItem.getDescription() ?: ""), query)
}
