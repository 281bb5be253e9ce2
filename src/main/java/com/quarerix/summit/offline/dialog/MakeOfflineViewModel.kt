package com.quarerix.summit.offline.dialog

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.offline.offlineManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DaggerAppComponent

/**
 * Makes a feed ("communityRef" argument) available offline: the media of its first posts ("count"
 * argument) are downloaded into the app's offline copies, one post after another.
 */
class MakeOfflineViewModel(context: Context, private val state: SavedStateHandle) : ViewModel() {

  sealed interface Progress {
    data object Loading : Progress

    /** [done] of [total] posts handled, [failed] of them without their media. */
    data class Running(val done: Int, val total: Int, val failed: Int) : Progress

    data class Finished(val total: Int, val failed: Int) : Progress

    data class Failed(val error: Throwable) : Progress

    data object Cancelled : Progress
  }

  private val component =
      (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent()
          as DaggerAppComponent

  private val _progress = MutableLiveData<Progress>()
  val progress: LiveData<Progress> = _progress

  private var job: Job? = null

  /** Starts the download, unless it runs or ran already. */
  fun start() {
    if (job != null) return
    val communityRef: CommunityRef = requireNotNull(state[ARG_COMMUNITY_REF])
    val count: Int = state[ARG_COUNT] ?: DEFAULT_COUNT
    val client = component.accountAwareLemmyClientProvider.get()
    val offlineManager = component.offlineManager()
    _progress.value = Progress.Loading
    // The download runs in the app's scope: closing the dialog leaves it running, cancel stops it.
    job =
        component.callbackNotifierProvider.get().create().launch(Dispatchers.Main) {
          val (community, listingType) =
              when (communityRef) {
                // Asked for by its full name: the client is on the account's instance, not the community's.
                is CommunityRef.CommunityRefByName ->
                    Either.Right(communityRef.fullNameOrName()) to null
                is CommunityRef.Local -> null to ListingType.Local
                is CommunityRef.Subscribed -> null to ListingType.Subscribed
                is CommunityRef.ModeratedCommunities -> null to ListingType.ModeratorView
                else -> null to ListingType.All
              }
          val posts: List<PostView> =
              client
                  .fetchPosts(community, SortType.Active, listingType, 1, null, count, false, null, null, null, null)
                  .getOrElse {
                    _progress.value = Progress.Failed(it)
                    return@launch
                  }
                  .posts
          var failed = 0
          posts.forEachIndexed { index, postView ->
            _progress.value = Progress.Running(index, posts.size, failed)
            val urls = listOfNotNull(postView.post.url, postView.post.thumbnailUrl).distinct()
            val ok =
                withContext(Dispatchers.IO) {
                  urls.map { offlineManager.fetch(it, force = false) }.all { it.isSuccess }
                }
            if (!ok) failed++
          }
          _progress.value = Progress.Finished(posts.size, failed)
        }
  }

  /** Stops the download; what was downloaded stays. */
  fun cancel() {
    val job = job ?: return
    if (job.isActive) {
      job.cancel()
      _progress.value = Progress.Cancelled
    }
  }

  companion object {
    const val ARG_COMMUNITY_REF = "communityRef"
    const val ARG_COUNT = "count"
    const val DEFAULT_COUNT = 20
  }
}
