/*
 * Builds the ranked lists for the local stats screen from events tracked on this device. loadStats
 * reads every stored event, keeps those of one account, decodes each CBOR payload into a
 * TrackingEvent and hands the list to countLocalStats. That returns three tallies, and the
 * requested list type picks one to sort by count and publish through statsState. A coroutine
 * started in init feeds the person resolver's resolution requests to the shared resolver, whose
 * cached person refs the user-interaction list reads when it is built.
 */
package com.quarerix.summit.localTracking.screen.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.localTracking.TrackedAction
import com.quarerix.summit.localTracking.TrackingEvent
import com.quarerix.summit.util.resolver.Resolver
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor
import unnamed.CommunityStatItem
import unnamed.DaggerAppComponent
import unnamed.LocalStatsListData
import unnamed.PersonStatItem
import unnamed.StatefulLiveData
import unnamed.TrackedEventDao

@OptIn(ExperimentalSerializationApi::class)
class LocalStatsListViewModel
@Inject
constructor(
    private val account: AccountManager,
    private val trackedEvents: TrackedEventDao,
    appComponent: DaggerAppComponent,
) : ViewModel() {
  // The resolver's personResolver cache supplies the person refs for user-interaction rows.
  val resolver = Resolver(appComponent.accountAwareLemmyClientProvider.get())

  val statsState = StatefulLiveData<LocalStatsListData>()

  init {
    // Runs in viewModelScope, so each resolution request is served for as long as this ViewModel
    // lives and collection stops when it is cleared.
    viewModelScope.launch {
      resolver.personResolver.entityResolutionRequests.collect {
        resolver.get(it)
      }
    }
  }

  // All three tallies are computed on every call, and type only picks which one is published. A
  // payload that fails to decode throws from decodeFromByteArray and ends this launch before
  // statsState is set.
  fun loadStats(type: LocalStatsListFragment.LocalStatsListType, targetId: Long) {
    viewModelScope.launch {
      // Filtering by accountId happens in memory, after every stored event has been loaded.
      val events =
          trackedEvents
              .getAll()
              .filter { it.accountId == targetId }
              .map {
                Cbor.Default.decodeFromByteArray<TrackingEvent>(TrackingEvent.serializer(), it.data)
              }

      val (frequentedCommunities, favoriteCommunities, interactions) = countLocalStats(events)

      statsState.setValue(
          LocalStatsListData(
              when (type) {
                // sortedWith is stable, so equal counts keep map insertion order, which is first
                // appearance in events; for example {A=2, B=5, C=2} becomes B 5, A 2, C 2.
                LocalStatsListFragment.LocalStatsListType.FrequentedCommunities ->
                    frequentedCommunities.entries
                        .sortedWith(compareByDescending { it.value })
                        .map { CommunityStatItem(it.key, it.value) }
                LocalStatsListFragment.LocalStatsListType.FavoriteCommunities ->
                    favoriteCommunities.entries
                        .sortedWith(compareByDescending { it.value })
                        .map { CommunityStatItem(it.key, it.value) }
                LocalStatsListFragment.LocalStatsListType.UserInteractions ->
                    interactions.entries
                        .sortedWith(compareByDescending { it.value })
                        .map {
                          // The key can be null for events without a person, and the cached ref is
                          // read once, at the moment the list is built.
                          PersonStatItem(
                              it.key,
                              resolver.personResolver.cachedPersonRefs[it.key],
                              it.value)
                        }
              }))
    }
  }
}

/**
 * Counts [events] into the communities visited (views of their pages), the communities whose
 * posts were viewed, and the people interacted with (their posts viewed, replied to or voted on).
 */
fun countLocalStats(
    events: List<TrackingEvent>
): Triple<Map<CommunityRef, Int>, Map<CommunityRef, Int>, Map<Long?, Int>> {
  // mutableMapOf keeps insertion order, which the later descending sort relies on to order ties.
  val frequentedCommunities = mutableMapOf<CommunityRef, Int>()
  val favoriteCommunities = mutableMapOf<CommunityRef, Int>()
  // Keys are nullable, so every counted event without a personId is tallied under the single null
  // key.
  val interactions = mutableMapOf<Long?, Int>()
  for (e in events) {
    when (e.action) {
      TrackedAction.POST -> {
        // ignore
      }
      TrackedAction.VIEW -> {
        // A view with no post is a visit to a community page; a post view counts for both the
        // post's community and its author. For example, VIEW(c1, no post), VIEW(c1, post, person
        // 3) and UPVOTE(person 3) give frequented {c1=1}, favorite {c1=1} and interactions {3=2}.
        if (e.postId == null) {
          frequentedCommunities.increment(e.communityRef, 1)
        } else {
          favoriteCommunities.increment(e.communityRef, 1)
          interactions.increment(e.personId, 1)
        }
      }
      TrackedAction.REPLY,
      TrackedAction.UPVOTE,
      TrackedAction.DOWNVOTE -> {
        interactions.increment(e.personId, 1)
      }

      // Nothing is subtracted for these actions, so a vote that was later cleared still counts
      // once.
      TrackedAction.CLEAR_VOTE,
      TrackedAction.DELETE_REPLY -> {
        // ignore
      }
    }
  }
  return Triple(frequentedCommunities, favoriteCommunities, interactions)
}

/**
 * A missing key starts from 0, so the first increment of 1 stores 1 and the next one stores 2.
 */
private fun <K> MutableMap<K, Int>.increment(key: K, amount: Int) {
  this[key] = (this[key] ?: 0) + amount
}
