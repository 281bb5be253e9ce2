/*
 * Shows one community's local stats in a dialog. The view model asks CommunityTrackingManager for
 * the stats of the community named in the arguments, and each state that has data fills the texts.
 * The dialog shows total and recent views, and the score with its share of upvotes, in total and
 * recently.
 */
package com.quarerix.summit.localTracking.screen.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.localTracking.community.CommunityTrackingManager
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.LocalStatsCommunityDialogFragmentArgs
import unnamed.LocalStatsCommunitySummaryBinding

/**
 * The local stats of one community: how often the account viewed it (its page and its posts) and
 * the score of its votes there, in total and over the last 7 days.
 */
class LocalStatsCommunityDialogFragment : BaseDialogFragment<LocalStatsCommunitySummaryBinding>() {

  val viewModel: LocalStatsCommunityViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      LocalStatsCommunityViewModel(component.communityTrackingManagerProvider.get())
    }
  }

  private val args by lazy { LocalStatsCommunityDialogFragmentArgs.fromBundle(requireArguments()) }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = LocalStatsCommunitySummaryBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The title uses the community's display name from the arguments.
    dialog?.setTitle(getString(R.string.local_community_stats_of, args.communityRef.getName(requireContext())))
    // Only states with data reach show, so loading and error states leave the texts as they are.
    viewModel.statsState.stateFlow.observe(viewLifecycleOwner) { state ->
      state.getDataOrNull()?.let { show(it) }
    }
    viewModel.loadStats(args.communityRef)
  }

  private fun show(stats: CommunityTrackingManager.CommunityStats) {
    val b = binding
    b.viewsText.text = stats.views.toString()
    b.recentViewsText.text = stats.recentViews.toString()
    // The score is upvotes minus downvotes: 7 up and 2 down give 5.
    b.scoreText.text = (stats.upvotes - stats.downvotes).toString()
    b.scorePercentText.text = upvotePercent(stats.upvotes, stats.downvotes)
    b.scoreRecentText.text = (stats.recentUpvotes - stats.recentDownvotes).toString()
    b.scoreRecentPercentText.text = upvotePercent(stats.recentUpvotes, stats.recentDownvotes)
  }

  /** The share of upvotes among the votes; a dash when there were none. */
  private fun upvotePercent(upvotes: Int, downvotes: Int): String =
      if (upvotes + downvotes == 0) {
        getString(R.string.local_stats_no_votes)
      } else {
        // Integer division rounds down: 2 up and 1 down give 200 / 3 = 66. The zero check above
        // keeps this from dividing by zero.
        getString(R.string.local_stats_percent, upvotes * 100 / (upvotes + downvotes))
      }
}
