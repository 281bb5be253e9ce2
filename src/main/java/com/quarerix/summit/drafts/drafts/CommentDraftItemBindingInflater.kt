/*
 * Function value that inflates the comment draft item layout and wraps the view in its binding,
 * attaching it to the parent on request.
 */
package com.quarerix.summit.drafts.drafts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.CommentDraftItemBinding
import com.quarerix.summit.fdroid.R

object CommentDraftItemBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> CommentDraftItemBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup,
    p3: Boolean,
  ): CommentDraftItemBinding {
    // The view is inflated unattached, then added to p2 only when p3 is true.
    val root = p1.inflate(R.layout.comment_draft_item, p2, false)
    if (p3) p2.addView(root)
    return CommentDraftItemBinding.bind(root)
  }
}
