package com.quarerix.summit.lemmy.utils.listSource

import android.content.Context

/**
 * One remote list, read page by page: [fetch] loads a page (1 for the first) of at most a given
 * number of items. Once a page comes back short, the list has no more pages until [reset].
 * [getId] tells the items apart, so that one seen on an earlier page is not listed twice.
 */
class Pager<T : Any>(
    context: Context,
    val getId: (T) -> Any,
    val params: Any?,
    private val fetch: suspend (page: Int, limit: Int, force: Boolean) -> Result<List<T>>,
    val pageSize: Int,
    val extra: Any?,
) {
  private val appContext: Context = context.applicationContext

  /** False once a page came back with fewer than the items asked for. */
  var hasMore: Boolean = true
    private set

  suspend fun fetchPage(page: Int, limit: Int, force: Boolean): Result<List<T>> {
    val result = fetch(page, limit, force)
    result.onSuccess { items -> hasMore = items.size >= limit }
    return result
  }

  /** Forgets where the list ended, so that it is read again from the start. */
  fun reset() {
    hasMore = true
  }

  override fun toString(): String = "Pager(${appContext.packageName}, pageSize=$pageSize)"
}
