package com.quarerix.summit.filterLists

import android.util.Log
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.utils.fullName
import com.quarerix.summit.api.utils.instance
import java.util.regex.Pattern

/**
 * The comment filters (content type 2) of the filter lists, compiled as the first commit's
 * ContentFiltersManager compiles them: one case-insensitive alternation per filter type, a regex
 * as written, other text quoted, a whole-word filter between \b. A type whose regex does not
 * compile is logged and hides nothing. Keywords are searched in the comment's text; instance and
 * user filters name the whole instance of the comment's author, or the author as "name" (on any
 * instance) or "name@instance".
 */
class CommentFilters(filters: List<FilterEntry>) {

  private val patterns: Map<Int, Regex> =
      filters
          .filter { it.contentType == CONTENT_TYPE_COMMENTS }
          .groupBy { it.filterType }
          .mapNotNull { (filterType, entries) ->
            val alternation = entries.joinToString("|") { it.pattern() }
            try {
              filterType to Regex(alternation, RegexOption.IGNORE_CASE)
            } catch (e: Exception) {
              Log.w("ContentFiltersManager", "Error compiling regex.", e)
              null
            }
          }
          .toMap()

  /** Whether a filter hides [commentView]. */
  fun hides(commentView: CommentView): Boolean {
    val creator = commentView.creator
    return patterns[FILTER_TYPE_KEYWORDS]?.containsMatchIn(commentView.comment.content) == true ||
        patterns[FILTER_TYPE_INSTANCES]?.matches(creator.instance) == true ||
        patterns[FILTER_TYPE_USERS]?.let { it.matches(creator.name) || it.matches(creator.fullName()) } == true
  }

  private fun FilterEntry.pattern(): String =
      when {
        isRegex -> filter
        options?.matchWholeWord == true -> "\\b" + Pattern.quote(filter) + "\\b"
        else -> Pattern.quote(filter)
      }

  companion object {
    /** The filter lists' types, as the post and comment settings open them. */
    const val CONTENT_TYPE_COMMENTS = 2
    const val FILTER_TYPE_KEYWORDS = 1
    const val FILTER_TYPE_INSTANCES = 2
    const val FILTER_TYPE_USERS = 4
  }
}
