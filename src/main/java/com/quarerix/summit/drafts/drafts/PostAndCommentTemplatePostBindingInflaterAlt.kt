/*
 * Behaves exactly like PostAndCommentTemplatePostBindingInflater, delegating to the same binding's
 * inflate with p3 deciding whether the view attaches to p2.
 */
package com.quarerix.summit.drafts.drafts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.ItemPostAndCommentTemplatePostBinding

object PostAndCommentTemplatePostBindingInflaterAlt : (LayoutInflater, ViewGroup, Boolean) -> ItemPostAndCommentTemplatePostBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup,
    p3: Boolean,
  ): ItemPostAndCommentTemplatePostBinding = ItemPostAndCommentTemplatePostBinding.inflate(p1, p2, p3)
}
