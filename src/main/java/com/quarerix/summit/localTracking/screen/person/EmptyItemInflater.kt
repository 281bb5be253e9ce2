/*
 * Inflates the empty-item binding, matching the (LayoutInflater, ViewGroup?, Boolean) -> binding
 * function shape so it can be passed as a function value.
 */
package com.quarerix.summit.localTracking.screen.person

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.LocalStatsCommunityEmptyItemBinding

object EmptyItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LocalStatsCommunityEmptyItemBinding> {
  /**
   * With attachToParent false, the parent only supplies layout params and the view is not added to
   * it.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocalStatsCommunityEmptyItemBinding {
    val binding =
        LocalStatsCommunityEmptyItemBinding.inflate(
            inflater,
            parent,
            attachToParent,
        )
    return binding
  }
}
