/*
 * Inflates the community post-list item binding and fits the (LayoutInflater, ViewGroup?, Boolean)
 * -> binding function type, so the object can be passed wherever such an inflater is expected.
 */
package com.quarerix.summit.localTracking.screen.person

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.LocalStatsCommunityPostListItemBinding

object PostListItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LocalStatsCommunityPostListItemBinding> {
  /**
   * The attachToParent flag passes straight through, so the caller decides whether the inflated
   * view joins the parent at once.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocalStatsCommunityPostListItemBinding {
    val binding =
        LocalStatsCommunityPostListItemBinding.inflate(
            inflater,
            parent,
            attachToParent,
        )
    return binding
  }
}
