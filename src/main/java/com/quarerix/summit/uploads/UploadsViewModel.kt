/*
 * Drives UploadsEngine from the UI. fetchUploads starts or restarts the list, loadMoreIfNeeded
 * requests further pages, and deleteImage removes an image on the server and then from the loaded
 * pages. Every load runs in viewModelScope and is kept in pageLoads so that a refresh can cancel
 * it.
 */
package com.quarerix.summit.uploads

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import unnamed.ViewState

/**
 * The account's uploaded images (through [uploader]) and their deletion. context is only a
 * constructor parameter and is not kept as a property. [uploadState] reports each deletion.
 */
class UploadsViewModel(
    context: Context,
    private val client: AccountAwareLemmyClient,
    val uploader: UploadsEngine,
    accountManager: AccountManager,
) : ViewModel() {
    val uploadState = ViewState()

    private val pageLoads = ArrayList<Job>()

    /**
     * The first emission is dropped, so starting collection does not reload the list for the
     * account already active.
     */
    init {
        // The uploads are the account's own: a switch of account lists the new one's.
        viewModelScope.launch { accountManager.currentAccount.drop(1).collect { fetchUploads(refresh = true) } }
    }

    fun deleteImage(
        deleteToken: String,
        fileName: String
    ) {
        viewModelScope.launch {
            val profileId = client.account

            val result = client.deleteLocalImage(
                deleteToken,
                fileName,
                profileId
            )

            // On success the pages are edited in place, keeping each page's index and hasMore, so
            // no reload is needed. The shown list changes only once publishItems runs.
            if (result.isSuccess) {
                uploadState.emitValue(
                    Unit,
                )
                // Drop the deleted image from every loaded page that contains it.
                uploader.pages.forEachIndexed { index, item ->
                    if (item !is SuccessPageResult) return@forEachIndexed
                    if (item.items.none { it.localImage.pictrsAlias == fileName }) return@forEachIndexed

                    uploader.pages[index] = SuccessPageResult(
                        item.pageIndex,
                        item.items.filter { it.localImage.pictrsAlias != fileName },
                        item.hasMore,
                    )
                }

                uploader.publishItems()
            }

            result.onFailure {
                uploadState.emitError(it)
            }
        }
    }

    fun fetchUploads(refresh: Boolean) {
        // Earlier loads are cancelled before pages and pendingPages are cleared, so that a load
        // started before the refresh is not left running beside the new page 0.
        if (refresh) {
            pageLoads.forEach { it.cancel() }
            pageLoads.clear()
        }
        pageLoads += viewModelScope.launch {
            // With caches and pagers reset, page 0 is requested with forced set. Without refresh
            // it is requested unforced, and the stored pages stay.
            if (refresh) {
                uploader.source.cachedItems.clear()
                uploader.source.pageCache.clear()
                uploader.source.sources.forEach { it.reset() }

                uploader.pendingPages.clear()
                uploader.pages.clear()
            }

            uploader.fetchPage(0, refresh)
        }
    }

    fun loadMoreIfNeeded(position: Int) {
        // position is passed straight through as the page index. These jobs leave pageLoads only
        // on a refresh.
        pageLoads += viewModelScope.launch {
            uploader.fetchPage(position, forced = false)
        }
    }

}
