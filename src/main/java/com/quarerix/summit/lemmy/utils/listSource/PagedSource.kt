package com.quarerix.summit.lemmy.utils.listSource

import com.quarerix.summit.api.dto.lemmy.LocalImageView
import com.quarerix.summit.uploads.ErrorPageResult
import com.quarerix.summit.uploads.PageResult
import com.quarerix.summit.uploads.SuccessPageResult

/**
 * The pages of a list made of one or more [sources]. A page (0 for the first) holds the items of
 * the same page of each source, without items listed on an earlier page. [fetchSingle] (one
 * source at a time) or [fetchMultiple] (every source for the page) decides how a source's page
 * is read: both get the source's params, the 1-based page, the source's index and a function that
 * reads a page of a given size from the source. Loaded pages are kept until [pageCache] is
 * cleared or a page is loaded with force. Its pages are the pages of uploaded images
 * ([SuccessPageResult] holds those).
 */
class PagedSource(
    val sources: List<Pager<LocalImageView>>,
    private val fetchSingle:
        suspend (params: Any?, page: Int, sourceId: Int, getRemoteResult: suspend (page: Int, limit: Int) -> Result<List<LocalImageView>>) -> Result<List<LocalImageView>>,
    private val fetchMultiple:
        suspend (params: Any?, page: Int, sourceId: Int, getRemoteResult: suspend (page: Int, limit: Int) -> Result<List<LocalImageView>>) -> Result<List<LocalImageView>>,
) {
  /** The items listed so far, by id, with the index of the page that listed them. */
  val cachedItems = LinkedHashMap<Any, Int>()

  val pageCache = HashMap<Int, PageResult>()

  suspend fun loadPage(pageIndex: Int, force: Boolean, useMultiSourcing: Boolean): PageResult {
    if (!force) {
      pageCache[pageIndex]?.let {
        return it
      }
    }
    val fetch = if (useMultiSourcing) fetchMultiple else fetchSingle
    val items = ArrayList<LocalImageView>()
    var hasMore = false
    for ((sourceId, source) in sources.withIndex()) {
      if (!source.hasMore && !force) continue
      val result =
          fetch(source.params, pageIndex + 1, sourceId) { page, limit -> source.fetchPage(page, limit, force) }
      val sourceItems =
          result.getOrElse { error ->
            return ErrorPageResult(pageIndex, error)
          }
      for (item in sourceItems) {
        val id = source.getId(item)
        val listedOn = cachedItems[id]
        if (listedOn == null || listedOn == pageIndex) {
          cachedItems[id] = pageIndex
          items += item
        }
      }
      hasMore = hasMore || source.hasMore
      if (!useMultiSourcing && items.isNotEmpty()) break
    }
    val page = SuccessPageResult(pageIndex, items, hasMore)
    pageCache[pageIndex] = page
    return page
  }
}
