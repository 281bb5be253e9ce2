/*
 * Function value that inflates the draft loading item layout and wraps the view in its binding,
 * attaching it to the parent on request.
 */
package com.quarerix.summit.drafts.drafts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.DraftLoadingItemBinding
import com.quarerix.summit.fdroid.R

object DraftLoadingItemBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> DraftLoadingItemBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup,
    p3: Boolean,
  ): DraftLoadingItemBinding {
    // The view is inflated unattached, then added to p2 only when p3 is true.
    val root = p1.inflate(R.layout.draft_loading_item, p2, false)
    if (p3) p2.addView(root)
    return DraftLoadingItemBinding.bind(root)
  }
}
