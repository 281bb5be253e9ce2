/*
 * Function value that builds the post-and-comment template post item binding by delegating to its
 * inflate, where p3 decides attaching to p2.
 */
package com.quarerix.summit.drafts.drafts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarerix.summit.databinding.ItemPostAndCommentTemplatePostBinding

object PostAndCommentTemplatePostBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemPostAndCommentTemplatePostBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup,
    p3: Boolean,
  ): ItemPostAndCommentTemplatePostBinding = ItemPostAndCommentTemplatePostBinding.inflate(p1, p2, p3)
}
