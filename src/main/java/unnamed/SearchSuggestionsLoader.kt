/*
 * Reads search suggestions from the view model's provider with an empty query. Each distinct one
 * is appended to the caller's suggestions list, using seenSuggestions to drop repeats without
 * regard to case.
 */
package unnamed

import android.app.SearchManager
import android.app.SearchableInfo
import android.database.Cursor
import android.util.Log

import com.quarerix.summit.lemmy.search.SearchHomeViewModel

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.jvm.internal.Ref

class SearchSuggestionsLoader(
    val repository: SearchHomeViewModel,
    val searchableInfo: SearchableInfo?,
    val columnIndex: Ref.IntRef,
    val seenSuggestions: LinkedHashSet<String>,
    val suggestions: ArrayList<String>,
    val kind: Byte,
) : ActionSupplier {
    override fun loadSuggestions(): Any? {
        val cursor: Cursor? = repository.suggestionsProvider.getSuggestions(searchableInfo, "")
        cursor?.use {
            try {
                // A failure here is only logged; the loop then reads with whatever index
                // columnIndex already held.
                columnIndex.element = it.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
            } catch (e: Exception) {
                Log.e("SearchHomeViewModel", "error changing cursor and caching columns", e)
            }

            while (it.moveToNext()) {
                val suggestion = it.getStringOrNull(columnIndex.element)
                // Because of the Locale.US lowercasing, "Cats" and "cats" count once, and the
                // spelling seen first is kept.
                if (suggestion != null && seenSuggestions.add(suggestion.lowercase(Locale.US))) {
                    suggestions.add(suggestion)
                }
            }
        }
        return Unit
    }
}
