package com.quarerix.summit.localTracking.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.localTracking.TrackingEvent
import com.quarerix.summit.localTracking.screen.LocalStatsFragment.LocalStatsAdapter.TitleType
import com.quarerix.summit.localTracking.screen.list.countLocalStats
import com.quarerix.summit.util.resolver.Resolver
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor
import unnamed.CommunityStatItem
import unnamed.DaggerAppComponent
import unnamed.PersonStatItem
import unnamed.StatefulLiveData
import unnamed.TrackedEventDao

/**
 * The overview of the local stats of one account: for each kind of list, its few most counted
 * communities or people.
 */
@OptIn(ExperimentalSerializationApi::class)
class LocalStatsServerViewModel(
    private val accountManager: AccountManager,
    private val trackedEvents: TrackedEventDao,
    appComponent: DaggerAppComponent,
) : ViewModel() {

  /** One part of the overview: the top [items] of the list [type]. */
  data class Section(val type: TitleType, val items: List<Any>)

  data class LocalStatsData(val sections: List<Section>)

  val resolver = Resolver(appComponent.accountAwareLemmyClientProvider.get())

  val statsState = StatefulLiveData<LocalStatsData>()

  init {
    viewModelScope.launch { resolver.personResolver.entityResolutionRequests.collect { resolver.get(it) } }
  }

  /** Counts the events of the current account; nothing counted gives no sections. */
  fun loadStats() {
    val accountId = accountManager.currentAccount.value.id
    viewModelScope.launch {
      val events =
          trackedEvents
              .getAll()
              .filter { it.accountId == accountId }
              .map { Cbor.Default.decodeFromByteArray(TrackingEvent.serializer(), it.data) }
      val (frequented, favorite, interactions) = countLocalStats(events)
      fun <K> top(counts: Map<K, Int>) =
          counts.entries.sortedWith(compareByDescending { it.value }).take(TOP_COUNT)
      val sections =
          listOf(
                  Section(TitleType.FrequentedCommunities, top(frequented).map { CommunityStatItem(it.key, it.value) }),
                  Section(TitleType.FavoriteCommunities, top(favorite).map { CommunityStatItem(it.key, it.value) }),
                  Section(
                      TitleType.TopUserInteractions,
                      top(interactions).map {
                        PersonStatItem(it.key, resolver.personResolver.cachedPersonRefs[it.key], it.value)
                      }),
              )
              .filter { it.items.isNotEmpty() }
      statsState.setValue(LocalStatsData(sections))
    }
  }

  companion object {
    /** How many communities or people each part of the overview shows. */
    const val TOP_COUNT = 3
  }
}
