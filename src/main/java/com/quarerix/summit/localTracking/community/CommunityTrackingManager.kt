package com.quarerix.summit.localTracking.community

import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.localTracking.LocalTrackingManager
import com.quarerix.summit.localTracking.TrackedAction
import com.quarerix.summit.localTracking.TrackingEvent
import java.util.concurrent.TimeUnit

/**
 * The local stats of communities: records the visits of a community's page and sums up, for one
 * community, what the current account did there.
 */
class CommunityTrackingManager(
    private val accountManager: AccountManager,
    private val localTrackingManager: LocalTrackingManager,
) {

  /** What the account did in one community, in total and in the last 7 days. */
  data class CommunityStats(
      val views: Int,
      val recentViews: Int,
      val upvotes: Int,
      val downvotes: Int,
      val recentUpvotes: Int,
      val recentDownvotes: Int,
  )

  /** Records a visit of the page of [communityRef]. */
  suspend fun onCommunityViewed(communityRef: CommunityRef) {
    localTrackingManager.track(TrackingEvent(TrackedAction.VIEW, communityRef))
  }

  /**
   * Counts the views (of the page and of its posts) and the votes the current account cast in
   * [communityRef]; a vote later cleared still counts, as it was cast.
   */
  suspend fun getStats(communityRef: CommunityRef, now: Long = System.currentTimeMillis()): CommunityStats {
    val since = now - TimeUnit.DAYS.toMillis(7)
    val events =
        localTrackingManager.getEvents(accountManager.currentAccount.value.id).filter {
          it.second.communityRef == communityRef
        }
    fun count(action: TrackedAction, recent: Boolean) =
        events.count { (ts, event) -> event.action == action && (!recent || ts >= since) }
    return CommunityStats(
        views = count(TrackedAction.VIEW, false),
        recentViews = count(TrackedAction.VIEW, true),
        upvotes = count(TrackedAction.UPVOTE, false),
        downvotes = count(TrackedAction.DOWNVOTE, false),
        recentUpvotes = count(TrackedAction.UPVOTE, true),
        recentDownvotes = count(TrackedAction.DOWNVOTE, true),
    )
  }
}
