/*
 * Loads one community's stats into statsState for the dialog to observe.
 */
package com.quarerix.summit.localTracking.screen.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.localTracking.community.CommunityTrackingManager
import kotlinx.coroutines.launch
import unnamed.StatefulLiveData

/** The local stats of one community, counted by [CommunityTrackingManager]. */
class LocalStatsCommunityViewModel(
    private val communityTrackingManager: CommunityTrackingManager,
) : ViewModel() {

  val statsState = StatefulLiveData<CommunityTrackingManager.CommunityStats>()

  fun loadStats(communityRef: CommunityRef) {
    // Loading is set before the coroutine starts, so observers see it first, and getStats' result
    // replaces it when it returns.
    statsState.setIsLoading()
    viewModelScope.launch { statsState.setValue(communityTrackingManager.getStats(communityRef)) }
  }
}
