/*
 * Inflates the community summary item binding, shaped as a (LayoutInflater, ViewGroup?, Boolean)
 * -> binding function so the object can be passed as that function.
 */
package com.quarerix.summit.localTracking.screen.person

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.LocalStatsCommunitySummaryItemBinding

object SummaryItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LocalStatsCommunitySummaryItemBinding> {
  /**
   * When attachToParent is false, the parent only supplies layout params, and the caller adds the
   * view later.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocalStatsCommunitySummaryItemBinding {
    val binding =
        LocalStatsCommunitySummaryItemBinding.inflate(
            inflater,
            parent,
            attachToParent,
        )
    return binding
  }
}
