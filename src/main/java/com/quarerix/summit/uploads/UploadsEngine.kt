/*
 * Keeps the account's uploaded images as a list of loaded pages and rebuilds from it the flat list
 * of rows the screen shows. fetchPage marks a page pending, loads it through the single pager,
 * stores the result by position, then clears the mark, and each of those two changes republishes
 * items. pendingPages and pages are also cleared and edited directly by UploadsViewModel.
 */
package com.quarerix.summit.uploads

import android.content.Context
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.lemmy.utils.listSource.Pager
import com.quarerix.summit.lemmy.utils.listSource.PagedSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class UploadsEngine(
    context: Context,
    val client: AccountAwareLemmyClient,
) {
    /**
     * Images are keyed by their pictrs alias, each page is fetched with listMedia, and both
     * page-size callbacks ask for 20 items of the requested page.
     */
    val source = PagedSource(
        sources = listOf(
            Pager(
                context,
                { it.localImage.pictrsAlias },
                Unit,
                { page, limit, _ ->
                    client.listMedia(page, limit)
                },
                20,
                Unit,
            )
        ),
        { params, page, sourceId, getRemoteResult ->
            getRemoteResult(page, 20)
        },
        { params, page, sourceId, getRemoteResult ->
            getRemoteResult(page, 20)
        }
    )

    val items = MutableStateFlow<List<Any>>(listOf())

    val pendingPages = LinkedHashSet<Int>()

    val pages = arrayListOf<PageResult>()

    suspend fun fetchPage(pageIndex: Int, forced: Boolean) {
        withContext(Dispatchers.Main) {
            pendingPages.add(pageIndex)
            publishItems()
        }

        val result = source.loadPage(pageIndex, forced, useMultiSourcing = true)

        // An index already present is replaced, as on a forced reload of page 0; any other index
        // is appended at the end.
        if (pages.size <= pageIndex) {
            pages.add(result)
        } else {
            pages[pageIndex] = result
        }

        withContext(Dispatchers.Main) {
            pendingPages.remove(pageIndex)
            publishItems()
        }
    }

    fun publishItems() {
        val newList = arrayListOf<Any>()

        for (pageResult in pages) {
            when (pageResult) {
                is ErrorPageResult -> {
                    newList.add(ErrorItem(pageResult.pageIndex, pageResult.error))
                }
                is SuccessPageResult -> {
                    newList.addAll(pageResult.items.map {
                        ImageItem(it, generateId())
                    })
                }
            }
        }

        val lastPage = pages.lastOrNull()
        // The footer follows the last stored page. With pages 0 and 1 stored, the next index is 2.
        // With none stored it is 0, so a first load shows LoadingItem(0), while a reload of a
        // stored page shows no loading row.
        val nextPageIndex = (lastPage?.pageIndex ?: -1) + 1
        if (pendingPages.contains(nextPageIndex)) {
            newList += LoadingItem(nextPageIndex)
        } else if (lastPage?.asSuccess()?.hasMore == true) {
            newList += LoadMoreItem(nextPageIndex)
        }

        items.value = newList
    }
}
